/*
 * Click handler for one dashboard row: on click it reads the item at the position captured at
 * construction from the adapter's items and passes it to onCategoryClick.
 */
package adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryClickListener implements View.OnClickListener {
    public final DashboardAdapter owner;
    public final int position;
    
    public CategoryClickListener(final DashboardAdapter owner, final int position) {
        this.owner = owner;
        this.position = position;
    }
    
    @Override
    public final void onClick(final View view) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.getListener().onCategoryClick(owner.items.get(position));
    }
}
