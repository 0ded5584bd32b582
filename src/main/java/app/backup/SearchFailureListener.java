package app.backup;

import android.util.Log;

public final class SearchFailureListener implements i8.e_2 {

    public final DriveManager manager;

    public SearchFailureListener(DriveManager driveManager) {
        this.manager = driveManager;
    }

    @Override
    public final void d(Exception exc) {
        String error = exc.toString();
        Log.d("DDriveUtils", "Could not search for file, error: " + error + "\n");
        this.manager.callback.reportStatus("Could not search for file, error: " + error);
    }
}
