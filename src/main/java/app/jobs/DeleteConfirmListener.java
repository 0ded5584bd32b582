/*
 * Confirms a purchase deletion from a dialog. On click it starts a coroutine on the activity's
 * scopeMain that hands the activity, the purchase item and the dialog to
 * DeletePurchaseCoroutine.INSTANCE. All three values are fixed when the listener is built.
 */
package app.jobs;

import android.view.View;
import androidx.appcompat.app.AlertDialog;

import com.vp.stock.manager.activity.PurchaseListActivity;

import com.vp.stock.manager.database.model.PurchaseItem;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DeleteConfirmListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final PurchaseListActivity activity;

    public final PurchaseItem purchaseItem;

    public DeleteConfirmListener(PurchaseListActivity purchaseListActivity, PurchaseItem purchaseItem, AlertDialog alertDialog) {
        this.activity = purchaseListActivity;
        this.purchaseItem = purchaseItem;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        PurchaseListActivity purchaseListActivity = this.activity;
        PurchaseItem purchaseItem = this.purchaseItem;
        AlertDialog alertDialog = this.dialog;
        // Each Kotlin check throws if its value is null, so a missing activity, item or dialog
        // fails before any coroutine starts.
        Intrinsics.checkNotNullParameter(purchaseListActivity, "this$0");
        Intrinsics.checkNotNullParameter(purchaseItem, "$purchaseItem");
        Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
        // The launch returns at once and the coroutine work follows on scopeMain. Any dialog
        // handling is left to DeletePurchaseCoroutine, since this listener does not touch the
        // dialog after launching.
        BuildersKt.launch(purchaseListActivity.scopeMain, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> DeletePurchaseCoroutine.INSTANCE.invoke(purchaseListActivity, purchaseItem, alertDialog, continuation));
    }
}
