/*
 * Date step of setting a new expense's date and time. The picked date is written to the expense
 * activity's currentDate as year-month-day and parsed to refresh its display. A time picker
 * follows, and its ExpenseTimeSetListener completes the same string. The hour and minute fixed at
 * construction are where that picker starts.
 */
package app.jobs;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import com.vp.stock.manager.activity.ExpenseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class ExpenseDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final ExpenseActivity activity;
    public final int hour;
    public final int minute;

    public ExpenseDateSetListener(ExpenseActivity activity, int hour, int minute) {
        this.activity = activity;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        try {
            ExpenseActivity activity = this.activity;
            int hour = this.hour;
            int minute = this.minute;
            
            Intrinsics.checkNotNullParameter(activity, "this$0");
            
            // Build date string
            StringBuilder sb = new StringBuilder();
            sb.append(year);
            sb.append("-");
            // DatePicker months are 0-based, hence the +1. For example, 2024, 11, 3 becomes
            // "2024-12-3".
            sb.append(month + 1);
            sb.append("-");
            sb.append(dayOfMonth);
            activity.currentDate = sb.toString();
            
            // Parse date and update display
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            // Single-digit month and day fields are accepted by SimpleDateFormat, so the unpadded
            // string parses.
            Date parsedDate = dateFormat.parse(activity.currentDate);
            Intrinsics.checkNotNullExpressionValue(parsedDate, "sDate");
            activity.updateDateTime(parsedDate);
            
            // Show TimePickerDialog
            TimePickerDialog timePickerDialog = new TimePickerDialog(
                activity,
                new ExpenseTimeSetListener(activity),
                hour,
                minute,
                false
            );
            // The picker opens only after currentDate is set, because ExpenseTimeSetListener
            // appends to it. The false argument gives a 12-hour picker.
            timePickerDialog.show();
        } catch (Throwable error) {
            // A ParseException reaches the caller unwrapped. currentDate keeps the new string, but
            // no time picker opens.
            throw rethrow(error);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
