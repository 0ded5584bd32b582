/*
 * Deletes a saved purchase, reloads the activity's purchase list and closes the dialog; a purchase
 * whose id is 0 changes nothing.
 */
package app.jobs

import androidx.appcompat.app.AlertDialog
import com.vp.stock.manager.database.model.PurchaseItem
import com.vp.stock.manager.activity.PurchaseListActivity

object DeletePurchaseCoroutine {
    suspend fun PurchaseListActivity.invoke(purchase: PurchaseItem, alertDialog: AlertDialog) {
        if (purchase.id != 0L) {
            dbHandler.deletePurchaseItem(purchase)
            loadPurchases()
            alertDialog.dismiss()
        }
    }
}
