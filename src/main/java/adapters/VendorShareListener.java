package adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a click to onVendorShared for the vendor at the position captured when the listener
 * was built.
 */
public final class VendorShareListener implements View.OnClickListener {
    public final VendorAdapter owner;
    public final int position;
    
    public VendorShareListener(final VendorAdapter owner, final int position) {
        this.owner = owner;
        this.position = position;
    }
    
    @Override
    public final void onClick(final View view) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // The vendor is fetched from getVendors at click time, not at bind time, so it follows
        // whatever list the adapter holds then.
        owner.getCallback().onVendorShared(owner.getVendors().get(position));
    }
}
