// Stand-in for the Google Drive Android API com.google.android.gms.drive.Metadata: what the local store
// keeps about one file.
package com.google.android.gms.drive;

import com.google.android.gms.drive.metadata.internal.MetadataBundle;
import com.google.android.gms.drive.metadata.internal.MetadataFields;

import java.util.Date;

/**
 * Only the id and created date have getters here, unlike the real class.
 */
public class Metadata {

    private final DriveId driveId;

    final MetadataBundle metadata;

    Metadata(DriveId driveId, MetadataBundle metadata) {
        this.driveId = driveId;
        this.metadata = metadata;
    }

    public DriveId getDriveId() {
        return driveId;
    }

    public Date getCreatedDate() {
        return metadata.get(MetadataFields.CREATED_DATE);
    }
}
