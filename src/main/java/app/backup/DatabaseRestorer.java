package app.backup;

import android.util.Log;

import i8.a0_2;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import u7.p_2;

public final class DatabaseRestorer implements i8.a_2 {

    public final c7.e_2 driveFile;

    public final DriveManager manager;

    public final FileOutputStream output;

    public DatabaseRestorer(DriveManager driveManager, FileOutputStream fileOutputStream, u7.h_2 driveFile) {
        this.manager = driveManager;
        this.output = fileOutputStream;
        this.driveFile = driveFile;
    }

    @Override
    public final Object f(i8.i_2 task) throws IOException {
        c7.d_2 driveContents = (c7.d_2) task.l();
        InputStream inputStream = driveContents.m();
        Log.d("DDriveUtils", inputStream.toString());
        Log.d("DDriveUtils", "Attempting to restore from database\n");
        manager.callback.reportStatus("Attempting to restore from database");
        byte[] buffer = new byte[4096];
        while (true) {
            int read = inputStream.read(buffer, 0, buffer.length);
            if (read <= 0) {
                break;
            }
            output.write(buffer, 0, read);
        }
        output.flush();
        output.close();
        Log.d("DDriveUtils", "Database restored\n");
        r6.c_2 driveClient = manager.driveClient;
        driveClient.getClass();
        u6.n_2.a("DriveContents is already closed", !driveContents.j());
        driveContents.i();
        a0_2 discardTask = driveClient.d(1, new p_2(driveContents));
        manager.driveClient.e(driveFile, 805306368);
        manager.callback.reportError("Database restored!");
        return discardTask;
    }
}
