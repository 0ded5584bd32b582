package app.jobs

import android.widget.RadioGroup
import app.dao.SaveInvoiceCoroutine
import app.model.Invoice
import app.model.StockRecord
import com.vp.stock.manager.R
import com.vp.stock.manager.activity.SalesInvoiceActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Records every line of the activity's sales list under one shared invoice number, adjusts stock
 * for each, then saves an invoice row and shows its summary sheet.
 */
class UpdatePurchaseRecordsJob(private val activity: SalesInvoiceActivity) {

    suspend operator fun invoke() {
        val myPreferences = activity.getMyPreferences()
        val lastUpdatedDate = myPreferences.sharedPreferences()
            .getString("today_purchase_date", "1970-01-01")
        // Stored dates use yyyy-MM-dd in Locale.US, so a plain string comparison detects a new
        // day.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

        // The daily purchase counter starts again at 1 on a new day
        val counter = if (lastUpdatedDate.equals(today, false)) {
            val next = myPreferences.sharedPreferences()
                .getInt("today_purchase_number", 0) + 1
            myPreferences.putInt(next, "today_purchase_number")
            next
        } else {
            myPreferences.putInt(1, "today_purchase_number")
            myPreferences.putString(
                "today_purchase_date",
                SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
            )
            1
        }
        // The counter is appended without padding, so the third sale on 2024-03-05 gives
        // "202403053", and the tenth gives "2024030510".
        val invoice = SimpleDateFormat("yyyyMMdd", Locale.US)
            .format(Date()) + counter

        // A picked date keeps its day but takes the current clock time.
        val createdDate = if (activity.selectedDate != null) {
            val time =
                SimpleDateFormat("HH:mm:ss", Locale.US).format(Date())
            activity.selectedDate + " " + time
        } else {
            SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.US
            ).format(Date())
        }

        // Payment
        val paymentMethod =
            when (activity.findViewByIdCached<RadioGroup>(R.id.radioGroup).checkedRadioButtonId) {
                R.id.radioCash -> "Cash"
                R.id.radioCard -> "Card"
                else -> null
            }

        // Status
        val status = when (activity.findViewByIdCached<RadioGroup>(R.id.radioGroupStatus).checkedRadioButtonId) {
            R.id.radioStatusPlaced -> 0
            R.id.radioStatusProgress -> 1
            R.id.radioStatusCompleted -> 2
            else -> 0
        }

        val dbHandler = activity.getDbHandler()
        activity.salesList.iterator().forEach { sales ->
            sales.invoiceNumber = invoice
            sales.createdAt = createdDate
            sales.updatedAt = createdDate
            sales.paymentMethod = paymentMethod
            sales.status = status
            dbHandler.saveSales(sales)
            // With no stock row for this product and barcode, a new record starts at its default
            // quantity and goes negative by the sold amount.
            var stock = dbHandler.getStockByIdAndBarcode("${sales.productId}", "${sales.barcode}")
                ?: StockRecord().also {
                    it.productId = sales.productId
                }
            stock.also {
                it.barcode = sales.barcode
                // Selling subtracts from stock, so a quantity of 3 on hand and 5 sold leaves -2.
                it.quantity -= sales.quantity
                it.lastUpdated = createdDate
            }
            dbHandler.saveStock(stock)
        }

        // An empty sales list saves no invoice and shows no summary, though the daily counter has
        // already advanced.
        if (activity.salesList.size > 0) {
            val invoiceRecord = Invoice()
            invoiceRecord.totalAmount = activity.totalAmount
            invoiceRecord.invoiceNumber = invoice
            invoiceRecord.itemCount = activity.salesList.size
            invoiceRecord.categoryName = dbHandler.getCategoryById(activity.salesList[0].categoryId).name
            // The invoice row is always saved with status 2, whatever status the sales lines
            // received.
            invoiceRecord.status = 2
            invoiceRecord.createdAt = createdDate
            invoiceRecord.updatedAt = createdDate
            withContext(Dispatchers.Default) {
                SaveInvoiceCoroutine(invoiceRecord, dbHandler)()
            }
            // The summary sheet touches views and fragments, so it runs on the main thread.
            withContext(Dispatchers.Main) {
                UpdatePurchaseRecordsSheetJob(
                    invoice,
                    activity,
                    status
                )()
            }
        }
    }
}
