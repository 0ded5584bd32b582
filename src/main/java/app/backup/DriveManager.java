package app.backup;

import android.app.Activity;
import android.content.Context;

import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.DriveResourceClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

public final class DriveManager {

    public static String title = "vpstock";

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
        Context applicationContext = activity.getApplicationContext();
        Drive.getDriveClient(applicationContext, account);

        Context applicationContext2 = activity.getApplicationContext();
        Task<DriveFolder> task = (this.driveClient = Drive.getDriveResourceClient(applicationContext2, account)).getRootFolder();
        Activity activity1 = activity;
        RootFolderCallback rootFolderCallback = new RootFolderCallback(this, mode);
        task.addOnSuccessListener(activity1, rootFolderCallback);
        Activity activity2 = activity;
        OnFailureListener failureCallback = e -> Log.d("DDriveUtils", "Could not get root folder: " + e + "\n");
        task.addOnFailureListener(activity2, failureCallback);
    }
}
