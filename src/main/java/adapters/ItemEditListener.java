package adapters;

import android.view.View;

import checks.NullChecks;

/**
 * Forwards a click to onCustomerEdit for the customer at the position captured when the listener
 * was built.
 */
public final class ItemEditListener implements View.OnClickListener {
    public final CustomerAdapter owner;
    public final int position;
    
    public ItemEditListener(final CustomerAdapter owner, final int position) {
        this.owner = owner;
        this.position = position;
    }
    
    @Override
    public final void onClick(final View view) {
        final CustomerAdapter owner = this.owner;
        final int position = this.position;
        NullChecks.checkParameter(owner, "this$0");
        owner.callback.onCustomerEdit(owner.customers.get(position));
    }
}
