/*
 * Reports a failed Drive title search, with the exception's text, to the log and as an error to
 * the manager's status listener.
 */
package app.backup;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class SearchFailureListener implements OnFailureListener {

    public final DriveManager manager;

    public SearchFailureListener(DriveManager driveManager) {
        this.manager = driveManager;
    }

    @Override
    public final void onFailure(Exception exc) {
        String error = exc.toString();
        Log.d("DDriveUtils", "Could not search for file, error: " + error + "\n");
        this.manager.callback.reportError("Could not search for file, error: " + error);
    }
}
