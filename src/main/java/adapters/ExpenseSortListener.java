package adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a click to onItemSelected for the item at the position captured when the listener was
 * built.
 */
public final class ExpenseSortListener implements View.OnClickListener {
    public final SearchAdapter owner;
    public final int position;
    
    public ExpenseSortListener(final SearchAdapter owner, final int position) {
        this.owner = owner;
        this.position = position;
    }
    
    @Override
    public final void onClick(final View view) {
        final SearchAdapter owner = this.owner;
        final int position = this.position;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.getCallback().onItemSelected(owner.getItems().get(position));
    }
}
