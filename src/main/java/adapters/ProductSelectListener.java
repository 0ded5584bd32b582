package adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Row click of ProductAdapter: forwards to onProductSelected for the product at the position
 * captured when the listener was built.
 */
public final class ProductSelectListener implements View.OnClickListener {
    public final ProductAdapter owner;
    public final int position;
    
    public ProductSelectListener(final ProductAdapter owner, final int position) {
        this.owner = owner;
        this.position = position;
    }
    
    @Override
    public final void onClick(final View view) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // getProducts() is read when clicked; a position past the end of the current list throws
        // IndexOutOfBoundsException.
        owner.getCallback().onProductSelected(owner.getProducts().get(position));
    }
}
