/*
 * Decides what to do with the Drive search results for the backup title. With no match it reports
 * not found, and only mode 0 goes on to upload the local database. With a match in mode 1 it
 * downloads the first match into a side file through DatabaseRestorer. Any other match case
 * uploads a new backup, chaining createContents into DatabaseUploader with the backup success and
 * failure listeners attached.
 */
package app.backup;

import android.util.Log;

import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.MetadataBuffer;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Arrays;

public final class FileSearchCallback implements OnSuccessListener {

    public final DriveManager manager;

    /**
     * 1 restores a match, 0 backs up even when none exists, and other values back up only when a
     * match exists.
     */
    public final int mode;

    public FileSearchCallback(DriveManager driveManager, int mode) {
        this.manager = driveManager;
        this.mode = mode;
    }

    @Override
    public final void onSuccess(Object obj) {
        MetadataBuffer results = (MetadataBuffer) obj;
        if (results.getCount() == 0) {
            Log.d("DDriveUtils", "File " + DriveManager.title + " not found\n");
            this.manager.callback.reportStatus("File " + DriveManager.title + " not found\n");
            // A nonzero mode stops here with an error; mode 0 falls through to create the first
            // backup.
            if (this.mode != 0) {
                this.manager.callback.reportError("File not found!");
                return;
            }
        } else {
            Log.d("DDriveUtils", results.getCount() + " Instances of file " + DriveManager.title + " found\n");
            this.manager.callback.reportStatus("Instances of file " + DriveManager.title + " found");
            // Only the first result is used; with 3 matches, results.get(0) is restored and the
            // other two are ignored.
            if (this.mode == 1) {
                StringBuilder createdDate = new StringBuilder("");
                createdDate.append(results.get(0).getCreatedDate());
                Log.d("created date", createdDate.toString());

                DriveManager driveManager = this.manager;
                DriveFile driveFile = results.get(0).getDriveId().asDriveFile();
                Log.d("DDriveUtils", "Restoring from backup\n");
                // The download goes to a side file; DatabaseRestorer moves it over the database
                // only once it is complete, so a failed restore keeps the local data.
                File file = new File(DriveManager.databasePath + ".restore");
                // A side file left by an earlier attempt is deleted first.
                if (file.exists()) {
                    file.delete();
                }
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    // The failure listener sits on the continued task, so it fires both when
                    // opening the file fails and when the copy in DatabaseRestorer fails.
                    driveManager.driveClient.openFile(driveFile, DriveFile.MODE_READ_ONLY).continueWithTask(new DatabaseRestorer(driveManager, fileOutputStream, driveFile)).addOnFailureListener(new ReadFailureListener(driveManager));
                    // Returning here keeps the restore path from reaching the upload code below.
                    return;
                } catch (FileNotFoundException e) {
                    Log.d("DDriveUtils", "Could not get input stream from local file\n");
                    driveManager.callback.reportStatus("Could not get input stream from local file");
                    return;
                }
            }
        }
        // Reached for mode 0 with no match, and for any match when mode is not 1; createFile adds
        // a new file, so the same title can appear more than once in the folder.
        DriveManager driveManager = this.manager;
        Log.d("DDriveUtils", "Creating Drive back-up");
        File databaseFile = new File(DriveManager.databasePath);
        // A missing local database ends the flow here without sending any status to the listener.
        if (!databaseFile.exists()) {
            Log.d("DDriveUtils", "Local database not found?!\n");
            return;
        }
        try {
            FileInputStream fileInputStream = new FileInputStream(databaseFile);
            Task<DriveContents> contentsTask = driveManager.driveClient.createContents();
            Log.d("DDriveUtils", "Creating a back-up of the Database File\n");
            // whenAll over the single contents task only makes DatabaseUploader wait until the
            // contents exist; the uploader reads them from contentsTask itself.
            Task uploadTask = Tasks.whenAll(Arrays.asList(new Task<?>[]{contentsTask})).continueWithTask(new DatabaseUploader(driveManager, contentsTask, fileInputStream));
            // The success listener runs on the main thread so the status listener can update the
            // UI.
            uploadTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new BackupSuccessCallback(driveManager));
            uploadTask.addOnFailureListener(new BackupFailureListener(driveManager));
        } catch (FileNotFoundException e) {
            Log.d("DDriveUtils", "Could not get input stream from local file\n");
        }
    }

}
