/*
 * Holds the state the Drive backup flow shares: the Drive resource client, the root folder once it
 * is found, the activity and the status listener. Its static backup title and database path are
 * read by the other callbacks. connect starts the chain of root folder lookup, then title search,
 * then backup or restore depending on mode.
 */
package app.backup;

import android.app.Activity;

import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.DriveResourceClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

public final class DriveManager {

    /**
     * Static and overwritten by the constructor, so every instance uses the title that was set
     * last.
     */
    public static String title = "vpstock";

    /**
     * Full path to the local database file; the constructor replaces this default, and the restore
     * side file is this path plus .restore.
     */
    public static String databasePath = "/data/data/your.app.package/databases/";

    public StatusListener callback;

    public DriveResourceClient driveClient;

    public DriveFolder driveFolder;

    public Activity activity;

    public DriveManager(Activity activity, String path, StatusListener statusListener) {
        this.activity = activity;
        title = "stock_db";
        databasePath = path;
        this.callback = statusListener;
    }

    public final void connect(GoogleSignInAccount account, int mode) {
        Drive.getDriveClient(activity.getApplicationContext(), account);

        // driveClient has to be set before the root folder callback runs, because that callback
        // and the ones after it use it.
        Task<DriveFolder> task = (this.driveClient = Drive.getDriveResourceClient(activity.getApplicationContext(), account)).getRootFolder();
        // mode 1 restores a backup that is found; any other mode backs up, and a nonzero mode
        // reports an error when no backup exists.
        task.addOnSuccessListener(activity, new RootFolderCallback(this, mode));
        OnFailureListener failureCallback = e -> Log.d("DDriveUtils", "Could not get root folder: " + e + "\n");
        task.addOnFailureListener(activity, failureCallback);
    }
}
