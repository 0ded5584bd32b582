/*
 * Handles clicks for two screens, chosen by mode. Mode 0 starts the expense update for the edit
 * screen. Any other mode opens a non-cancelable dialog that edits the stored account name. The
 * dialog's buttons get listeners that hold the dialog, so they can act on it.
 */
package app.jobs

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import app.ui.MenuClickListener
import com.vp.stock.manager.R
import com.vp.stock.manager.activity.EditExpensesActivity
import com.vp.stock.manager.activity.updateExpenseInBackground
import com.vp.stock.manager.activity.SettingsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// mode 0 starts the expense update in EditExpensesActivity, any other mode shows the account name dialog in SettingsActivity
class ExpenseClickListener(
    val owner: Any,
    val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: android.view.View) {
        when (mode) {

            0 -> {
                // When mode is 0, owner must be an EditExpensesActivity, or the cast throws.
                val activity = owner as EditExpensesActivity
                // The update starts in a new Main scope, so onClick returns at once without
                // waiting for it.
                CoroutineScope(Dispatchers.Main).launch { updateExpenseInBackground(activity) }
            }

            else -> {
                val activity = owner as SettingsActivity
                val dialogView =
                    activity.layoutInflater.inflate(R.layout.custom_alert_accoutname, null)
                val edtName = dialogView.findViewById<EditText>(R.id.edtName)
                val btnCancel = dialogView.findViewById<AppCompatButton>(R.id.btnCancel)
                val btnAdd = dialogView.findViewById<AppCompatButton>(R.id.btnRetry)
                // With no saved name, the field is filled with the text "Enter Account Name" as
                // real content, not as a hint.
                edtName.setText(activity.appPreferences
                        .preferences.getString(
                            "account_name", "Enter Account Name"
                        )
                )
                // Puts the cursor after the existing text so typing appends.
                edtName.setSelection(edtName.text.length)
                val builder: AlertDialog.Builder =
                    AlertDialog.Builder(activity).setView(dialogView).setCancelable(false)
                val alert = builder.create()
                btnCancel.setOnClickListener(MenuClickListener(alert, 2))
                btnAdd.setOnClickListener(AccountNameClickListener(edtName, activity, alert))
                alert.show()


                // Runs after show and replaces the window background with a transparent one, so
                // only the layout's own shape is drawn.
                alert.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }
}
