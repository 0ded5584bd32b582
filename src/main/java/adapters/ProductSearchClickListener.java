/*
 * On click, the item at the position fixed at construction is read from getItems() and passed to
 * onSelect. The lookup happens at click time, so the list must still hold that index.
 */
package adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ProductSearchClickListener implements View.OnClickListener
{
    public final ProductSearchAdapter owner;
    public final int position;
    
    public ProductSearchClickListener(final ProductSearchAdapter owner, final int position) {
        this.owner = owner;
        this.position = position;
    }
    
    @Override
    public final void onClick(final View view) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.getListener().onSelect(owner.getItems().get(position));
    }
}
