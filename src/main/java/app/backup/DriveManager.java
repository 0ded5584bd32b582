package app.backup;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import i8.a0_2;
import i8.s_2;
import i8.t_2;
import i8.y_2;
import i8.z_2;

public final class DriveManager {

    public static String title = "vpstock";

    public static String databasePath = "/data/data/your.app.package/databases/";

    public StatusListener callback;

    public u7.k_2 driveClient;

    public c7.f_2 driveFolder;

    public Activity activity;

    public DriveManager(Activity activity, String path, StatusListener statusListener) {
        this.activity = activity;
        title = "stock_db";
        databasePath = path;
        this.callback = statusListener;
    }

    public final void connect(GoogleSignInAccount account, int mode) {
        Context applicationContext = activity.getApplicationContext();
        c7.b_2.a(account);
        new u7.f_2(applicationContext, new c7.b_2.a_2(account));

        Context applicationContext2 = activity.getApplicationContext();
        c7.b_2.a(account);
        a0_2 task = (this.driveClient = new u7.k_2(applicationContext2, new c7.b_2.a_2(account))).d(0, new u7.l_2());
        Activity activity1 = activity;
        RootFolderCallback rootFolderCallback = new RootFolderCallback(this, mode);
        task.getClass();
        y_2 executor = i8.k_2.a;
        t_2 successListener = new t_2<>(executor, rootFolderCallback);
        task.b.a(successListener);
        z_2.i(activity1).j(successListener);
        task.w();
        Activity activity2 = activity;
        androidx.compose.ui.platform.a0_2 failureCallback = new androidx.compose.ui.platform.a0_2();
        s_2 failureListener = new s_2<>(executor, failureCallback);
        task.b.a(failureListener);
        z_2.i(activity2).j(failureListener);
        task.w();
    }
}
