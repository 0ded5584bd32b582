/*
 * Deletes one sales line in the database off the main thread, then reloads the sales list for the
 * activity's current customer and closes the dialog.
 */
package app.jobs

import androidx.appcompat.app.AlertDialog
import com.vp.stock.manager.database.model.SalesItem
import com.vp.stock.manager.activity.SalesListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteSalesItemJob(
    private val salesItem: SalesItem,
    private val activity: SalesListActivity,
    private val dialog: AlertDialog
) {

    suspend operator fun invoke() {
        // An id of zero returns at once, so nothing is deleted and the dialog stays open.
        if (salesItem.id == 0L) return
        val dbHandler = activity.dbHandler
        withContext(Dispatchers.Default) {
            dbHandler.deleteSalesItem(salesItem)
        }
        activity.displayData(activity.customerId)
        dialog.dismiss()
    }
}
