package app.backup;

import android.util.Log;

public final class BackupSuccessCallback implements i8.f_2 {

    public final DriveManager manager;

    public BackupSuccessCallback(DriveManager driveManager) {
        this.manager = driveManager;
    }

    @Override
    public final void b(Object obj) {
        c7.e_2 driveFile = (c7.e_2) obj;
        Log.d("DDriveUtils", "Back up file created\n");
        this.manager.callback.reportDone("Back up file created!");
    }
}
