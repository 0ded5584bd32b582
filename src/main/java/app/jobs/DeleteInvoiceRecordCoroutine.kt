/*
 * Deletes every purchase held by the invoice activity, then the invoice record, then shows a
 * confirmation toast and closes the activity. The deletes run on the caller's dispatcher. Only the
 * toast step switches to Dispatchers.Main, because it touches UI.
 */
package app.jobs

import android.widget.Toast
import com.vp.stock.manager.activity.PurchaseInvoiceActivity
import com.vp.stock.manager.database.model.Invoice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteInvoiceRecordCoroutine(private val activity: PurchaseInvoiceActivity, private val invoice: Invoice?) {

    suspend fun run() {
        // The loop reads activity.purchases as it stands and does not clear it.
        for (purchase in activity.purchases) {
            activity.dbHandler.deletePurchase(purchase)
        }
        // A null invoice skips the delete, but the purchases are still deleted and the toast is
        // still shown.
        invoice?.let { activity.dbHandler.database!!.getInvoiceDao().delete(it) }
        withContext(Dispatchers.Main) {
            DeleteInvoiceToastCoroutine(activity).run()
        }
    }

    class DeleteInvoiceToastCoroutine(private val activity: PurchaseInvoiceActivity) {
        suspend fun run() {
            Toast.makeText(activity.applicationContext,
                    "Invoice deleted successfully!",
                    Toast.LENGTH_LONG).show()
            activity.finish()
        }
    }
}
