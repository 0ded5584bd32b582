package app.backup;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.metadata.internal.MetadataBundle;

import drive.filter.p_2;
import drive.filter.r_2;
import drive.filter.v;

import i8.a0_2;
import i8.s_2;
import i8.t_2;
import i8.y_2;
import i8.z_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import u7.e2_2;

public final class RootFolderCallback implements i8.f_2 {

    public final DriveManager manager;

    public final int mode;

    @Override
    public final void b(Object obj) {
        c7.f_2 rootFolder = (c7.f_2) obj;
        Log.d("DDriveUtils", "Root folder found\n");
        this.manager.callback.reportStatus("Root folder found");
        DriveManager manager = this.manager;
        manager.driveFolder = rootFolder;
        int mode = this.mode;

        // Query matching the backup file title
        ArrayList arrayList = new ArrayList<>();
        List emptyList = Collections.emptyList();
        Set emptySet = Collections.emptySet();
        e2_2 titleField = f7.c_2.a;
        String title = DriveManager.title;
        u6.n_2.i(titleField, "Field may not be null.");
        u6.n_2.i(title, "Value may not be null.");
        v comparisonOperator = v.v;
        MetadataBundle titleBundle = new MetadataBundle(new Bundle());
        titleBundle.m0(titleField, title);
        g7.c_2 titleFilter = new g7.c_2<>(comparisonOperator, titleBundle);
        if (!((Object) titleFilter instanceof r_2)) {
            arrayList.add(titleFilter);
        }
        v joinOperator = v.w;
        p_2 titleQueryFilter = new p_2(joinOperator, arrayList, 0);
        ArrayList arrayList2 = new ArrayList<>(emptySet);
        f7.b_2 titleQuery = new f7.b_2(titleQueryFilter, null, null, emptyList, false, arrayList2, false);

        // Restrict the query to the root folder
        r6.c_2 driveClient = manager.driveClient;
        c7.g_2 folder = manager.driveFolder;
        driveClient.getClass();
        u6.n_2.i(folder, "folder cannot be null.");
        DriveId folderId = folder.k();
        ArrayList arrayList3 = new ArrayList<>();
        List emptyList2 = Collections.emptyList();
        Set emptySet2 = Collections.emptySet();
        e7.o parentsField = f7.c_2.b;
        u6.n_2.i(parentsField, "Field may not be null.");
        u6.n_2.i(folderId, "Value may not be null.");
        Set singleton = Collections.singleton(folderId);
        MetadataBundle parentsBundle = new MetadataBundle(new Bundle());
        parentsBundle.m0(parentsField, singleton);
        g7.n_2 parentFilter = new g7.n_2<>(parentsBundle);
        if (!((Object) parentFilter instanceof r_2)) {
            arrayList3.add(parentFilter);
        }
        p_2 previousFilter = titleQuery.u;
        if (previousFilter != null && !((Object) previousFilter instanceof r_2)) {
            arrayList3.add(previousFilter);
        }
        String queryText = titleQuery.v;
        f7.d_2 queryOption = titleQuery.w;
        p_2 folderQueryFilter = new p_2(joinOperator, arrayList3, 0);
        ArrayList arrayList4 = new ArrayList<>(emptySet2);
        f7.b_2 folderQuery = new f7.b_2(folderQueryFilter, queryText, queryOption, emptyList2, false, arrayList4, false);
        a0_2 queryTask = driveClient.d(0, new u7.o(folderQuery));

        Activity activity = manager.activity;
        FileSearchCallback fileSearchCallback = new FileSearchCallback(manager, mode);
        queryTask.getClass();
        y_2 executor = i8.k_2.a;
        t_2 successListener = new t_2<>(executor, fileSearchCallback);
        queryTask.b.a(successListener);
        z_2.i(activity).j(successListener);
        queryTask.w();
        Activity activity2 = manager.activity;
        SearchFailureListener searchFailureListener = new SearchFailureListener(manager);
        s_2 failureListener = new s_2<>(executor, searchFailureListener);
        queryTask.b.a(failureListener);
        z_2.i(activity2).j(failureListener);
        queryTask.w();
    }

    public RootFolderCallback(DriveManager driveManager, int i) {
        this.manager = driveManager;
        this.mode = i;
    }
}
