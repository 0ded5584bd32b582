package app.jobs

import androidx.appcompat.widget.AppCompatTextView
import app.sales.summary.InvoiceSummaryDialog
import com.vp.stock.manager.R
import com.vp.stock.manager.activity.SalesInvoiceActivity

/**
 * Shows the invoice summary bottom sheet for a just-saved invoice.
 */
class UpdatePurchaseRecordsSheetJob(
    private val invoiceNumber: String,
    private val activity: SalesInvoiceActivity,
    private val status: Int
) {

    suspend operator fun invoke() {
        val amount =
            activity.findViewByIdCached<AppCompatTextView>(R.id.txtTotalAmount).text.toString()
        activity.bottomSheetFragment =
            InvoiceSummaryDialog(invoiceNumber, amount, status, activity.calback)
        activity.bottomSheetFragment.isCancelable = true
        // Dismiss runs before show on the fresh dialog, then it is shown under its own tag.
        activity.bottomSheetFragment.dismiss()
        activity.bottomSheetFragment.show(
            activity.supportFragmentManager,
            activity.bottomSheetFragment.tag
        )
    }
}
