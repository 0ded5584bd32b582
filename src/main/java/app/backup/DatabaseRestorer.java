/*
 * Runs after a Drive file has been opened for reading. It copies the file's contents into the
 * stream for the local side file, then renames that side file onto the database path and discards
 * the Drive contents. Progress and completion go to the manager's StatusListener.
 */
package app.backup;

import android.util.Log;

import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class DatabaseRestorer implements Continuation {

    public final DriveFile driveFile;

    public final DriveManager manager;

    /**
     * Stream to the .restore side file that FileSearchCallback opens; this class closes it on both
     * the success and the failure path.
     */
    public final FileOutputStream output;

    public DatabaseRestorer(DriveManager driveManager, FileOutputStream fileOutputStream, DriveFile driveFile) {
        this.manager = driveManager;
        this.output = fileOutputStream;
        this.driveFile = driveFile;
    }

    @Override
    public final Object then(Task task) throws IOException {
        // getResult throws if opening the file failed, which fails the continued task and so
        // reaches the ReadFailureListener the caller attached.
        DriveContents driveContents = (DriveContents) task.getResult();
        InputStream inputStream = driveContents.getInputStream();
        Log.d("DDriveUtils", inputStream.toString());
        Log.d("DDriveUtils", "Attempting to restore from database\n");
        manager.callback.reportStatus("Attempting to restore from database");
        byte[] buffer = new byte[4096];
        try {
            while (true) {
                int read = inputStream.read(buffer, 0, buffer.length);
                // A read of -1 marks the end of the stream; a read of zero is also treated as the
                // end.
                if (read <= 0) {
                    break;
                }
                output.write(buffer, 0, read);
            }
            output.flush();
        } catch (IOException e) {
            // On a copy failure the side file is closed and the Drive contents are discarded
            // before rethrowing; the rename is skipped, so the database is left unchanged.
            output.close();
            manager.driveClient.discardContents(driveContents);
            throw e;
        }
        output.close();
        // Renaming the finished side file over databasePath is the step that replaces the
        // database.
        new File(DriveManager.databasePath + ".restore").renameTo(new File(DriveManager.databasePath));
        Log.d("DDriveUtils", "Database restored\n");
        // The discard task is returned, so the chain completes once Drive has released the
        // contents.
        Task discardTask = manager.driveClient.discardContents(driveContents);
        manager.driveClient.openFile(driveFile, DriveFile.MODE_READ_WRITE);
        manager.callback.reportError("Database restored!");
        return discardTask;
    }
}
