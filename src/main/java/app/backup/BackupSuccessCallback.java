/*
 * Handles a finished Drive backup upload by logging it and sending a done message to the manager's
 * status listener.
 */
package app.backup;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

public final class BackupSuccessCallback implements OnSuccessListener {

    public final DriveManager manager;

    public BackupSuccessCallback(DriveManager driveManager) {
        this.manager = driveManager;
    }

    @Override
    public final void onSuccess(Object obj) {
        Log.d("DDriveUtils", "Back up file created\n");
        this.manager.callback.reportDone("Back up file created!");
    }
}
