/*
 * Time step of setting a new expense's date. The chosen hour and minute are appended to the
 * currentDate string left by ExpenseDateSetListener, and the full value is parsed and shown
 * through updateDateTime. currentDate must already hold a date, or the parse fails.
 */
package app.jobs;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.vp.stock.manager.activity.ExpenseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class ExpenseTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final ExpenseActivity activity;

    public ExpenseTimeSetListener(ExpenseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hour, int minute) {
        try {
            ExpenseActivity activity = this.activity;
            
            Intrinsics.checkNotNullParameter(activity, "this$0");
            
            // Strip the default time part
            activity.currentDate = activity.currentDate.replace(" 00:00:00", "");
            
            // Append new time
            StringBuilder sb = new StringBuilder();
            // After the strip, currentDate holds only the date, so the rebuilt value carries a
            // single time part. The picker supplies the hour as 0–23 even when it displays 12-hour
            // time.
            sb.append(activity.currentDate);
            sb.append(' ').append(hour).append(':');
            // For example, "2024-12-3" at 14:5 gives "2024-12-3 14:5:00", the minute written
            // unpadded. Lenient SimpleDateFormat still reads it as 14:05.
            activity.currentDate = sb.append(minute).append(":00").toString();
            
            // Parse date and update display
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            // HH matches that 0–23 hour, so 14 is read as two in the afternoon without needing an
            // AM/PM marker.
            Date parsedDate = dateFormat.parse(activity.currentDate);
            Intrinsics.checkNotNullExpressionValue(parsedDate, "sDate");
            activity.updateDateTime(parsedDate);
        } catch (Throwable error) {
            // On a parse failure, currentDate already holds the new string, but updateDateTime is
            // not called.
            throw rethrow(error);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
