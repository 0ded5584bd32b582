package adapters;

import android.view.View;

import checks.NullChecks;

/**
 * Forwards a click to onProductDismiss for the product at the position captured when the listener
 * was built.
 */
public final class ItemDismissListener implements View.OnClickListener {
    public final ProductAdapter owner;
    public final int position;
    
    public ItemDismissListener(final ProductAdapter owner, final int position) {
        this.owner = owner;
        this.position = position;
    }
    
    @Override
    public final void onClick(final View view) {
        final ProductAdapter owner = this.owner;
        final int position = this.position;
        NullChecks.checkParameter(owner, "this$0");
        owner.callback.onProductDismiss(owner.products.get(position));
    }
}
