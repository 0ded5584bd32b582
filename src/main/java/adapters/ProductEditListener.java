package adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Icon click of ProductAdapter: forwards to onProductEdited for the product at the position
 * captured when the listener was built.
 */
public final class ProductEditListener implements View.OnClickListener {
    public final ProductAdapter owner;
    public final int position;
    
    public ProductEditListener(final ProductAdapter owner, final int position) {
        this.owner = owner;
        this.position = position;
    }
    
    @Override
    public final void onClick(final View view) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // getProducts() is read at click time; if the list shrank since binding, get(position)
        // throws IndexOutOfBoundsException.
        owner.getCallback().onProductEdited(owner.getProducts().get(position));
    }
}
