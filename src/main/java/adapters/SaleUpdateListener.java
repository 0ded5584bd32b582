package adapters;

import android.view.View;

import checks.NullChecks;

import model.Sales;

/**
 * Passes the captured position together with the Sales object, so the callback can update that
 * row.
 */
public final class SaleUpdateListener implements View.OnClickListener {
    public final SalesListAdapter owner;
    public final int position;
    public final Sales sales;
    
    public SaleUpdateListener(final SalesListAdapter owner, final int position, final Sales sales) {
        this.owner = owner;
        this.position = position;
        this.sales = sales;
    }
    
    @Override
    public final void onClick(final View view) {
        final SalesListAdapter owner = this.owner;
        final int position = this.position;
        final Sales sales = this.sales;
        NullChecks.checkParameter(owner, "this$0");
        NullChecks.checkParameter(sales, "$sales");
        owner.callback.onSaleUpdate(position, sales);
    }
}
