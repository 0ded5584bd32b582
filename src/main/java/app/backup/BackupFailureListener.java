/*
 * Handles a failed Drive backup upload by logging it and sending a closing message to the
 * manager's status listener.
 */
package app.backup;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class BackupFailureListener implements OnFailureListener {

    public final DriveManager manager;

    public BackupFailureListener(DriveManager driveManager) {
        this.manager = driveManager;
    }

    @Override
    public final void onFailure(Exception exc) {
        Log.d("DDriveUtils", "Could not create back up file\n");
        // This goes through reportDone, the channel the success path also uses, so the listener
        // gets one closing message either way.
        this.manager.callback.reportDone("Could not create back up file!");
    }
}
