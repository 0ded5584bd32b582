package app.holder;

import android.view.View;

import adapters.SalesAdapter;
import com.vp.stock.manager.database.model.SalesItem;

/**
 * Row tap of a sales list row (grid or card): hands the row's sale to the callback's onSelect.
 */
public final class SalesSelectListener implements View.OnClickListener {
    public final SalesAdapter.SalesCallback callback;
    public final SalesItem item;

    public SalesSelectListener(SalesAdapter.SalesCallback callback, SalesItem item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Hands over the item captured at construction, not the row's current content.
        callback.onSelect(item);
    }
}
