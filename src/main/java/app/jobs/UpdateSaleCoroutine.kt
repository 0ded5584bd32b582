/*
 * Validates the sale form of UpdateSalesActivity, writes the sale record and then moves stock
 * units to match it. The fields are read and the stock row for the chosen product and barcode is
 * loaded first. If no such row exists, a new Stock tagged with the product id is used instead.
 * Checks then run in a fixed order, and the first failure marks its field on the main dispatcher
 * and returns before anything is saved. After the sale is saved, any units held by the edited sale
 * are returned, and the new quantity is taken from the chosen product's stock.
 */
package app.jobs

import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import com.vp.stock.manager.R
import com.vp.stock.manager.activity.UpdateSalesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.vp.stock.manager.database.model.Stock
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

suspend fun UpdateSalesActivity.saveSale() {
    val productName = findViewById<AppCompatEditText>(R.id.edtProductName).text.toString()
    val barcode = findViewById<AppCompatEditText>(R.id.edtBarcode).text.toString()
    val customer = findViewById<AppCompatEditText>(R.id.edtCustomer).text.toString()
    val unit = findViewById<AppCompatEditText>(R.id.edtUnit).text.toString()
    val price = findViewById<AppCompatEditText>(R.id.edtUnitPrice).text.toString()
    val purchaseDate = findViewById<AppCompatEditText>(R.id.edtPurchaseDate).text.toString()
    // The stock row is loaded before validation because the availability check further down needs
    // its unit count.
    val stock: Stock =
        dbHandler.getStockByIdAndBarcode(
            productId.toString() + "",
            barcode
        ) ?: Stock().apply {
            productid = this@saveSale.productId
        }
    val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())

    if (productId == 0L) {
        withContext(Dispatchers.Main) {
            findViewById<AppCompatEditText>(R.id.edtProductName).error = "Select Valid Product"
        }
        return
    }

    if (customerId == 0L) {
        withContext(Dispatchers.Main) {
            findViewById<AppCompatEditText>(R.id.edtProductName).error = null
            findViewById<AppCompatEditText>(R.id.edtCustomer).error = "Select Valid Customer"
        }
        return
    }
    if (findViewById<AppCompatEditText>(R.id.edtUnit).text!!.isEmpty()) {
        withContext(Dispatchers.Main) {
            findViewById<AppCompatEditText>(R.id.edtCustomer).error = null
            findViewById<AppCompatEditText>(R.id.edtUnit).error = "Valid Unit"
        }
        return
    }
    // Commas become dots so that an input such as "2,5" parses as 2.5.
    if (unit.replace(",", ".").toDouble() == 0.0) {
        withContext(Dispatchers.Main) {
            findViewById<AppCompatEditText>(R.id.edtUnit).error = "Valid Unit"
        }
        return
    }
    // The requested units must not exceed the stock quantity on hand plus the units the edited
    // sale already holds of this product.
    if (stock.unit + (originalSales?.takeIf { it.productid == productId }?.unit ?: 0.0) < unit.replace(",", ".").toDouble()) {
        withContext(Dispatchers.Main) {
            findViewById<AppCompatEditText>(R.id.edtUnit).error =
                ("Available only " + stock.unit)
            Toast.makeText(
                applicationContext, "Available only " + stock.unit,
                Toast.LENGTH_LONG
            ).show()
        }
        return
    }
    // Price goes through the same two checks as unit: empty first, then a parsed value of zero.
    if (findViewById<AppCompatEditText>(R.id.edtUnitPrice).text!!.isEmpty()) {
        withContext(Dispatchers.Main) {
            findViewById<AppCompatEditText>(R.id.edtUnit).error = null
            findViewById<AppCompatEditText>(R.id.edtUnitPrice).error = ("Valid Price")
        }
        return
    }
    if (price.replace(",", ".").toDouble() == 0.0) {
        withContext(Dispatchers.Main) {
            findViewById<AppCompatEditText>(R.id.edtUnitPrice).error = ("Valid Price")
        }
        return
    }

    val salesPrice = price.replace(",", ".")
    val quantity = unit.replace(",", ".")
    sales.name = productName
    sales.bcode = barcode
    sales.customerid = customerId
    sales.productid = productId
    sales.unit = quantity.toDouble()
    sales.salesprice = salesPrice.toDouble()
    // The total is quantity times price, so 2.5 units at 4.0 give 10.0.
    sales.salesTotalAmount = quantity.toDouble() * salesPrice.toDouble()

    val paymentValue =
        if (findViewById<RadioGroup>(R.id.radioGroup).checkedRadioButtonId == R.id.radioCash) {
            "Cash"
        } else {
            "Card"
        }
    sales.paymenttype = paymentValue


    val selectedId = findViewById<RadioGroup>(R.id.radioGroupStatus).checkedRadioButtonId
    // If no status button matches, salesstatus keeps whatever value it already had.
    when (selectedId) {
        R.id.radioStatusPlaced -> sales.salesstatus = 0
        R.id.radioStatusProgress -> sales.salesstatus = 1
        R.id.radioStatusCompleted -> sales.salesstatus = 2
    }

    // The date part comes from the activity's purchaseDate and the time part from the current
    // clock. Only a sale whose id is 0 gets a createdtime, so an edit keeps its original one.
    if (this.purchaseDate != null) {
        if (sales.id == 0L) sales.createdtime =
            this.purchaseDate + " " + SimpleDateFormat(
                "HH:mm:ss",
                Locale.US
            ).format(Date())
        sales.updatedtime = this.purchaseDate + " " + SimpleDateFormat(
            "HH:mm:ss",
            Locale.US
        ).format(Date())
    } else {
        if (sales.id == 0L) sales.createdtime = now
        sales.updatedtime = now
    }

    // The sale is written before any stock row changes, so a failure in the stock updates leaves
    // the sale already saved.
    dbHandler.saveSales(sales)

    // When editing, first return the previously sold units to stock
    if (originalSales != null && originalSales!!.productid == productId) {
        stock.unit += originalSales!!.unit
        stock.updatedtime = now
        dbHandler.saveStock(stock)
    } else if (originalSales != null) {
        // An edit that picked another product gives the units back to the original product.
        dbHandler.getStockByIdAndBarcode("" + originalSales!!.productid, "" + originalSales!!.bcode)?.let {
            it.unit += originalSales!!.unit
            it.updatedtime = now
            dbHandler.saveStock(it)
        }
    }

    // In the same-product case this runs after the return above, so 3 + 2 − 4 leaves 1 unit, and
    // the same row is saved a second time.
    stock.unit -= quantity.toDouble()
    stock.updatedtime = now
    dbHandler.saveStock(stock)
    // The toast and the back navigation touch the UI, so they run on the main dispatcher, and only
    // once all the writes are done.
    withContext(Dispatchers.Main) {
        Toast.makeText(applicationContext, "Sales item added successfully", Toast.LENGTH_LONG)
            .show()
        this@saveSale.onBackPressed()
    }

}
