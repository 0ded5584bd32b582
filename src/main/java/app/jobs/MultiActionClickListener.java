/*
 * Click handler shared by three screens, chosen by mode with the target cast to match. Mode 0 sets
 * the purchase activity's comeFrom to 4 and opens the purchase invoice screen. Mode 1 opens a date
 * picker for a new expense, starting at today, and its listener then chains into the time picker.
 * Any other mode dismisses the android.app.AlertDialog given as the target.
 */
package app.jobs;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.vp.stock.manager.activity.AddPurchaseActivity;
import com.vp.stock.manager.activity.ExpenseActivity;
import com.vp.stock.manager.activity.PurchaseInvoiceActivity;
import com.vp.stock.manager.activity.SettingsActivity;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class MultiActionClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;

    public MultiActionClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                // AddPurchaseActivity - open PurchaseInvoiceActivity
                AddPurchaseActivity activity = (AddPurchaseActivity) this.target;
                
                Intrinsics.checkNotNullParameter(activity, "this$0");
                
                // comeFrom is set to 4 before leaving for the invoice screen. VendorResultCallback
                // sets the same field to 3, so it records whichever of those paths ran last.
                activity.comeFrom = 4;
                activity.startActivity(
                    new Intent(activity, PurchaseInvoiceActivity.class)
                );
                break;
            }
            case 1: {
                // ExpenseActivity - open DatePicker
                ExpenseActivity activity = (ExpenseActivity) this.target;
                
                Intrinsics.checkNotNullParameter(activity, "this$0");
                
                // The current date seeds the date picker. The current hour and minute are captured
                // now and passed to ExpenseDateSetListener as the start of the later time picker;
                // a click at 14:30 opens it at 2:30 PM.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                
                DatePickerDialog datePickerDialog = new DatePickerDialog(
                    activity,
                    new ExpenseDateSetListener(activity, hour, minute),
                    year,
                    month,
                    day
                );
                datePickerDialog.show();
                break;
            }
            default: {
                // SettingsActivity - dismiss dialog
                Dialog dialog = (AlertDialog) this.target;
                dialog.dismiss();
                break;
            }
        }
    }
}
