package app.dao

import app.model.Sales
import app.model.SalesItem

suspend fun deleteSalesItemContinuation(databaseHelper: DatabaseHelper,
                                        salesItem: SalesItem) {
    val stock = databaseHelper.getStockByIdAndBarcode(salesItem.productId.toString(),salesItem.barcode.toString())
    if (stock != null) {
            // Deleting a sale returns its quantity to stock, e.g. 5 on hand plus 3 sold gives 8.
            stock.quantity = salesItem.quantity + stock.quantity
            databaseHelper.saveStock(stock)
        } else return
    val biill =  Sales()

    biill.id = salesItem.id
    biill.barcode = salesItem.barcode

    databaseHelper.updateSales(biill)
    databaseHelper.removeStock(salesItem.productId.toString(),"2")


}
