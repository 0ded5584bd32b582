package app.backup;

import android.util.Log;

public final class BackupFailureListener implements i8.e_2 {

    public final DriveManager manager;

    public BackupFailureListener(DriveManager driveManager) {
        this.manager = driveManager;
    }

    @Override
    public final void d(Exception exc) {
        Log.d("DDriveUtils", "Could not create back up file\n");
        StatusListener callback = this.manager.callback;
        callback.reportDone("Could not create back up file!");
    }
}
