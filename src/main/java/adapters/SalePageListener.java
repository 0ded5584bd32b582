package adapters;

import android.view.View;

import checks.NullChecks;

/**
 * Forwards a click to onPurchasePage with both the captured position and the item currently at
 * that position.
 */
public final class SalePageListener implements View.OnClickListener {
    public final TempPurchaseAdapter owner;
    public final int position;
    
    public SalePageListener(final TempPurchaseAdapter owner, final int position) {
        this.owner = owner;
        this.position = position;
    }
    
    @Override
    public final void onClick(final View view) {
        final TempPurchaseAdapter owner = this.owner;
        final int position = this.position;
        NullChecks.checkParameter(owner, "this$0");
        owner.callback.onPurchasePage(position, owner.items.get(position));
    }
}
