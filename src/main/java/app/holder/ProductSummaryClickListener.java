package app.holder;

import android.view.View;

import adapters.SummaryProfitLossAdapter;
import com.vp.stock.manager.database.model.SummaryProfitLoss;

/**
 * Row tap of a profit/loss row: hands the row's summary to the callback's onSummaryClick.
 */
public final class ProductSummaryClickListener implements View.OnClickListener {
    public final SummaryProfitLossAdapter.SummaryCallback callback;
    /**
     * Final and set once, so the callback receives the summary this listener was built with,
     * whatever the row shows when tapped.
     */
    public final SummaryProfitLoss item;

    public ProductSummaryClickListener(SummaryProfitLossAdapter.SummaryCallback callback, SummaryProfitLoss item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        callback.onSummaryClick(item);
    }
}
