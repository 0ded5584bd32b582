/*
 * Turns the activity's pending sales lines into one saved sales invoice. It builds a per-day
 * invoice number from a counter kept in preferences, stamps every line with that number, the
 * chosen date, payment type and status, saves each line and lowers the matching stock, then saves
 * an invoice row and shows the summary dialog on the main thread. The preferences are read and
 * written before any database work, so the counter advances even when the sales list is empty.
 */
package app.jobs

import android.widget.RadioGroup
import com.vp.stock.manager.database.model.Invoice
import com.vp.stock.manager.database.model.Stock
import com.vp.stock.manager.R
import com.vp.stock.manager.activity.SalesInvoiceActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SaveSalesInvoiceJob(private val activity: SalesInvoiceActivity) {

    suspend operator fun invoke() {
        val myPreferences = activity.myPreferences
        // The default date never equals a formatted current date, so a first run takes the reset
        // branch.
        val lastUpdatedDate = myPreferences.preferences
            .getString("today_purchase_date", "1970-01-01")
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

        // The daily purchase counter starts again at 1 on a new day
        val counter = if (lastUpdatedDate.equals(today, false)) {
            val next = myPreferences.preferences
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
        // The counter is appended to the yyyyMMdd day with no padding, so counter 3 appends "3"
        // and counter 12 appends "12".
        val invoiceNumber = SimpleDateFormat("yyyyMMdd", Locale.US)
            .format(Date()) + counter

        // A date picked on the screen keeps its day but takes the current clock time; otherwise
        // the current date and time are used.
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
            when (activity.findViewById<RadioGroup>(R.id.radioGroup).checkedRadioButtonId) {
                // Any other checked id, including none, leaves the payment type null.
                R.id.radioCash -> "Cash"
                R.id.radioCard -> "Card"
                else -> null
            }

        // Status
        val status = when (activity.findViewById<RadioGroup>(R.id.radioGroupStatus).checkedRadioButtonId) {
            // An unchecked status group falls back to 0, the same value as Placed.
            R.id.radioStatusPlaced -> 0
            R.id.radioStatusProgress -> 1
            R.id.radioStatusCompleted -> 2
            else -> 0
        }

        val dbHandler = activity.dbHandler
        activity.salesList.iterator().forEach { sales ->
            sales.invoiceSalesNumber = invoiceNumber
            sales.createdtime = createdDate
            sales.updatedtime = createdDate
            sales.paymenttype = paymentMethod
            sales.salesstatus = status
            dbHandler.saveSales(sales)
            // Stock is matched by product id and barcode; with no match, a new Stock for this
            // product is created and then reduced by the sold units.
            var stock = dbHandler.getStockByIdAndBarcode("${sales.productid}", "${sales.bcode}")
                ?: Stock().also {
                    it.productid = sales.productid
                }
            stock.also {
                it.bcode = sales.bcode
                it.unit -= sales.unit
                it.updatedtime = createdDate
            }
            dbHandler.saveStock(stock)
        }

        // The invoice row and summary need at least one line, because the customer name is taken
        // from the first line's customer.
        if (activity.salesList.size > 0) {
            val invoiceRecord = Invoice()
            invoiceRecord.amount = activity.totalAmount
            invoiceRecord.invoiceNumber = invoiceNumber
            invoiceRecord.itemCount = activity.salesList.size
            invoiceRecord.name = dbHandler.getCustomerById(activity.salesList[0].customerid).customername
            // The invoice row is always saved with type 2 (sales invoice), whatever status the
            // sales lines received.
            invoiceRecord.type = 2
            invoiceRecord.createdtime = createdDate
            invoiceRecord.updatedtime = createdDate
            withContext(Dispatchers.Default) {
                dbHandler.saveInvoice(invoiceRecord)
            }
            withContext(Dispatchers.Main) {
                SalesInvoiceSummaryJob(
                    invoiceNumber,
                    activity,
                    status
                )()
            }
        }
    }
}
