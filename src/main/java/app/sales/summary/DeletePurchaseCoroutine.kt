/*
 * For a purchase with a nonzero id, deletes it on the Default dispatcher, then reloads the
 * fragment's purchases and dismisses the dialog; an id of 0 does nothing.
 */
package app.sales.summary

import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.vp.stock.manager.database.model.PurchaseItem

suspend fun ProductSummaryFragment.deletePurchaseCoroutine(
    purchaseItem: PurchaseItem,
    dialog: AlertDialog
) {


    if (purchaseItem.id != 0L) {

        withContext(Dispatchers.Default) {
            dbHandler.deletePurchaseItem(purchaseItem)
        }
        loadPurchases()
        dialog.dismiss()

    }
}
