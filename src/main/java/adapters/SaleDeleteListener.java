package adapters;

import android.view.View;

import checks.NullChecks;

/**
 * Forwards a click to onPurchaseDelete for the item at the position captured when the listener was
 * built.
 */
public final class SaleDeleteListener implements View.OnClickListener {
    public final TempPurchaseAdapter owner;
    public final int position;
    
    public SaleDeleteListener(final TempPurchaseAdapter owner, final int position) {
        this.owner = owner;
        this.position = position;
    }
    
    @Override
    public final void onClick(final View view) {
        final TempPurchaseAdapter owner = this.owner;
        final int position = this.position;
        NullChecks.checkParameter(owner, "this$0");
        owner.callback.onPurchaseDelete(owner.items.get(position));
    }
}
