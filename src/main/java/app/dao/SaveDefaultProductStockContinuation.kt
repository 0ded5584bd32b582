package app.dao

import app.model.StockRecord
import app.model.SummaryProfitLoss
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

suspend fun saveDefaultProductStockContinuation( row: Long,databaseHelper: DatabaseHelper,quantity:String) {
    // Only a positive row id refers to a saved product; zero or less does nothing.
    if (row > 0) {
        var product = databaseHelper.getProduct(row)
        /// create stock default

        product?.let { savedProduct ->
            val existingStock = databaseHelper.getStockByIdAndBarcode(savedProduct.id.toString(),savedProduct.barcode.toString())

            if (existingStock == null) {
                val stock = StockRecord()

                stock.barcode = savedProduct.barcode
                stock.productId = row
                stock.quantity = quantity.toDouble()
                stock.unitId = savedProduct.unitId
                databaseHelper.saveStock(stock)
            } else {
                // Fill in the quantity of an existing stock that is still empty
                if (existingStock.quantity == 0.0) {
                    existingStock.quantity = quantity.toDouble()
                    existingStock.unitId = savedProduct.unitId
                    databaseHelper.saveStock(existingStock)
                }

            }
            // Create or update the SummaryProfitLoss record
            val summaryRecord = databaseHelper.database.getReportDao().getByKey(savedProduct.id.toString())

            if (summaryRecord != null) {
                // The purchase price is set once, only while still 0.0 and only for a positive
                // value, e.g. "12.5" sets it to 12.5 but "0" leaves it unchanged.
                if (summaryRecord.purchasePrice == 0.0 && quantity.toDouble() > 0) {
                    summaryRecord.purchasePrice = quantity.toDouble()


                    summaryRecord.updatedAt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(
                        Date()
                    )

                    databaseHelper.saveSummaryProfitLoss(summaryRecord)
                }
            } else {
                // A new summary takes its product id and name from the stored product, with
                // matching created and updated times.
                val summary = SummaryProfitLoss()
                summary.productId = savedProduct.id
                summary.productName = savedProduct.name
                summary.purchasePrice = quantity.toDouble()
                summary.createdAt =
                   SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format( java.util.Date())
                summary.updatedAt =
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(java.util.Date())

                databaseHelper.saveSummaryProfitLoss(summary)
            }


        }

    }
}
