package adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a click to onEdit for the customer at the position captured when the listener
 * was built.
 */
public final class CustomerEditListener implements View.OnClickListener {
    public final CustomerAdapter owner;
    public final int position;
    
    public CustomerEditListener(final CustomerAdapter owner, final int position) {
        this.owner = owner;
        this.position = position;
    }
    
    @Override
    public final void onClick(final View view) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // getCustomers() is read at click time, so a position beyond the current list throws
        // IndexOutOfBoundsException before onEdit.
        owner.getListener().onEdit(owner.getCustomers().get(position));
    }
}
