package adapters;

import android.view.View;

import checks.NullChecks;

import model.Sales;

/**
 * Forwards the Sales object captured at bind time, so it does not depend on the current list
 * position.
 */
public final class SaleDetailListener implements View.OnClickListener {
    public final SalesListAdapter owner;
    public final Sales sales;
    
    public SaleDetailListener(final SalesListAdapter owner, final Sales sales) {
        this.owner = owner;
        this.sales = sales;
    }
    
    @Override
    public final void onClick(final View view) {
        final SalesListAdapter owner = this.owner;
        final Sales sales = this.sales;
        NullChecks.checkParameter(owner, "this$0");
        NullChecks.checkParameter(sales, "$sales");
        owner.callback.onSaleDetail(sales);
    }
}
