// Stand-in for the Google Drive Android API com.google.android.gms.drive.query.SearchableField: the
// fields a query of the local store can test.
package com.google.android.gms.drive.query;

import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.metadata.internal.MetadataFields;

import app.data.BundleFieldMapper;
import app.data.CollectionFieldMapper;

/**
 * Only TITLE and PARENTS here; the real class has more fields.
 */
public class SearchableField {

    public static final BundleFieldMapper<String> TITLE = MetadataFields.TITLE;

    public static final CollectionFieldMapper<DriveId> PARENTS = MetadataFields.PARENTS;
}
