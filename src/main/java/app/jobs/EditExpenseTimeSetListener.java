/*
 * Second step of editing an expense's date. It appends the time chosen in the picker to the date
 * string that the date listener left in dateValue, parses the result and refreshes the activity's
 * date views. It relies on dateValue already holding a year-month-day string when the time is set.
 */
package app.jobs;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.vp.stock.manager.activity.EditExpensesActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class EditExpenseTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final EditExpensesActivity activity;

    public EditExpenseTimeSetListener(EditExpensesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hour, int minute) {
        try {
            EditExpensesActivity activity = this.activity;
            
            Intrinsics.checkNotNullParameter(activity, "this$0");
            
            // Removes a midnight suffix, if one is present, so the time is appended to the bare
            // date and not after a second time part.
            activity.dateValue = activity.dateValue.replace(" 00:00:00", "");
            
            StringBuilder sb = new StringBuilder();
            sb.append(activity.dateValue).append(' ').append(hour).append(':');
            // For example, "2024-1-5" with 9:07 becomes "2024-1-5 9:7:00", the numbers written
            // unpadded. Lenient parsing turns it into 09:07:00.
            activity.dateValue = sb.append(minute).append(":00").toString();
            
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            // HH matches the picker's 0–23 hour. A parse failure escapes through rethrow, leaving
            // dateValue holding the new string while the views stay unchanged.
            Date parsedDate = dateFormat.parse(activity.dateValue);
            Intrinsics.checkNotNullExpressionValue(parsedDate, "sDate2");
            
            activity.updateDateViews(parsedDate);
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
