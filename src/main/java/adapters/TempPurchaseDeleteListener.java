package adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a click to onDeleteItem with the position captured when the listener was built and the
 * item at that position.
 */
public final class TempPurchaseDeleteListener implements View.OnClickListener {
    public final TempPurchaseAdapter owner;
    public final int position;
    
    public TempPurchaseDeleteListener(final TempPurchaseAdapter owner, final int position) {
        this.owner = owner;
        this.position = position;
    }
    
    @Override
    public final void onClick(final View view) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Both arguments come from the same captured index, so they match each other, but the item
        // is read now rather than at bind time.
        owner.getCallback().onDeleteItem(position, owner.getItems().get(position));
    }
}
