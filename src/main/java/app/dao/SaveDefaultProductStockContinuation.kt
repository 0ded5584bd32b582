package app.dao

import com.vp.stock.manager.database.model.Stock
import com.vp.stock.manager.database.model.SummaryProfitLoss
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

suspend fun saveDefaultProductStockContinuation( productId: Long,databaseHelper: DatabaseHelper,quantity:String) {
    // Only a positive product id refers to a saved product; zero or less does nothing.
    if (productId > 0) {
        var product = databaseHelper.getProduct(productId)
        /// create stock default

        product?.let { savedProduct ->
            val existingStock = databaseHelper.getStockByIdAndBarcode(savedProduct.id.toString(),savedProduct.bcode.toString())

            if (existingStock == null) {
                val stock = Stock()

                stock.bcode = savedProduct.bcode
                stock.productid = productId
                stock.unit = quantity.toDouble()
                databaseHelper.saveStock(stock)
            } else {
                // Fill in the quantity of an existing stock that is still empty
                if (existingStock.unit == 0.0) {
                    existingStock.unit = quantity.toDouble()
                    databaseHelper.saveStock(existingStock)
                }

            }
            // Create or update the SummaryProfitLoss record
            val summaryRecord = databaseHelper.database!!.getReportDao().getByProductId(savedProduct.id.toString())

            if (summaryRecord != null) {
                // The opening stock is set once, only while still 0.0 and only for a positive
                // value, e.g. "12.5" sets it to 12.5 but "0" leaves it unchanged.
                if (summaryRecord.openingStock == 0.0 && quantity.toDouble() > 0) {
                    summaryRecord.openingStock = quantity.toDouble()


                    summaryRecord.updatedtime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(
                        Date()
                    )

                    databaseHelper.saveSummaryProfitLoss(summaryRecord)
                }
            } else {
                // A new summary takes its product id and name from the stored product, with
                // matching created and updated times.
                val summary = SummaryProfitLoss()
                summary.productid = savedProduct.id
                summary.productName = savedProduct.productName
                summary.openingStock = quantity.toDouble()
                summary.createdtime =
                   SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format( java.util.Date())
                summary.updatedtime =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(java.util.Date())

                databaseHelper.saveSummaryProfitLoss(summary)
            }


        }

    }
}
