/*
 * Click listener with four actions chosen by caseId, casting owner to match. Case 0 dismisses a
 * dialog. Case 1 leaves the backup screen only when its button reads Done or Skip. Case 2 opens a
 * date picker limited to the current month, and any other id shows the update-sales date picker.
 */
package app.jobs;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;

import com.vp.stock.manager.R;
import com.vp.stock.manager.activity.BackupRestoreActivity;
import com.vp.stock.manager.activity.SalesInvoiceActivity;
import com.vp.stock.manager.activity.UpdateSalesActivity;

import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class OptionClickListener implements View.OnClickListener {
    public final int caseId;

    /**
     * An AlertDialog for case 0 and an activity for all other cases.
     */
    public final Object owner;

    public OptionClickListener(int caseId, Object owner) {
        this.caseId = caseId;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (caseId) {
            case 0:
                AlertDialog alertDialog = (AlertDialog) owner;
                Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
                alertDialog.dismiss();
                return;
            case 1:
                BackupRestoreActivity backupRestoreActivity = (BackupRestoreActivity) owner;
                Intrinsics.checkNotNullParameter(backupRestoreActivity, "this$0");
                // Any other button label makes the click a no-op. The label is checked twice, once
                // for each allowed value.
                if (((AppCompatButton) backupRestoreActivity.findCachedViewById(R.id.btnDoneRestore)).getText().equals("Done") || ((AppCompatButton) backupRestoreActivity.findCachedViewById(R.id.btnDoneRestore)).getText().equals("Skip")) {
                    backupRestoreActivity.navigateToNextScreen();
                    return;
                }
                return;
            case 2:
                SalesInvoiceActivity salesInvoiceActivity = (SalesInvoiceActivity) owner;
                Intrinsics.checkNotNullParameter(salesInvoiceActivity, "this$0");
                Calendar instance = Calendar.getInstance();
                // MONTH is zero-based, as the dialog expects, so the dialog opens on today.
                int year = instance.get(Calendar.YEAR);
                int month = instance.get(Calendar.MONTH);
                int dayOfMonth = instance.get(Calendar.DAY_OF_MONTH);
                // The chosen date goes to SalesInvoiceDateSetListener for this activity.
                DatePickerDialog datePickerDialog = new DatePickerDialog(salesInvoiceActivity, new SalesInvoiceDateSetListener(salesInvoiceActivity), year, month, dayOfMonth);
                DatePicker datePicker = datePickerDialog.getDatePicker();
                // The lower bound is the first day of the current month at the current time of
                // day.
                Calendar monthStart = Calendar.getInstance();
                // For example, in a 30-day month, getActualMinimum gives day 1 and
                // getActualMaximum gives day 30, so only this month's days can be picked.
                monthStart.set(Calendar.DAY_OF_MONTH, monthStart.getActualMinimum(Calendar.DAY_OF_MONTH));
                Date firstDay = monthStart.getTime();
                Intrinsics.checkNotNull(firstDay);
                datePicker.setMinDate(firstDay.getTime());
                Calendar monthEnd = Calendar.getInstance();
                monthEnd.set(Calendar.DAY_OF_MONTH, monthEnd.getActualMaximum(Calendar.DAY_OF_MONTH));
                Date lastDay = monthEnd.getTime();
                Intrinsics.checkNotNull(lastDay);
                datePicker.setMaxDate(lastDay.getTime());
                // The bounds are set before show, so the dialog opens already limited.
                datePickerDialog.show();
                return;
            default:
                // Every caseId from 3 upward lands here.
                UpdateSalesActivity updateSalesActivity = (UpdateSalesActivity) owner;
                Intrinsics.checkNotNullParameter(updateSalesActivity, "this$0");
                updateSalesActivity.showDatePicker();
                return;
        }
    }
}
