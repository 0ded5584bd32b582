package actions;

import android.view.View;

import adapters.SalesAdapter;
import com.vp.stock.manager.database.model.SalesItem;

/**
 * Delete icon of a sales list row (grid or card): asks the callback to delete the row's sale.
 */
public final class SalesItemDeleteListener implements View.OnClickListener {
    public final int action;
    public final SalesAdapter.SalesCallback callback;
    public final SalesItem item;

    public SalesItemDeleteListener(int action, SalesAdapter.SalesCallback callback, SalesItem item) {
        this.action = action;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The sale is fixed when the listener is built, so the row's current position does not
        // affect which sale is deleted.
        callback.onDelete(item);
    }
}
