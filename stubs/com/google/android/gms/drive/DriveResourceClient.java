// Stand-in for the Google Drive Android API com.google.android.gms.drive.DriveResourceClient: a small
// file store in a folder of this device. Each file is kept as <id> (its contents) and <id>.meta (title,
// mime type, starred, created date, parent folder); the only folder is the root. Queries test the
// repo's drive.filter conditions on that metadata; results come newest first. Calls complete at once.
package com.google.android.gms.drive;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.drive.metadata.internal.MetadataBundle;
import com.google.android.gms.drive.metadata.internal.MetadataFields;
import com.google.android.gms.drive.query.Filter;
import com.google.android.gms.drive.query.Filters;
import com.google.android.gms.drive.query.Query;
import com.google.android.gms.drive.query.SearchableField;
import com.google.android.gms.drive.query.internal.FilterHolder;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Properties;
import java.util.UUID;

import drive.filter.ComparisonFilter;
import drive.filter.CompositeFilter;
import drive.filter.ContainsFilter;
import drive.filter.Operator;

/**
 * Unlike the library's client, which works through Google Play services and the Drive server, this
 * one offers only the root folder and query, create, open and discard calls, and it has no
 * commitContents.
 */
public class DriveResourceClient {

    private static final DriveId ROOT = new DriveId("root", DriveId.RESOURCE_TYPE_FOLDER);

    private final File dir;

    DriveResourceClient(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public Task<DriveFolder> getRootFolder() {
        return Tasks.forResult(ROOT.asDriveFolder());
    }

    public Task<MetadataBuffer> queryChildren(DriveFolder folder, Query query) {
        Filter filter = new Query.Builder().addFilter(Filters.in(SearchableField.PARENTS, folder.getDriveId()))
                .addFilter(query.getFilter()).build().getFilter();
        List<Metadata> results = new ArrayList<>();
        File[] metaFiles = dir.listFiles((parent, name) -> name.endsWith(".meta"));
        try {
            for (File metaFile : metaFiles == null ? new File[0] : metaFiles) {
                MetadataBundle metadata = readMetadata(metaFile);
                if (matches(filter, metadata)) {
                    String id = metaFile.getName().substring(0, metaFile.getName().length() - ".meta".length());
                    results.add(new Metadata(new DriveId(id, DriveId.RESOURCE_TYPE_FILE), metadata));
                }
            }
        } catch (IOException | RuntimeException e) {
            return Tasks.forException(e);
        }
        results.sort((a, b) -> b.getCreatedDate().compareTo(a.getCreatedDate()));
        return Tasks.forResult(new MetadataBuffer(results));
    }

    public Task<DriveContents> createContents() {
        return Tasks.forResult(new DriveContents(null, draftFile()));
    }

    /**
     * The library keeps every field of the change set; here only title, mime type and starred are
     * stored, and the created date is this device's clock at the time of the call.
     */
    public Task<DriveFile> createFile(DriveFolder parent, MetadataChangeSet changeSet, DriveContents contents) {
        Preconditions.checkState(!contents.closed, "DriveContents is already closed");
        String id = UUID.randomUUID().toString();
        MetadataBundle metadata = changeSet.metadata;
        Properties properties = new Properties();
        for (String key : new String[]{MetadataFields.TITLE.getName(), MetadataFields.MIME_TYPE.getName()}) {
            if (metadata.bundle.getString(key) != null) {
                properties.setProperty(key, metadata.bundle.getString(key));
            }
        }
        properties.setProperty(MetadataFields.STARRED.getName(), String.valueOf(metadata.bundle.getBoolean(MetadataFields.STARRED.getName())));
        properties.setProperty(MetadataFields.CREATED_DATE.getName(), String.valueOf(System.currentTimeMillis()));
        properties.setProperty(MetadataFields.PARENTS.getName(), parent.getDriveId().getResourceId());
        try {
            if (!contents.draft.exists() && !contents.draft.createNewFile() || !contents.draft.renameTo(new File(dir, id))) {
                throw new IOException("Could not store the contents of " + id);
            }
            try (OutputStream out = new FileOutputStream(new File(dir, id + ".meta"))) {
                properties.store(out, null);
            }
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        contents.closed = true;
        return Tasks.forResult(new DriveId(id, DriveId.RESOURCE_TYPE_FILE).asDriveFile());
    }

    /**
     * With no commitContents here, anything written after an existing file is opened in a writable
     * mode is never stored back to that file, unlike in the library.
     */
    public Task<DriveContents> openFile(DriveFile file, int openMode) {
        File stored = new File(dir, file.getDriveId().getResourceId());
        if (!stored.isFile()) {
            return Tasks.forException(new FileNotFoundException("No file " + file.getDriveId()));
        }
        return Tasks.forResult(new DriveContents(openMode == DriveFile.MODE_WRITE_ONLY ? null : stored,
                openMode == DriveFile.MODE_READ_ONLY ? null : draftFile()));
    }

    public Task<Void> discardContents(DriveContents contents) {
        Preconditions.checkState(!contents.closed, "DriveContents is already closed");
        contents.closed = true;
        if (contents.draft != null) {
            contents.draft.delete();
        }
        return Tasks.forResult(null);
    }

    /** Where written contents wait until a file is created from them (made on first write). */
    private File draftFile() {
        return new File(dir, UUID.randomUUID() + ".draft");
    }

    private static MetadataBundle readMetadata(File metaFile) throws IOException {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(metaFile)) {
            properties.load(in);
        }
        return new MetadataBundle(new Bundle())
                .put(MetadataFields.TITLE, properties.getProperty(MetadataFields.TITLE.getName()))
                .put(MetadataFields.MIME_TYPE, properties.getProperty(MetadataFields.MIME_TYPE.getName()))
                .put(MetadataFields.STARRED, Boolean.parseBoolean(properties.getProperty(MetadataFields.STARRED.getName())))
                .put(MetadataFields.CREATED_DATE, new Date(Long.parseLong(properties.getProperty(MetadataFields.CREATED_DATE.getName()))))
                .put(MetadataFields.PARENTS, Collections.singleton(
                        new DriveId(properties.getProperty(MetadataFields.PARENTS.getName()), DriveId.RESOURCE_TYPE_FOLDER)));
    }

    /** The conditions Query and Filters build: AND of filters, EQUAL comparisons and "in" a collection. */
    private static boolean matches(Filter filter, MetadataBundle metadata) {
        if (filter instanceof CompositeFilter && ((CompositeFilter) filter).operator.equals(Operator.AND)) {
            for (FilterHolder holder : ((CompositeFilter) filter).filters) {
                if (!matches(holder.getFilter(), metadata)) {
                    return false;
                }
            }
            return true;
        }
        if (filter instanceof ComparisonFilter && ((ComparisonFilter<?>) filter).operator.equals(Operator.EQUAL)) {
            ComparisonFilter<?> comparison = (ComparisonFilter<?>) filter;
            return Objects.equals(comparison.matcher.read(comparison.metadata.bundle), comparison.matcher.read(metadata.bundle));
        }
        if (filter instanceof ContainsFilter) {
            ContainsFilter<?> contains = (ContainsFilter<?>) filter;
            Object held = contains.matcher.read(metadata.bundle);
            return held != null && ((Collection<?>) held).containsAll((Collection<?>) contains.matcher.read(contains.metadata.bundle));
        }
        // The library's queries also allow or, not, lessThan and greaterThan; here these throw,
        // which fails the query task, though only once at least one stored file is tested.
        throw new UnsupportedOperationException("The local store cannot test " + filter);
    }
}
