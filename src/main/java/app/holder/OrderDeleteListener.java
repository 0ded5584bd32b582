package app.holder;

import android.view.View;

import adapters.PurchaseAdapter;
import com.vp.stock.manager.database.model.PurchaseItem;

/**
 * Delete icon of a purchase row (grid or card): hands the row to the callback's onDelete, which the
 * hosts (PurchaseListActivity, ProductSummaryFragment) answer with the delete confirmation, as
 * the edit icon's onEdit opens the editor.
 */
public final class OrderDeleteListener implements View.OnClickListener {
    public final PurchaseAdapter.PurchaseCallback callback;
    public final PurchaseItem item;

    public OrderDeleteListener(PurchaseAdapter.PurchaseCallback callback, PurchaseItem item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Only hands the item over: nothing is removed here, and the confirmation and the deletion
        // are left to the callback.
        callback.onDelete(item);
    }
}
