package app.sales.summary;

import android.view.View;

import androidx.appcompat.app.b_2;

import builders.CoroutineLauncher;
import purchase.PurchaseItem;

public final class PurchaseItemClickListener implements android.view.View.OnClickListener {
    public final ProductSummaryFragment fragment;
    public final PurchaseItem purchaseItem;
    public final b_2 dialog;

    public PurchaseItemClickListener(ProductSummaryFragment fragment, PurchaseItem purchaseItem, b_2 dialog) {
        this.fragment = fragment;
        this.purchaseItem = purchaseItem;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The delete work runs as a coroutine in the fragment's scope, so it ends with that scope.
        CoroutineLauncher.launch(this.fragment.scope, null, 0, new DeletePurchaseCoroutine(this.purchaseItem, this.fragment, this.dialog, null), 3);
    }
}
