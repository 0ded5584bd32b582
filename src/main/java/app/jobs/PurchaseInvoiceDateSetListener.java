/*
 * Handles a date picked for a purchase invoice. It rebuilds the picked day as a yyyy-MM-dd date,
 * shows it in the purchase-date field using the date format stored in the "vpnews24" preferences,
 * and gives the activity the same day in yyyy-MM-dd form. Any exception along the way is rethrown
 * unchecked through sneakyThrow.
 */
package app.jobs;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.DatePicker;

import androidx.appcompat.widget.AppCompatTextView;

import com.vp.stock.manager.R;
import com.vp.stock.manager.activity.PurchaseInvoiceActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseInvoiceDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final PurchaseInvoiceActivity activity;

    public PurchaseInvoiceDateSetListener(PurchaseInvoiceActivity purchaseInvoiceActivity) {
        this.activity = purchaseInvoiceActivity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        try {
            PurchaseInvoiceActivity purchaseInvoiceActivity = this.activity;
            Intrinsics.checkNotNullParameter(purchaseInvoiceActivity, "this$0");
            // DatePicker months are zero-based, so 1 is added. Day and month are not zero-padded,
            // yet the numeric fields of the yyyy-MM-dd pattern still parse a single digit such as
            // 3.
            String str = year + "-" + (month + 1) + "-" + dayOfMonth;
            Locale locale = Locale.US;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
            SharedPreferences sharedPreferences = purchaseInvoiceActivity.getSharedPreferences("vpnews24", Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "this.context!!.getSharedPreferences(\"vpnews24\", 0)");
            // The display pattern falls back to dd/MM/yyyy when no "date_format" has been saved.
            String string = sharedPreferences.getString("date_format", "dd/MM/yyyy");
            Date parse = simpleDateFormat.parse(str);
            ((AppCompatTextView) purchaseInvoiceActivity.findViewById(R.id.txtPurchaseDate)).setText(new SimpleDateFormat(string, locale).format(parse));
            // The value stored on the activity always uses yyyy-MM-dd, whatever the display
            // pattern.
            purchaseInvoiceActivity.setSelectedDate(new SimpleDateFormat("yyyy-MM-dd", locale).format(parse));
        } catch (Throwable throwable) {
            // A ParseException from parse or an IllegalArgumentException from a bad stored pattern
            // leaves onDateSet unchanged. The field and the selected date are then left as they
            // were.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions such as ParseException without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time and the original exception
        // propagates. The method never returns normally.
        throw (T) thrown;
    }
}
