// Stand-in for the Google Drive Android API's internal metadata fields (the fields behind
// SearchableField and MetadataChangeSet, and the look-up of the field a filter's bundle holds), built on
// the repo's app.data field mappers.
package com.google.android.gms.drive.metadata.internal;

import android.os.Bundle;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.drive.DriveId;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.data.BundleFieldMapper;
import app.data.BundleMapper;
import app.data.CollectionFieldMapper;

/**
 * Unlike the library's metadata, which also has fields such as description, file size and trashed,
 * only these five fields are defined here, so fieldOf yields null for a bundle holding any other
 * field's name.
 */
public final class MetadataFields {

    public static final BundleFieldMapper<String> TITLE = new StringField("title");

    public static final BundleFieldMapper<String> MIME_TYPE = new StringField("mimeType");

    public static final BundleFieldMapper<Boolean> STARRED = new BooleanField("starred");

    public static final BundleFieldMapper<Date> CREATED_DATE = new DateField("createdDate");

    /** The folders a file is in (resource ids in the bundle). */
    public static final CollectionFieldMapper<DriveId> PARENTS = new ParentsField("parents");

    private static final Map<String, BundleMapper<?>> BY_NAME = new HashMap<>();

    static {
        for (BundleMapper<?> field : new BundleMapper<?>[]{TITLE, MIME_TYPE, STARRED, CREATED_DATE, PARENTS}) {
            BY_NAME.put(field.getName(), field);
        }
    }

    private MetadataFields() {
    }

    /** The field whose value a filter's one-field bundle holds. */
    @SuppressWarnings("unchecked")
    public static <T> BundleMapper<T> fieldOf(MetadataBundle metadata) {
        return (BundleMapper<T>) BY_NAME.get(metadata.bundle.keySet().iterator().next());
    }

    private static final class StringField extends BundleFieldMapper<String> {

        StringField(String name) {
            super(name);
        }

        @Override
        public String readFromBundle(Bundle bundle) {
            return bundle.getString(name);
        }

        @Override
        public String decode(DataHolder dataHolder, int dataRow, int windowIndex) {
            return dataHolder.getString(name, dataRow, windowIndex);
        }

        @Override
        public void putValue(Bundle bundle, String value) {
            bundle.putString(name, value);
        }
    }

    private static final class BooleanField extends BundleFieldMapper<Boolean> {

        BooleanField(String name) {
            super(name);
        }

        @Override
        public Boolean readFromBundle(Bundle bundle) {
            return bundle.getBoolean(name);
        }

        @Override
        public Boolean decode(DataHolder dataHolder, int dataRow, int windowIndex) {
            return dataHolder.getBoolean(name, dataRow, windowIndex);
        }

        @Override
        public void putValue(Bundle bundle, Boolean value) {
            bundle.putBoolean(name, value);
        }
    }

    private static final class DateField extends BundleFieldMapper<Date> {

        DateField(String name) {
            super(name);
        }

        @Override
        public Date readFromBundle(Bundle bundle) {
            return new Date(bundle.getLong(name));
        }

        @Override
        public Date decode(DataHolder dataHolder, int dataRow, int windowIndex) {
            return new Date(dataHolder.getLong(name, dataRow, windowIndex));
        }

        @Override
        public void putValue(Bundle bundle, Date value) {
            bundle.putLong(name, value.getTime());
        }
    }

    private static final class ParentsField extends CollectionFieldMapper<DriveId> {

        ParentsField(String name) {
            super(name, Collections.singleton(name), Collections.emptySet(), 0);
        }

        @Override
        public Object readFromBundle(Bundle bundle) {
            Collection<DriveId> parents = new ArrayList<>();
            for (String resourceId : bundle.getStringArrayList(name)) {
                parents.add(new DriveId(resourceId, DriveId.RESOURCE_TYPE_FOLDER));
            }
            return parents;
        }

        @Override
        public void putValue(Bundle bundle, Object value) {
            ArrayList<String> resourceIds = new ArrayList<>();
            for (Object parent : (Collection<?>) value) {
                resourceIds.add(((DriveId) parent).getResourceId());
            }
            bundle.putStringArrayList(name, resourceIds);
        }
    }
}
