/*
 * Deletes an invoice's sales and then the invoice through the activity's database handler. It then
 * switches to the main thread to show a confirmation toast and close the activity.
 */
package app.jobs

import android.widget.Toast
import com.vp.stock.manager.database.model.Invoice
import com.vp.stock.manager.activity.SalesInvoiceActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteInvoiceRecordTask(private val activity: SalesInvoiceActivity, private val invoice: Invoice?) {
    suspend fun invokeSuspend() {
        // Every sale in activity.salesList is deleted before the invoice is removed.
        for (sales in activity.salesList) {
            activity.dbHandler.deleteSales(sales)
        }
        // A null invoice skips only this delete; the sales have already been removed.
        invoice?.let { activity.dbHandler.deleteInvoice(it) }
        withContext(Dispatchers.Main) {
            Toast.makeText(activity.applicationContext, "Invoice deleted successfully!", Toast.LENGTH_LONG).show()
            activity.finish()
        }
    }
}
