/*
 * Handles a click by opening one of two dialogs, chosen by type. Type 0 opens a date picker on
 * today's date for an EditExpensesActivity. Any other type opens a non-cancelable date-format
 * dialog for a SettingsActivity, preselecting the stored "date_position" choice and wiring its two
 * buttons to VendorDismissClickListener and DateFormatClickListener.
 */
package app.jobs

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import com.vp.stock.manager.R
import com.vp.stock.manager.activity.EditExpensesActivity
import com.vp.stock.manager.activity.SettingsActivity
import java.util.Calendar

/**
 * The activity must be an EditExpensesActivity when type is 0 and a SettingsActivity for any other
 * type, or the matching cast below throws ClassCastException.
 */
class DialogClickListener(private val activity: AppCompatActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(type) {
            0 -> {
                val activity = activity as EditExpensesActivity
                val cal = Calendar.getInstance()
                val mYear = cal.get(Calendar.YEAR)
                // Calendar.MONTH is zero-based, which is the form DatePickerDialog takes, so it is
                // passed on unchanged.
                val mMonth = cal.get(Calendar.MONTH)
                val mDate = cal.get(Calendar.DAY_OF_MONTH)
                val mHour = cal.get(Calendar.HOUR_OF_DAY)
                val mMinute = cal.get(Calendar.MINUTE)
                // The picker itself takes only the date; the current hour and minute go to
                // EditExpenseDateSetListener instead.
                DatePickerDialog(
                    activity, EditExpenseDateSetListener(activity, mHour, mMinute),
                    mYear, mMonth, mDate)
                    .show()
            }
            else -> {
                val activity = activity as SettingsActivity
                val view = activity.layoutInflater.inflate(R.layout.custom_alert_date_format, null)
                val radioGroup = view.findViewById<View>(R.id.radioGroup) as RadioGroup
                val btnCancel = view.findViewById<View>(R.id.btnCancel) as AppCompatButton
                val btnOk = view.findViewById<View>(R.id.btnRetry) as AppCompatButton
                // Stored values 1 to 4 each check the matching radio button, and any other value
                // leaves none checked. A missing key reads as 1, so the first format is
                // preselected by default.
                if (activity.appPreferences.preferences
                        .getInt("date_position", 1) == 1
                ) {
                    radioGroup.check(R.id.radioDateFormat1)
                } else if (activity.appPreferences.preferences
                        .getInt("date_position", 1) == 2
                ) {
                    radioGroup.check(R.id.radioDateFormat2)
                } else if (activity.appPreferences.preferences
                        .getInt("date_position", 1) == 3
                ) {
                    radioGroup.check(R.id.radioDateFormat3)
                } else if (activity.appPreferences.preferences
                        .getInt("date_position", 1) == 4
                ) {
                    radioGroup.check(R.id.radioDateFormat4)
                }
                val alertDialog = AlertDialog.Builder(activity)
                    .setView(view)
                    .setCancelable(false)
                    .create()
                btnCancel.setOnClickListener(VendorDismissClickListener(1, alertDialog))
                // The OK button is the view with id btnRetry; its listener gets the radio group,
                // the activity and the dialog.
                btnOk.setOnClickListener(
                    DateFormatClickListener(radioGroup, activity, alertDialog)
                )
                alertDialog.show()
                // A transparent background leaves only the inflated layout's own background
                // visible.
                alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }
}
