package app.backup;

import android.util.Log;

import com.google.android.gms.drive.DriveId;

import i8.a0_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Date;

import u7.i2_2;
import u7.v1_2;

public final class FileSearchCallback implements i8.f_2 {

    public final DriveManager manager;

    public final int mode;

    public FileSearchCallback(DriveManager driveManager, int i) {
        this.manager = driveManager;
        this.mode = i;
    }

    @Override
    public final void b(Object obj) {
        c7.j_2 results = (c7.j_2) obj;
        if (results.getCount() == 0) {
            Log.d("DDriveUtils", "File " + DriveManager.title + " not found\n");
            this.manager.callback.reportStatus("File " + DriveManager.title + " not found\n");
            if (this.mode != 0) {
                this.manager.callback.reportError("File not found!");
                return;
            }
        } else {
            Log.d("DDriveUtils", results.getCount() + " Instances of file " + DriveManager.title + " found\n");
            this.manager.callback.reportStatus("Instances of file " + DriveManager.title + " found");
            if (this.mode == 1) {
                StringBuilder createdDate = new StringBuilder("");
                c7.j_2.a_2 dateResult = results.n(0);
                createdDate.append((Date) i2_2.a.b(dateResult.b, dateResult.c, dateResult.d));
                Log.d("created date", createdDate.toString());

                c7.j_2.a_2 idResult = results.n(0);
                DriveManager driveManager = this.manager;
                DriveId driveId = (DriveId) v1_2.a.b(idResult.b, idResult.c, idResult.d);
                if (driveId.x == 1) {
                    throw new IllegalStateException("This DriveId corresponds to a folder. Call asDriveFolder instead.");
                }
                u7.h_2 driveFile = new u7.h_2(driveId);
                driveManager.getClass();
                Log.d("DDriveUtils", "Restoring from backup\n");
                File file = new File(DriveManager.databasePath);
                if (file.exists()) {
                    file.delete();
                }
                File file2 = new File(DriveManager.databasePath);
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file2);
                    driveManager.driveClient.e(driveFile, 268435456).i(new DatabaseRestorer(driveManager, fileOutputStream, driveFile)).d(new ReadFailureListener(driveManager));
                    return;
                } catch (FileNotFoundException e) {
                    Log.d("DDriveUtils", "Could not get input stream from local file\n");
                    driveManager.callback.reportStatus("Could not get input stream from local file");
                    return;
                }
            }
        }
        DriveManager driveManager2 = this.manager;
        driveManager2.getClass();
        Log.d("DDriveUtils", "Creating Drive back-up");
        File file3 = new File(DriveManager.databasePath);
        if (!file3.exists()) {
            Log.d("DDriveUtils", "Local database not found?!\n");
            return;
        }
        try {
            FileInputStream fileInputStream = new FileInputStream(file3);
            r6.c_2 driveClient = driveManager2.driveClient;
            driveClient.getClass();
            a0_2 contentsTask = driveClient.d(1, new u7.n_2());
            Log.d("DDriveUtils", "Creating a back-up of the Database File\n");
            i8.i_2 uploadTask = i8.l_2.f(Arrays.asList(new i8.i_2[]{contentsTask})).i(new DatabaseUploader(driveManager2, contentsTask, fileInputStream));
            BackupSuccessCallback backupSuccessCallback = new BackupSuccessCallback(driveManager2);
            a0_2 uploadResult = (a0_2) uploadTask;
            uploadResult.f(i8.k_2.a, backupSuccessCallback);
            uploadResult.d(new BackupFailureListener(driveManager2));
        } catch (FileNotFoundException e) {
            Log.d("DDriveUtils", "Could not get input stream from local file\n");
        }
    }

}
