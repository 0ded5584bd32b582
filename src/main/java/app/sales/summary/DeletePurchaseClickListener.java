/*
 * Click handler that starts the deletion of one purchase as a coroutine on the product summary
 * fragment's scope, handing over the purchase and the dialog the click came from.
 */
package app.sales.summary;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.vp.stock.manager.database.model.PurchaseItem;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DeletePurchaseClickListener implements android.view.View.OnClickListener {
    public final ProductSummaryFragment fragment;
    public final PurchaseItem purchaseItem;
    public final AlertDialog dialog;

    public DeletePurchaseClickListener(ProductSummaryFragment fragment, PurchaseItem purchaseItem, AlertDialog dialog) {
        this.fragment = fragment;
        this.purchaseItem = purchaseItem;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Launched with an empty extra context and default start, so the coroutine is scheduled at
        // once on the fragment's scope and the click returns without waiting for
        // deleteSaleContinuation's counterpart, deletePurchaseCoroutine, to finish.
        BuildersKt.launch(this.fragment.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DeletePurchaseCoroutineKt.deletePurchaseCoroutine(this.fragment, this.purchaseItem, this.dialog, continuation));
    }
}
