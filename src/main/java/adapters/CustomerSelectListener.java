/*
 * Holds its adapter and a row index. The customer is fetched from getCustomers() only when the
 * click arrives, so a list that has shrunk below the index by then makes get throw.
 */
package adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a click to onSelect for the customer at the captured position.
 */
public final class CustomerSelectListener implements View.OnClickListener {
    public final CustomerAdapter owner;
    public final int position;
    
    public CustomerSelectListener(final CustomerAdapter owner, final int position) {
        this.owner = owner;
        this.position = position;
    }
    
    @Override
    public final void onClick(final View view) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.getListener().onSelect(owner.getCustomers().get(position));
    }
}
