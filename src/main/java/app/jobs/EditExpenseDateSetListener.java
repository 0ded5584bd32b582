/*
 * First step of editing an expense's date and time. When a date is picked, it is written to the
 * edit activity's dateValue as year-month-day and parsed to refresh the date views. A time picker
 * then opens, and its listener appends the chosen time to the same string. The hour and minute
 * given at construction become the time picker's starting values.
 */
package app.jobs;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import com.vp.stock.manager.activity.EditExpensesActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class EditExpenseDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final EditExpensesActivity activity;
    public final int hour;
    public final int minute;

    public EditExpenseDateSetListener(EditExpensesActivity activity, 
                                      int hour, 
                                      int minute) {
        this.activity = activity;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        try {
            EditExpensesActivity activity = this.activity;
            int hour = this.hour;
            int minute = this.minute;
            
            Intrinsics.checkNotNullParameter(activity, "this$0");
            
            StringBuilder sb = new StringBuilder();
            sb.append(year);
            sb.append("-");
            // DatePicker months start at 0, so January arrives as 0 and is stored as 1. For
            // example, 2024, 0, 5 becomes "2024-1-5".
            sb.append(month + 1);
            sb.append("-");
            sb.append(dayOfMonth);
            activity.dateValue = sb.toString();
            
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            // SimpleDateFormat accepts single-digit month and day fields, so the unpadded string
            // parses against yyyy-MM-dd.
            Date parsedDate = dateFormat.parse(activity.dateValue);
            Intrinsics.checkNotNullExpressionValue(parsedDate, "sDate");
            
            activity.updateDateViews(parsedDate);
            
            // The last argument, false, opens the picker in 12-hour mode. Its result goes to
            // EditExpenseTimeSetListener for the same activity.
            TimePickerDialog timePickerDialog = new TimePickerDialog(
                activity,
                new EditExpenseTimeSetListener(activity),
                hour,
                minute,
                false
            );
            timePickerDialog.show();
        } catch (Throwable error) {
            // A parse failure reaches the caller unwrapped. dateValue already holds the new
            // string, but no time picker opens.
            throw rethrow(error);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
