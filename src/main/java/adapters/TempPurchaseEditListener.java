package adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a click to onEditItem with the item currently at the captured position.
 */
public final class TempPurchaseEditListener implements View.OnClickListener {
    public final TempPurchaseAdapter owner;
    public final int position;
    
    public TempPurchaseEditListener(final TempPurchaseAdapter owner, final int position) {
        this.owner = owner;
        this.position = position;
    }
    
    @Override
    public final void onClick(final View view) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // The item is read at click time; a list that shrank since binding makes get throw
        // IndexOutOfBoundsException.
        owner.getCallback().onEditItem(owner.getItems().get(position));
    }
}
