/*
 * Fills one expense row with the title, an optional category, the amount with a debit or credit
 * tag, and the time of day. It then sends row, edit and delete taps to an
 * ExpensesAdapter.ExpenseCallback. Everything is set in bind, which must run before the row is
 * shown and again each time the row is reused.
 */
package app.holder

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import adapters.ExpensesAdapter
import app.jobs.ExpenseDeleteListener
import com.vp.stock.manager.R
import java.text.SimpleDateFormat
import java.util.Locale
import com.vp.stock.manager.database.model.Expense
import utils.FontUtils

class ExpenseHolder(view: View) : RecyclerView.ViewHolder(view) {

    val title = view.findViewById<TextView>(R.id.txtTitle)
    val category = view.findViewById<TextView>(R.id.txtCategory)
    val amount = view.findViewById<TextView>(R.id.txtAmount)
    val type = view.findViewById<TextView>(R.id.txtType)
    val time = view.findViewById<TextView>(R.id.txtTime)
    val timeDescription = view.findViewById<TextView>(R.id.txtTimeDes)
    val layoutTime = view.findViewById<LinearLayout>(R.id.layoutTime)
    val editButton = view.findViewById<TextView>(R.id.txtEdit)
    val deleteButton = view.findViewById<TextView>(R.id.txtDelete)
    val layout = view.findViewById<LinearLayout>(R.id.layoutParrent)

    companion object {
        const val DEFAULT_TYPE = 0
    }

    /// ========================================
    // Main Bind
    // ========================================
    fun bind(
        activity: Activity,
        model: Expense,
        listener: ExpensesAdapter.ExpenseCallback
    ) {
        // The edit and delete labels are icon characters, so they need the material icon font to
        // render as symbols.
        editButton.typeface = FontUtils.getTypeface(
            editButton.context,
            FontUtils.MATERIAL_ICON_FONT
        )

        deleteButton.typeface = FontUtils.getTypeface(
            deleteButton.context,
            FontUtils.MATERIAL_ICON_FONT
        )

        title.text = model.title

        // Visibility is set in both branches so a reused row does not keep another expense's
        // category state.
        if (model.category.isNullOrBlank()) {
            category.visibility = View.GONE
        } else {
            category.visibility = View.VISIBLE
            category.text = model.category
        }

        // Two decimals in the default locale, so 12.5 becomes 12.50.
        amount.text = String.format("%.2f", model.amount)

        // Only the value 1 is marked as a red Dr debit; any other value, including 0, shows a
        // green Cr credit.
        if (model.inexpences == 1) {
            type.text = "Dr"
            type.setTextColor(ContextCompat.getColor(activity, R.color.red))
        } else {
            type.text = "Cr"
            type.setTextColor(ContextCompat.getColor(activity, R.color.green))
        }

        // inexdate must be in this 24-hour form. A null value throws at the !!, and a value that
        // does not match makes parse throw. A stored 14:05:00 shows as 02:05 with PM beside it.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val date = inputFormat.parse(model.inexdate!!)

        time.text = SimpleDateFormat("hh:mm", Locale.US).format(date)
        timeDescription.text = SimpleDateFormat("aa", Locale.US).format(date)

        layout.setOnClickListener(ExpenseLayoutClickListener(listener, model))
        editButton.setOnClickListener(ExpenseEditClickListener(listener, model))
        deleteButton.setOnClickListener(ExpenseDeleteListener(1, listener, model))
    }
}
