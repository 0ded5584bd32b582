/*
 * Handles the date chosen on UpdateSalesActivity's picker. It builds the date as text and parses
 * it once. It then shows the date in the edtPurchaseDate field with the user's saved "date_format"
 * pattern, defaulting to dd/MM/yyyy. Finally it stores the date on the activity as zero-padded
 * yyyy-MM-dd text.
 */
package app.jobs;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.DatePicker;

import androidx.appcompat.widget.AppCompatEditText;

import com.vp.stock.manager.R;
import com.vp.stock.manager.activity.UpdateSalesActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateSalesDateListener implements DatePickerDialog.OnDateSetListener {

    public UpdateSalesDateListener(UpdateSalesActivity updateSalesActivity) {
        this.activity = updateSalesActivity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        try {
            UpdateSalesActivity updateSalesActivity = this.activity;
            Intrinsics.checkNotNullParameter(updateSalesActivity, "this$0");
            // The month is zero-based, so 1 is added, and the parts are not padded: 2024, month 2,
            // day 5 gives "2024-3-5", which the yyyy-MM-dd parse still reads as 5 March 2024.
            String str = year + "-" + (month + 1) + "-" + dayOfMonth;
            SharedPreferences sharedPreferences = updateSalesActivity.getSharedPreferences("vpnews24", Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "this.context!!.getSharedPreferences(\"vpnews24\", 0)");
            AppCompatEditText appCompatEditText = (AppCompatEditText) updateSalesActivity.findViewById(R.id.edtPurchaseDate);

            Locale locale = Locale.US;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(sharedPreferences.getString("date_format", "dd/MM/yyyy"), locale);

            Date parse = new SimpleDateFormat("yyyy-MM-dd", locale).parse(str);
            appCompatEditText.setText(simpleDateFormat.format(parse));
            // Formatting the parsed date again pads the stored value, so the example above is
            // saved as "2024-03-05".
            updateSalesActivity.setPurchaseDate(new SimpleDateFormat("yyyy-MM-dd", locale).format(parse));
        } catch (Throwable thrown) {
            // Checked exceptions such as ParseException leave onDateSet unwrapped, and the field
            // and stored date may then be left unchanged.
            throw rethrow(thrown);
        }
    }

    public final UpdateSalesActivity activity;

    // Rethrows checked exceptions such as ParseException unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
