// Stand-in for the Google Drive Android API com.google.android.gms.drive.DriveFolder (here only the
// root folder of the local store).
package com.google.android.gms.drive;

public interface DriveFolder extends DriveResource {
}
