/*
 * Takes the date picked in a DatePickerDialog and stores it on the sales invoice screen twice: as
 * display text in the user's saved date format and as a yyyy-MM-dd value. The format is read from
 * shared preferences on every pick, so a changed setting applies to the next date chosen.
 */
package app.jobs;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.DatePicker;

import androidx.appcompat.widget.AppCompatTextView;

import com.vp.stock.manager.R;
import com.vp.stock.manager.activity.SalesInvoiceActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class SalesInvoiceDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final SalesInvoiceActivity activity;

    public SalesInvoiceDateSetListener(SalesInvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        SalesInvoiceActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // DatePicker months start at 0, hence the +1. Month 0 and day 5 give "Y-1-5", and the
        // yyyy-MM-dd parse below still accepts the single digits.
        String str = year + "-" + (month + 1) + "-" + day;
        SharedPreferences prefs = activity.getSharedPreferences("vpnews24", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(prefs, "this.context!!.getSharedPreferences(\"vpnews24\", 0)");
        // When no date_format key is stored, the pattern dd/MM/yyyy is used.
        String format = prefs.getString("date_format", "dd/MM/yyyy");
        Date parse;
        try {
            parse = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(str);
        } catch (ParseException e) {
            // The input comes from picker integers, so this parse is not expected to fail; if it
            // does, sneakyThrow rethrows the checked ParseException without wrapping it.
            throw sneakyThrow(e);
        }
        ((AppCompatTextView) activity.findViewById(R.id.txtPurchaseDate))
                .setText(new SimpleDateFormat(format, Locale.US).format(parse));
        // The stored value is written back in zero-padded form, so "Y-1-5" becomes "Y-01-05"
        // whatever display format the user chose.
        activity.setSelectedDate(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(parse));
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
