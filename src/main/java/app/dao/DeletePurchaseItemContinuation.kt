package app.dao

import com.vp.stock.manager.database.model.Purchase
import com.vp.stock.manager.database.model.PurchaseItem

suspend fun deletePurchaseItemContinuation(databaseHelper: DatabaseHelper, purchaseItem: PurchaseItem) {
    // Stock is looked up by product id and barcode. With no matching stock the function returns
    // before any purchase record is deleted.
    val stock = databaseHelper.getStockByIdAndBarcode(purchaseItem.productId.toString(),purchaseItem.bcode.toString())
    if (stock != null) {
        // Quantity is only reduced when enough is on hand, so stock never goes negative; otherwise
        // the purchase record is still deleted.
        if (stock.unit>=purchaseItem.unit) {

            stock.unit = stock.unit - purchaseItem.unit
            databaseHelper.saveStock(stock)
        }
    } else return
    val purchase = Purchase()
    purchase.id = purchaseItem.id
    purchase.bcode = purchaseItem.bcode
    databaseHelper.deletePurchase(purchase)
    databaseHelper.deleteLatestProfitLoss(purchaseItem.productId.toString(),"1")

}
