package app.dao

import app.model.Purchase
import app.model.PurchaseItem

suspend fun deletePurchaseItemContinuation(databaseHelper: DatabaseHelper, purchaseItem: PurchaseItem) {
    // Stock is looked up by product id and barcode. With no matching stock the function returns
    // before any purchase record is written.
    val stock = databaseHelper.getStockByIdAndBarcode(purchaseItem.productId.toString(),purchaseItem.barcode.toString())
    if (stock != null) {
        // Quantity is only reduced when enough is on hand, so stock never goes negative; otherwise
        // the purchase record is still written.
        if (stock.quantity>=purchaseItem.quantity) {

            stock.quantity = stock.quantity - purchaseItem.quantity
            databaseHelper.saveStock(stock)
        }
    } else return
    val biill = Purchase()
    biill.id = purchaseItem.id
    biill.barcode = purchaseItem.barcode
    databaseHelper.addPurchase(biill)
    databaseHelper.removeStock(purchaseItem.productId.toString(),"1")

}
