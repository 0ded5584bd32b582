/*
 * Reads the total shown on the invoice screen and opens a cancelable summary dialog with it, the
 * invoice number and the status, keeping the dialog in the activity's statusDialog field.
 */
package app.jobs

import androidx.appcompat.widget.AppCompatTextView
import app.sales.summary.InvoiceSummaryDialog
import com.vp.stock.manager.R
import com.vp.stock.manager.activity.SalesInvoiceActivity

class SalesInvoiceSummaryJob(
    private val invoiceNumber: String,
    private val activity: SalesInvoiceActivity,
    private val status: Int
) {

    suspend operator fun invoke() {
        // The amount is passed on as the on-screen text, not recomputed from the sales lines.
        val amount =
            activity.findViewById<AppCompatTextView>(R.id.txtTotalAmount).text.toString()
        activity.statusDialog =
            InvoiceSummaryDialog(invoiceNumber, amount, status, activity.statusListener)
        activity.statusDialog!!.isCancelable = true
        // The fresh dialog is shown under its own tag.
        activity.statusDialog!!.show(
            activity.supportFragmentManager,
            activity.statusDialog!!.tag
        )
    }
}
