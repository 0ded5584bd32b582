// Stand-in for the Google Drive Android API com.google.android.gms.drive.DriveClient: the app makes it
// and uses none of its members.
package com.google.android.gms.drive;

public class DriveClient {

    DriveClient() {
    }
}
