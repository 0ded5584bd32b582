/*
 * Handles the date chosen on UpdatePurchaseActivity's picker. It stores the date on the activity
 * as zero-padded yyyy-MM-dd text, then shows it in the purchase date field in the user's saved
 * display pattern. Storage and display stay separate, so purchaseDate keeps one fixed format
 * whatever pattern the user chose.
 */
package app.jobs;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.DatePicker;

import androidx.appcompat.widget.AppCompatEditText;

import com.vp.stock.manager.R;
import com.vp.stock.manager.activity.UpdatePurchaseActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class UpdatePurchaseDateListener implements DatePickerDialog.OnDateSetListener {
  public UpdatePurchaseDateListener(UpdatePurchaseActivity updatePurchaseActivity) {
    this.activity = updatePurchaseActivity;
  }

  @Override
  public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
    try {
      UpdatePurchaseActivity updatePurchaseActivity = this.activity;
      Intrinsics.checkNotNullParameter(updatePurchaseActivity, "this$0");

      Locale locale = Locale.US;
      // DatePicker months are zero-based, so month + 1 is stored, zero-padded like every stored
      // date, e.g. 2024, month 2, day 5 gives "2024-03-05".
      updatePurchaseActivity.purchaseDate = String.format(locale, "%04d-%02d-%02d", year, month + 1, dayOfMonth);

      // "date_format" falls back to "dd/MM/yyyy" when unset.
      SharedPreferences sharedPreferences = updatePurchaseActivity.getSharedPreferences("vpnews24", Context.MODE_PRIVATE);
      // The display step parses purchaseDate back with yyyy-MM-dd and formats it with the saved
      // pattern; with the fallback, "2024-03-05" shows as "05/03/2024".
      Intrinsics.checkNotNullExpressionValue(sharedPreferences, "this.context!!.getSharedPreferences(\"vpnews24\", 0)");


      ((AppCompatEditText) updatePurchaseActivity.findViewById(R.id.edtPurchaseDate)).setText(new SimpleDateFormat(sharedPreferences.getString("date_format", "dd/MM/yyyy"), locale).format(new SimpleDateFormat("yyyy-MM-dd", locale).parse(updatePurchaseActivity.purchaseDate)));
    } catch (Throwable thrown) {
      // Any failure, such as a ParseException or an invalid saved pattern, propagates unwrapped,
      // and purchaseDate has already been updated by then.
      throw rethrow(thrown);
    }
  }

  public final UpdatePurchaseActivity activity;

  // Rethrows checked exceptions such as ParseException unchanged.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
