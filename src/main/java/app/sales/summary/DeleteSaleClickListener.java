/*
 * Click handler that starts the deletion of one sale as a coroutine on the sales summary
 * fragment's scope, handing over the sale and the dialog the click came from.
 */
package app.sales.summary;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.vp.stock.manager.database.model.SalesItem;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DeleteSaleClickListener implements android.view.View.OnClickListener {
    public final SalesSummaryFragment fragment;
    public final SalesItem salesItem;
    public final AlertDialog dialog;

    public DeleteSaleClickListener(SalesSummaryFragment fragment, SalesItem salesItem, AlertDialog dialog) {
        this.fragment = fragment;
        this.salesItem = salesItem;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Default start with an empty extra context schedules the coroutine immediately on the
        // fragment's scope; onClick returns without waiting for deleteSaleContinuation to
        // complete.
        BuildersKt.launch(this.fragment.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> DeleteSaleContinuationKt.deleteSaleContinuation(this.fragment, this.salesItem, this.dialog, continuation));
    }
}
