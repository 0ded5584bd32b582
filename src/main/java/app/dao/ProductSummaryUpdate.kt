package app.dao

import com.vp.stock.manager.database.model.Product
import com.vp.stock.manager.database.model.SummaryProfitLoss
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Writes the product's purchase and sales totals of one month ("yyyy", "MM") into its
 * SummaryProfitLoss row of that month, with the stock in hand as closing stock.
 */
class ProductSummaryUpdate(
    private val year: String,
    private val month: String,
    private val helper: DatabaseHelper,
    private val product: Product
) {
    fun run() {
        // Throws if the helper's database is null.
        val database = helper.database!!
        val start = "$year-$month-01 00:00:00"
        // The bounds are compared as text against stored "yyyy-MM-dd HH:mm:ss" times. Day 31 still
        // closes shorter months, since "-02-31" sorts after every February time. year and month
        // must be zero-padded ("03", not "3"), or the range misses the rows.
        val end = "$year-$month-31 23:59:59"
        // Locale.US keeps the digits ASCII, so these times order correctly as text.
        val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        // Reuses the product's row updated within this month, or else starts a fresh row stamped
        // now.
        val summary = database.getReportDao().getByProductAndUpdatedTimeRange("${product.id}", start, end)
            ?: SummaryProfitLoss().apply {
                productid = product.id
                createdtime = now
            }
        summary.productName = product.productName
        database.getPurchaseDao().getPurchaseSummary("${product.id}", start, end).use {
            // An aggregate row always comes back. When no rows matched, the sums are NULL and
            // getDouble reads them as 0.
            if (it.moveToFirst()) {
                summary.purchaseUnit = it.getDouble(it.getColumnIndexOrThrow("purchaseUnit"))
                summary.purchaseAmount = it.getDouble(it.getColumnIndexOrThrow("purchaseAmount"))
            }
        }
        database.getSalesDao().getSalesSummary("${product.id}", start, end).use {
            if (it.moveToFirst()) {
                summary.salesUnit = it.getDouble(it.getColumnIndexOrThrow("salesUnit"))
                summary.salesAmount = it.getDouble(it.getColumnIndexOrThrow("salesAmount"))
            }
        }
        // Stock in hand closes the month; a month without an opening stock opened with what was
        // in hand before its purchases and sales.
        val closing = helper.getStockByIdAndBarcode("${product.id}", "${product.bcode}")?.unit ?: 0.0
        summary.closingStock = closing
        if (summary.openingStock == null) {
            // Set only while empty, so later runs keep the first opening stock. Example: 12 in
            // hand after buying 10 and selling 4 means the month opened with 6.
            summary.openingStock = closing - summary.purchaseUnit + summary.salesUnit
        }
        summary.updatedtime = now
        helper.saveSummaryProfitLoss(summary)
    }
}
