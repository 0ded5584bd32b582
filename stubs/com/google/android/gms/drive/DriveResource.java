// Stand-in for the Google Drive Android API com.google.android.gms.drive.DriveResource.
package com.google.android.gms.drive;

public interface DriveResource {

    DriveId getDriveId();
}
