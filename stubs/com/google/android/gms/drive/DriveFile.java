// Stand-in for the Google Drive Android API com.google.android.gms.drive.DriveFile: a stored file and
// the modes its contents open in.
package com.google.android.gms.drive;

public interface DriveFile extends DriveResource {

    int MODE_READ_ONLY = 268435456;

    int MODE_WRITE_ONLY = 536870912;

    int MODE_READ_WRITE = 805306368;
}
