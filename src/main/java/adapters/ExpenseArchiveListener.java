package adapters;

import android.view.View;

import checks.NullChecks;

/**
 * Forwards a click to onCustomerArchive for the customer at the position captured when the
 * listener was built.
 */
public final class ExpenseArchiveListener implements View.OnClickListener {
    public final CustomerAdapter2 owner;
    public final int position;
    
    public ExpenseArchiveListener(final CustomerAdapter2 owner, final int position) {
        this.owner = owner;
        this.position = position;
    }
    
    @Override
    public final void onClick(final View view) {
        final CustomerAdapter2 owner = this.owner;
        final int position = this.position;
        NullChecks.checkParameter(owner, "this$0");
        owner.callback.onCustomerArchive(owner.customers.get(position));
    }
}
