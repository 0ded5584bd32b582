/*
 * Runs once the Drive root folder has been fetched. It stores the folder on the shared
 * DriveManager, then searches that folder's children for a file titled DriveManager.title. The
 * results go to FileSearchCallback with the same mode, or to SearchFailureListener on error.
 */
package app.backup;

import android.util.Log;

import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.MetadataBuffer;
import com.google.android.gms.drive.query.Filters;
import com.google.android.gms.drive.query.Query;
import com.google.android.gms.drive.query.SearchableField;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public final class RootFolderCallback implements OnSuccessListener {

    public final DriveManager manager;

    public final int mode;

    @Override
    public final void onSuccess(Object obj) {
        DriveFolder rootFolder = (DriveFolder) obj;
        Log.d("DDriveUtils", "Root folder found\n");
        this.manager.callback.reportStatus("Root folder found");
        // The folder is stored before the search because DatabaseUploader later creates the backup
        // in manager.driveFolder.
        manager.driveFolder = rootFolder;

        // Query matching the backup file title
        Query titleQuery = new Query.Builder().addFilter(Filters.eq(SearchableField.TITLE, DriveManager.title)).build();

        // Restrict the query to the root folder
        Task<MetadataBuffer> queryTask = manager.driveClient.queryChildren(manager.driveFolder, titleQuery);

        // These listeners are tied to the activity, so they are removed if it stops before the
        // query finishes.
        queryTask.addOnSuccessListener(manager.activity, new FileSearchCallback(manager, mode));
        queryTask.addOnFailureListener(manager.activity, new SearchFailureListener(manager));
    }

    public RootFolderCallback(DriveManager driveManager, int mode) {
        this.manager = driveManager;
        this.mode = mode;
    }
}
