package app.sales.summary

import androidx.appcompat.app.AlertDialog
import com.vp.stock.manager.database.model.SalesItem

/**
 * The OK button of the sales delete dialog (DeleteSaleClickListener). The fragment's scope uses
 * Dispatchers.Main, so the delete and the list reload both run on the main thread, where touching
 * views is allowed.
 */
suspend fun SalesSummaryFragment.deleteSaleContinuation(item: SalesItem, mAlertDialog: AlertDialog) {
    // A sale whose id equals initialValue (0) is not deleted, and the dialog then stays open.
    if (item.id != SalesSummaryFragment.initialValue.toLong()) {
        dbHandler.deleteSalesItem(item)
        // The list is reloaded before the dismiss, so the deleted sale is already gone from it
        // when the dialog closes.
        loadSalesList()
        mAlertDialog.dismiss()
    }
}
