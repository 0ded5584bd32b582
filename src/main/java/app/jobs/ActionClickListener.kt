/*
 * Handles clicks for two screens, chosen by mode at construction. In mode 0 it sends the typed
 * product name to the product list through the purchase screen's launcher. Otherwise it reuses the
 * account-name dialog layout to edit the stored low stock limit and gives the dialog to the
 * listeners on its buttons.
 */
package app.jobs

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.textfield.TextInputEditText
import com.vp.stock.manager.R
import com.vp.stock.manager.activity.AddPurchaseActivity
import com.vp.stock.manager.activity.ProductListActivity
import com.vp.stock.manager.activity.SettingsActivity

// mode 0 opens the product list from AddPurchaseActivity, any other mode shows the low stock limit dialog in SettingsActivity
class ActionClickListener(
    val owner: Any,
    val mode: Int,
) : android.view.View.OnClickListener {

    override fun onClick(view: android.view.View) {
        when (mode) {

            0 -> {
                // When mode is 0, owner must be an AddPurchaseActivity, or the cast throws.
                val activity = owner as AddPurchaseActivity
                val intent = Intent(activity, ProductListActivity::class.java)
                intent.putExtra("come_from", 2)
                intent.putExtra(
                    "productName",
                    activity.findViewById<TextInputEditText>(R.id.edtProductName).text.toString()
                )
                // The product list starts through the activity's launcher, so its result goes to
                // that launcher's callback rather than to this listener.
                activity.cameraPermissionLauncher.launch(intent)
            }

            else -> {
                val activity = owner as SettingsActivity
                val dialogView = activity.layoutInflater.inflate(R.layout.custom_alert_accoutname, null)
                val txtTitle = dialogView.findViewById<TextView>(R.id.txtTitle)
                val txtSubTitle = dialogView.findViewById<TextView>(R.id.txtSubTitle)
                val edtName = dialogView.findViewById<EditText>(R.id.edtName)
                val edtLowStock = dialogView.findViewById<EditText>(R.id.edtLowStock)
                val btnCancel = dialogView.findViewById<AppCompatButton>(R.id.btnCancel)
                val btnAdd = dialogView.findViewById<AppCompatButton>(R.id.btnRetry)
                // The shared layout is switched to the low stock form by showing the subtitle and
                // number field and hiding the name field.
                txtTitle.text = "Low Stock Limit"
                txtSubTitle.visibility = View.VISIBLE
                edtLowStock.visibility = View.VISIBLE
                edtName.visibility = View.GONE
                txtSubTitle.text =
                    "Given number to set in limit for low stock, product unit count below given value to show alert. ex: 5"
                // Falls back to 5 when no limit has been saved.
                val value = activity.appPreferences
                    .preferences.getInt(
                        "low_stock_limit", 5
                    )
                // The value is made text first, because setText with an Int would be read as a
                // string resource id.
                edtLowStock.setText("" + value)
                edtLowStock.setSelection(edtLowStock.text.length)
                edtLowStock.hint = "Enter Low stock value"
                // Not cancelable, so only the two buttons close the dialog.
                val builder: AlertDialog.Builder = AlertDialog.Builder(activity).setView(dialogView).setCancelable(false)
                val alert = builder.create()
                btnCancel.setOnClickListener(MultiActionClickListener(2, alert))
                btnAdd.setOnClickListener(LowStockLimitClickListener(edtLowStock, activity, alert))
                alert.show()


                // Runs after show and replaces the window's default background with a transparent
                // one, so only the inflated layout is drawn.
                alert.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }
}
