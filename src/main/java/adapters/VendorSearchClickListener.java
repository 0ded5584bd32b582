/*
 * On click, the item at the position fixed at construction is read from getItems() and passed to
 * the callback's onItemSelected. The lookup happens at click time, so the list must still hold
 * that index.
 */
package adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class VendorSearchClickListener implements View.OnClickListener {
    public final VendorSearchAdapter owner;
    public final int position;
    
    public VendorSearchClickListener(final VendorSearchAdapter owner, final int position) {
        this.owner = owner;
        this.position = position;
    }
    
    @Override
    public final void onClick(final View view) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.getCallback().onItemSelected(owner.getItems().get(position));
    }
}
