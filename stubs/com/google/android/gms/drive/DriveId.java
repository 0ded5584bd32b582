// Stand-in for the Google Drive Android API com.google.android.gms.drive.DriveId: names a file or a
// folder of the local store.
package com.google.android.gms.drive;

/**
 * Unlike the library's Parcelable DriveId, this one holds only a resource id and a resource type.
 */
public class DriveId {

    public static final int RESOURCE_TYPE_FILE = 0;

    public static final int RESOURCE_TYPE_FOLDER = 1;

    private final String resourceId;

    private final int resourceType;

    public DriveId(String resourceId, int resourceType) {
        this.resourceId = resourceId;
        this.resourceType = resourceType;
    }

    public String getResourceId() {
        return resourceId;
    }

    public DriveFile asDriveFile() {
        if (resourceType == RESOURCE_TYPE_FOLDER) {
            throw new IllegalStateException("This DriveId corresponds to a folder. Call asDriveFolder instead.");
        }
        return () -> this;
    }

    public DriveFolder asDriveFolder() {
        if (resourceType != RESOURCE_TYPE_FOLDER) {
            throw new IllegalStateException("This DriveId does not correspond to a folder.");
        }
        return () -> this;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DriveId && ((DriveId) other).resourceId.equals(resourceId)
                && ((DriveId) other).resourceType == resourceType;
    }

    @Override
    public int hashCode() {
        return resourceId.hashCode() * 31 + resourceType;
    }

    @Override
    public String toString() {
        return "DriveId:" + resourceId;
    }
}
