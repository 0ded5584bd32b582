/*
 * Click listener with three actions chosen by caseId, casting target to match. Case 0 starts a
 * temp-purchase coroutine for the sales screen and closes its dialog. Case 1 steps the profit/loss
 * month back by one and refreshes it. Any other id opens the purchase date picker.
 * ScanBarcodeClickListener case 1 is the forward-step counterpart of case 1 here.
 */
package app.jobs;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.vp.stock.manager.activity.AddSalesActivity;
import com.vp.stock.manager.activity.ProfitLossActivity;
import com.vp.stock.manager.activity.UpdatePurchaseActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PurchaseDateClickListener implements View.OnClickListener {
    public final int caseId;

    public final AppCompatActivity target;

    public PurchaseDateClickListener(AppCompatActivity activity, int caseId) {
        this.caseId = caseId;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (caseId) {
            case 0:
                AddSalesActivity addSalesActivity = (AddSalesActivity) target;
                Intrinsics.checkNotNullParameter(addSalesActivity, "this$0");
                // The launch only schedules the coroutine, so the dialog below is dismissed
                // without waiting for the coroutine to finish.
                BuildersKt.launch(addSalesActivity.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> new AddSalesTempPurchaseCoroutine(addSalesActivity).run(continuation));
                Dialog dialog = addSalesActivity.getAlertDialog();
                // The sales screen must still hold its dialog. A null dialog throws here after the
                // coroutine has already been launched.
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                return;
            case 1:
                ProfitLossActivity profitLossActivity = (ProfitLossActivity) target;
                Intrinsics.checkNotNullParameter(profitLossActivity, "this$0");
                // The offset is lowered before the launch so the refresh coroutine reads the new
                // month. From offset 0, one click gives -1.
                profitLossActivity.setMonthOffset(profitLossActivity.getMonthOffset() - 1);
                BuildersKt.launch(profitLossActivity.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> new ProfitLossMonthUpdateCoroutine(profitLossActivity).run(continuation));
                return;
            default:
                UpdatePurchaseActivity updatePurchaseActivity = (UpdatePurchaseActivity) target;
                Intrinsics.checkNotNullParameter(updatePurchaseActivity, "this$0");
                updatePurchaseActivity.showDatePicker();
                return;
        }
    }
}
