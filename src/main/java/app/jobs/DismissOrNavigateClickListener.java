/*
 * Click handler reused across three screens, with behaviour picked by the mode and the target cast
 * to match. Mode 0 dismisses the purchase activity's cart dialog. Mode 1 steps the monthly expense
 * view back one month and reloads it. Any other mode dismisses the androidx AlertDialog passed as
 * the target.
 */
package app.jobs;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.vp.stock.manager.activity.AddPurchaseActivity;
import com.vp.stock.manager.activity.ExpensesMonthViewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DismissOrNavigateClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;

    public DismissOrNavigateClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                // AddPurchaseActivity - dismiss the cart dialog
                AddPurchaseActivity activity = (AddPurchaseActivity) this.target;
                
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AppCompatDialog cartDialog = activity.cartDialog;
                // The cart dialog must have been created before this button is used. A null field
                // throws here instead of being dismissed.
                Intrinsics.checkNotNull(cartDialog);
                cartDialog.dismiss();
                break;
            }
            case 1: {
                // ExpensesMonthViewActivity - load previous month
                ExpensesMonthViewActivity activity = (ExpensesMonthViewActivity) this.target;
                
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The offset is decremented before loadMonthData, so the reload sees the new
                // value. From offset 0, one click loads offset -1.
                activity.monthOffset--;
                activity.loadMonthData();
                break;
            }
            default: {
                // ProductSummaryFragment - dismiss dialog
                AppCompatDialog dialog = (AlertDialog) this.target;
                
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                break;
            }
        }
    }
}
