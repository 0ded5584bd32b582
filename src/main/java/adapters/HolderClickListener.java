/*
 * One click handler shared by two lists, chosen by flag. For flag 0 it reports the tapped currency
 * to the CurrencyAdapter's callback; for any other flag it passes a fixed purchase item to a
 * PurchaseCallback's onEdit. The meaning of owner and target depends on flag, so whoever builds it
 * must pair them to match.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import xd.Currency;

import java.util.List;

import com.vp.stock.manager.database.model.PurchaseItem;

public final class HolderClickListener implements View.OnClickListener {
    // 0: currency row selected; otherwise: purchase edit
    public final int flag;
    /**
     * For flag 0 a CurrencyAdapter, otherwise a PurchaseAdapter.PurchaseCallback. A mismatched
     * type throws ClassCastException only when the view is clicked.
     */
    public final Object owner;
    public final Object target;
    
    @Override
    public final void onClick(final View view) {
        switch (this.flag) {
            default: {
                final PurchaseAdapter.PurchaseCallback purchaseCallback = (PurchaseAdapter.PurchaseCallback)this.owner;
                final PurchaseItem purchaseData = (PurchaseItem)this.target;
                Intrinsics.checkNotNullParameter(purchaseCallback, "$callback");
                Intrinsics.checkNotNullParameter(purchaseData, "$purchaseData");
                purchaseCallback.onEdit(purchaseData);
                break;
            }
            case 0: {
                final CurrencyAdapter currencyAdapter = (CurrencyAdapter)this.owner;
                final CurrencyAdapter.CurrencyViewHolder currencyViewHolder = (CurrencyAdapter.CurrencyViewHolder)this.target;
                Intrinsics.checkNotNullParameter(currencyAdapter, "this$0");
                Intrinsics.checkNotNullParameter(currencyViewHolder, "$viewHolder");
                final CurrencyAdapter.CurrencySelectListener callback = currencyAdapter.getCallback();
                // The position is read when the tap happens and indexes the filtered list, so
                // after filtering the reported currency is the one shown in that row.
                final List<Currency> filteredCurrencies = currencyAdapter.getFilteredCurrencies();
                // Before the filtered list is laid out the position is -1, and the tap is ignored.
                int position = currencyViewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) callback.onCurrencySelected(filteredCurrencies.get(position));
                break;
            }
        }
    }

    public HolderClickListener(final int flag, final Object owner, final Object target) {
        this.flag = flag;
        this.owner = owner;
        this.target = target;
    }
}
