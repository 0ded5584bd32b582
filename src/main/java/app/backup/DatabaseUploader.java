/*
 * Copies the local database file into new Drive contents, then creates a file from them in the
 * manager's root folder. The file is titled with DriveManager.title and typed as SQLite. The
 * backup success and failure listeners watch the createFile task it returns.
 */
package app.backup;

import android.util.Log;

import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class DatabaseUploader implements Continuation {

    public final FileInputStream database;

    /**
     * The createContents task is read here instead of the parameter, because this continuation is
     * chained on a whenAll wrapper whose result is not the contents.
     */
    public final Task task;

    public final DriveManager manager;

    public DatabaseUploader(DriveManager driveManager, Task task, FileInputStream fileInputStream) {
        this.manager = driveManager;
        this.task = task;
        this.database = fileInputStream;
    }

    @Override
    public final Object then(Task task) throws IOException {
        DriveContents driveContents = (DriveContents) this.task.getResult();
        OutputStream outputStream = driveContents.getOutputStream();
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
        // Both streams are closed before createFile hands the contents over to Drive.
        outputStream.close();
        database.close();
        Log.d("DDriveUtils", "Database written\n");
        // The title must match the one RootFolderCallback searches for, or a later restore will
        // not find this file.
        MetadataChangeSet changeSet = new MetadataChangeSet.Builder().setTitle(DriveManager.title).setMimeType("application/x-sqlite3").setStarred(false).build();
        return this.manager.driveClient.createFile(this.manager.driveFolder, changeSet, driveContents);
    }
}
