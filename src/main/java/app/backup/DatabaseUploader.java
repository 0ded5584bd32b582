package app.backup;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.drive.metadata.internal.MetadataBundle;

import i8.a0_2;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import u7.q;
import u7.v1_2;

public final class DatabaseUploader implements i8.a_2 {

    public final FileInputStream database;

    public final i8.i_2 task;

    public final DriveManager manager;

    public DatabaseUploader(DriveManager driveManager, a0_2 task, FileInputStream fileInputStream) {
        this.manager = driveManager;
        this.task = task;
        this.database = fileInputStream;
    }

    @Override
    public final Object f(i8.i_2 task) throws IOException {
        c7.d_2 driveContents = (c7.d_2) this.task.l();
        OutputStream outputStream = driveContents.l();
        Log.d("DDriveUtils", "Attempting to write\n");
        byte[] buffer = new byte[4096];
        while (true) {
            int read = database.read(buffer, 0, buffer.length);
            if (read <= 0) {
                break;
            }
            outputStream.write(buffer, 0, read);
        }
        outputStream.flush();
        outputStream.close();
        database.close();
        Log.d("DDriveUtils", "Database written\n");
        MetadataBundle metadata = new MetadataBundle(new Bundle());
        String title = DriveManager.title;
        u6.n_2.i(title, "Title cannot be null.");
        metadata.m0(v1_2.G, title);
        d7.c_2 mimeTypeField = v1_2.x;
        metadata.m0(mimeTypeField, "application/x-sqlite3");
        metadata.m0(v1_2.E, Boolean.FALSE);
        c7.k_2 changeSet = new c7.k_2(metadata);
        r6.c_2 driveClient = this.manager.driveClient;
        c7.f_2 folder = this.manager.driveFolder;
        driveClient.getClass();
        c7.i_2 options = new c7.i_2();
        String mimeType = (String) mimeTypeField.a(changeSet.a.u);
        u6.n_2.b(mimeType == null || !mimeType.isEmpty());
        e7.k_2 mimeTypeInfo;
        if (mimeType == null) {
            mimeTypeInfo = null;
        } else {
            mimeTypeInfo = new e7.k_2(mimeType);
        }
        if (mimeTypeInfo != null && (mimeTypeInfo.a.startsWith("application/vnd.google-apps")
                || mimeTypeInfo.a.equals("application/vnd.google-apps.folder"))) {
            throw new IllegalArgumentException("May not create shortcut files using this method. Use DriveFolder.createShortcutFile() instead.");
        }
        return driveClient.d(1, new q(folder, changeSet, driveContents, options));
    }
}
