/*
 * Deletes the bound vendor through the vendor screen's database helper and then leaves that
 * screen. When the vendor's id is 0 the click does nothing: no delete and no navigation.
 */
package app.jobs;

import android.view.View;

import com.vp.stock.manager.activity.AddVendorActivity;
import com.vp.stock.manager.database.AppDatabase;

import app.dao.DatabaseHelper;
import com.vp.stock.manager.database.model.Vendor;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteVendorClickListener implements View.OnClickListener {
    public final AddVendorActivity activity;
    public final Vendor vendor;

    public DeleteVendorClickListener(Vendor vendor, AddVendorActivity activity) {
        this.vendor = vendor;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Vendor vendor = this.vendor;
        AddVendorActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(vendor, "$vendor");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // With any nonzero id, say 7, the vendor is deleted and then onBackPressed runs; with id 0
        // the whole body is skipped.
        if (vendor.id != 0) {
            // If dbHandler has not been set yet, this throws a Kotlin
            // UninitializedPropertyAccessException, and the vendor is neither deleted nor is the
            // screen closed.
            DatabaseHelper dbHelper = activity.dbHandler;
            if (dbHelper != null) {
                AppDatabase database = dbHelper.database;
                Intrinsics.checkNotNull(database);
                // The delete runs on the thread that delivers the click, which is the UI thread.
                database.getVendorDao().delete(vendor);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dbHandler");
                throw null;
            }
            activity.onBackPressed();
        }
    }
}
