/*
 * Handles a failed restore, whether opening the Drive file or copying it failed, by logging it and
 * reporting an error to the manager's status listener.
 */
package app.backup;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class ReadFailureListener implements OnFailureListener {

    public final DriveManager manager;

    public ReadFailureListener(DriveManager driveManager) {
        this.manager = driveManager;
    }

    @Override
    public final void onFailure(Exception exc) {
        Log.d("DDriveUtils", "Could not read file contents\n");
        this.manager.callback.reportError("Could not read file contents!");
    }
}
