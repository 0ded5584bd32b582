package app.jobs;

import android.app.Dialog;
import android.view.View;

import com.vp.stock.manager.activity.AddSalesActivity;
import com.vp.stock.manager.activity.ProfitLossActivity;
import com.vp.stock.manager.activity.UpdatePurchaseActivity;

import base.BaseActivity;
import coroutines.FontUtils;
import runtime.Intrinsics;

/**
 * caseId picks the behaviour. target must be the activity type that matches that case, or the cast
 * throws ClassCastException.
 */
public final class PurchaseDateClickListener implements View.OnClickListener {
    public final int caseId;

    public final BaseActivity target;

    public PurchaseDateClickListener(BaseActivity activity, int caseId) {
        this.caseId = caseId;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.caseId;
        Object obj = this.target;
        switch (i) {
            case 0:
                AddSalesActivity addSalesActivity = (AddSalesActivity) obj;
                int defaultComeFrom = AddSalesActivity.DEFAULT_COME_FROM;
                Intrinsics.checkNotNullParameter(addSalesActivity, "this$0");
                // The update is launched first and the dialog dismissed second. alertDialog must
                // be non-null or checkNotNull throws.
                FontUtils.launch(addSalesActivity.scope, null, 0, new AddSalesTempPurchaseCoroutine(addSalesActivity, null), 3);
                Dialog dialog = addSalesActivity.alertDialog;
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                return;
            case 1:
                ProfitLossActivity profitLossActivity = (ProfitLossActivity) obj;
                int initialOffset = ProfitLossActivity.INITIAL_OFFSET;
                Intrinsics.checkNotNullParameter(profitLossActivity, "this$0");
                // The offset changes before the launch so the coroutine reads the new value.
                // ScanBarcodeClickListener case 1 increments the same field.
                profitLossActivity.monthOffset--;
                FontUtils.launch(profitLossActivity.scope, null, 0, new ProfitLossMonthUpdateCoroutine(profitLossActivity, null), 3);
                return;
            // Any caseId other than 0 or 1 is treated as UpdatePurchaseActivity.
            default:
                UpdatePurchaseActivity updatePurchaseActivity = (UpdatePurchaseActivity) obj;
                int comeFromNone = UpdatePurchaseActivity.COME_FROM_NONE;
                Intrinsics.checkNotNullParameter(updatePurchaseActivity, "this$0");
                updatePurchaseActivity.showDatePicker();
                return;
        }
    }
}
