package app.backup;

import android.util.Log;

public final class ReadFailureListener implements i8.e_2 {

    public final DriveManager manager;

    public ReadFailureListener(DriveManager driveManager) {
        this.manager = driveManager;
    }

    @Override
    public final void d(Exception exc) {
        Log.d("DDriveUtils", "Could not read file contents\n");
        this.manager.callback.reportError("Could not read file contents!");
    }
}
