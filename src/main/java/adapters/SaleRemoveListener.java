/*
 * Sends onItemDeleted the row position and the Sales object, both captured at construction. The
 * list is not read on click, so the Sales passed is the one that was bound, whatever the list
 * holds by then.
 */
package adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.vp.stock.manager.database.model.Sales;

public final class SaleRemoveListener implements View.OnClickListener {
    public final SalesListAdapter owner;
    public final int position;
    public final Sales sales;
    
    public SaleRemoveListener(final SalesListAdapter owner, final int position, final Sales sales) {
        this.owner = owner;
        this.position = position;
        this.sales = sales;
    }
    
    @Override
    public final void onClick(final View view) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(sales, "$sales");
        owner.getListener().onItemDeleted(position, sales);
    }
}
