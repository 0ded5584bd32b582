/*
 * Passes the Sales object captured at construction to onItemClicked. No position is kept, so the
 * click reports the bound sale even if the adapter's list has changed since.
 */
package adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.vp.stock.manager.database.model.Sales;

public final class SaleRowListener implements View.OnClickListener {
    public final SalesListAdapter owner;
    public final Sales sales;
    
    public SaleRowListener(final SalesListAdapter owner, final Sales sales) {
        this.owner = owner;
        this.sales = sales;
    }
    
    @Override
    public final void onClick(final View view) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(sales, "$sales");
        owner.getListener().onItemClicked(sales);
    }
}
