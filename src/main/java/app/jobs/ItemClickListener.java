/*
 * Click listener with two actions chosen by caseId. Case 0 deletes a vendor through the vendor
 * list activity's database helper. Any other id passes a purchase item to an adapter callback to
 * open it. As in the sibling listeners, data and owner are cast according to the case.
 */
package app.jobs;

import android.view.View;

import com.vp.stock.manager.activity.VendorListActivity;
import com.vp.stock.manager.database.AppDatabase;

import adapters.PurchaseAdapter;
import app.dao.DatabaseHelper;
import com.vp.stock.manager.database.model.PurchaseItem;
import com.vp.stock.manager.database.model.Vendor;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final int caseId;

    /**
     * Holds a Vendor for case 0 and a PurchaseAdapter.PurchaseCallback otherwise.
     */
    public final Object data;
    /**
     * Holds a VendorListActivity for case 0 and the PurchaseItem otherwise.
     */
    public final Object owner;

    public ItemClickListener(int caseId, Object data, Object owner) {
        this.caseId = caseId;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (caseId) {
            case 0:
                Vendor vendor = (Vendor) data;
                VendorListActivity vendorListActivity = (VendorListActivity) owner;
                Intrinsics.checkNotNullParameter(vendor, "$vendor");
                Intrinsics.checkNotNullParameter(vendorListActivity, "this$0");
                // A vendor with id 0 is skipped. Unlike the customer delete, a real delete does
                // not leave the screen either, so any list refresh must come from elsewhere.
                if (vendor.id != 0L) {
                    DatabaseHelper databaseHelper = vendorListActivity.dbHandler;
                    // A dbHandler that was never set throws here instead of deleting.
                    if (databaseHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dbHandler");
                        throw null;
                    }
                    AppDatabase appDatabase = databaseHelper.database;
                    Intrinsics.checkNotNull(appDatabase);
                    // The delete runs synchronously on the click thread.
                    appDatabase.getVendorDao().delete(vendor);
                    return;
                }
                return;
            default:
                PurchaseAdapter.PurchaseCallback purchaseCallback = (PurchaseAdapter.PurchaseCallback) data;
                PurchaseItem purchaseItem = (PurchaseItem) owner;
                Intrinsics.checkNotNullParameter(purchaseCallback, "$callback");
                Intrinsics.checkNotNullParameter(purchaseItem, "$purchaseData");
                // Opening the purchase is left entirely to the callback.
                purchaseCallback.onOpen(purchaseItem);
                return;
        }
    }

}
