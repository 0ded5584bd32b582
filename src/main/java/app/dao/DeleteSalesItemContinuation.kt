/*
 * Reverses a sale: the sold units are added back to the stock matched by product id and barcode,
 * then the sales record and the latest profit-loss entry for code "2" are deleted; with no
 * matching stock nothing is deleted.
 */
package app.dao

import com.vp.stock.manager.database.model.Sales
import com.vp.stock.manager.database.model.SalesItem

suspend fun deleteSalesItemContinuation(databaseHelper: DatabaseHelper,
                                        salesItem: SalesItem) {
    val stock = databaseHelper.getStockByIdAndBarcode(salesItem.productid.toString(),salesItem.bcode.toString())
    if (stock != null) {
            stock.unit = salesItem.unit + stock.unit
            databaseHelper.saveStock(stock)
        } else return
    val sales =  Sales()

    sales.id = salesItem.id
    sales.bcode = salesItem.bcode

    databaseHelper.deleteSales(sales)
    databaseHelper.deleteLatestProfitLoss(salesItem.productid.toString(),"2")


}
