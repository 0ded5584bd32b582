package adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a click to onStockItemClick for the item at the position captured when the listener was
 * built.
 */
public final class StockItemClickListener implements View.OnClickListener {
    public final StockAdapter owner;
    public final int position;
    
    public StockItemClickListener(final StockAdapter owner, final int position) {
        this.owner = owner;
        this.position = position;
    }
    
    @Override
    public final void onClick(final View view) {
        // A position past the current end of getItems() throws IndexOutOfBoundsException before
        // onStockItemClick runs.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // The item is read at click time, so a list that changed since binding may give a
        // different item.
        owner.getCallback().onStockItemClick(owner.getItems().get(position));
    }
}
