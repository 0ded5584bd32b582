/*
 * Fills one invoice row with its number, creation date, customer name, item count and a total
 * prefixed with the currency. The row is coloured by invoice type, and row taps go to
 * InvoiceAdapter.InvoiceCallback. The currency is read from the shared preferences file on every
 * bind, so a changed setting appears the next time the row is bound.
 */
package app.holder

import android.app.Activity
import android.content.Context
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import adapters.InvoiceAdapter
import com.vp.stock.manager.R
import java.text.SimpleDateFormat
import java.util.Locale
import com.vp.stock.manager.database.model.Invoice
import utils.FontUtils

class InvoiceHolder(view: View) : RecyclerView.ViewHolder(view) {

    val divider = view.findViewById<LinearLayout>(R.id.dividerView)
    val invoiceNumber = view.findViewById<TextView>(R.id.txtInvoiceNumber)
    val invoiceDate = view.findViewById<TextView>(R.id.txtInvoiceDate)
    val customerName = view.findViewById<TextView>(R.id.textName)
    val image = view.findViewById<TextView>(R.id.txtInvoiceIcon)
    val totalItemCount = view.findViewById<TextView>(R.id.textTotalItemCount)
    val totalPayAmount = view.findViewById<TextView>(R.id.textTotalAmount)

    val layout = view.findViewById<LinearLayout>(R.id.layoutParrent)

    fun bind(
        activity: Activity,
        model: Invoice,
        callback: InvoiceAdapter.InvoiceCallback
    ) {
        // The icon view shows a glyph code, which renders only in the solid icon font.
        image.typeface = FontUtils.getTypeface(
            image.context,
            FontUtils.ICON_FONT_SOLID
        )


        // createdtime is stored in 24-hour form and shown with a month name and a 12-hour clock.
        // For example, a stored 14:05:00 ends as 02:05 PM after the day, month and year. A value
        // that does not match the input pattern makes parse throw.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val outputFormat = SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.US)

        val inputDate = model.createdtime
        val outputDate = outputFormat.format(inputFormat.parse(inputDate))

        invoiceNumber.text = model.invoiceNumber
        invoiceDate.text = outputDate
        customerName.text = model.name
        // The count is appended as text, so a count of 3 reads "Number of items : 3".
        totalItemCount.text = "Number of items : " + model.itemCount

        val preferences = activity.getSharedPreferences(
            "vpnews24",
            Context.MODE_PRIVATE
        )
        // With no saved currency the total shows the amount alone.
        val currency = preferences.getString("app_currency", "")

        // For example, a saved currency of USD and an amount of 12.5 give "USD 12.50".
        totalPayAmount.text = currency + " " + String.format("%.2f", model.amount)

        // Type 1 (a purchase invoice) is drawn green with one icon glyph; every other type is drawn
        // red with another.
        if (model.type == 1) {
            invoiceNumber.setTextColor(ContextCompat.getColor(activity, R.color.green))
            image.setTextColor(ContextCompat.getColor(activity, R.color.green))
            image.text = Html.fromHtml("&#xf543;")
        } else {
            invoiceNumber.setTextColor(ContextCompat.getColor(activity, R.color.red))
            image.setTextColor(ContextCompat.getColor(activity, R.color.red))
            image.text = Html.fromHtml("&#xf4c0;")
        }

        // The click listener is rebuilt on each bind so it carries the invoice shown now.
        layout.setOnClickListener(InvoiceClickListener(callback, model))
    }
}
