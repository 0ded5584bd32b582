/*
 * Validates the sales form of AddSalesActivity and, when every check passes, saves one sales entry
 * and adds it to the activity's cart. The field values are read first, then the matching stock row
 * is looked up so the requested quantity can be checked against the available unit. The checks run
 * in a fixed order, and only the first one that fails reports, by setting a field error on the
 * main dispatcher. On success, the activity's shared sales object is filled and stored, then read
 * back by its new id into salesList, and the cart badge and inputs are refreshed.
 */
package app.jobs

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.vp.stock.manager.database.model.Stock
import com.vp.stock.manager.R
import com.vp.stock.manager.activity.AddSalesActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SaveSalesCoroutine {
    suspend fun AddSalesActivity.invoke() {
        val productName =
            findViewById<AppCompatEditText>(R.id.edtProductName).text.toString()
        val barcode = findViewById<EditText>(R.id.edtBarcode).text.toString()
        @Suppress("UNUSED_VARIABLE")
        val customerName =
            findViewById<AppCompatEditText>(R.id.edtCustomer).text.toString()
        val quantityStr = findViewById<AppCompatEditText>(R.id.edtUnit).text.toString()
        val priceStr = findViewById<AppCompatEditText>(R.id.edtUnitPrice).text.toString()
        val dbHandler = getDbHandler()
        val sales = getSales()
        
        // Stock is matched by the product id as text plus the barcode; with no match, a fresh
        // Stock for this product stands in, so the availability check below uses its default unit.
        var stockRecord = dbHandler.getStockByIdAndBarcode("" + productId, barcode)
        if (stockRecord == null) {
            stockRecord = Stock()
            stockRecord.productid = productId
        }
        // One timestamp string serves as both creation and update time for this save.
        val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        if (productId == 0L) {
            withContext(Dispatchers.Main) {
                findViewById<AppCompatEditText>(R.id.edtProductName).error = "Select Valid Product"
            }
        } else if (customerId == 0L) {
            withContext(Dispatchers.Main) {
                // Several branches clear the error of the field checked just before, so an earlier
                // message disappears once that field passes.
                findViewById<AppCompatEditText>(R.id.edtProductName).error = null
                findViewById<AppCompatEditText>(R.id.edtCustomer).error = "Select Valid Customer"
            }
        } else if (quantityStr.isEmpty()) {
            withContext(Dispatchers.Main) {
                findViewById<AppCompatEditText>(R.id.edtCustomer).error = null
                findViewById<AppCompatEditText>(R.id.edtUnit).error = "Valid Unit"
            }
        } else if (quantityStr.replace(",", ".").toDouble() == 0.0) {
            withContext(Dispatchers.Main) {
                findViewById<AppCompatEditText>(R.id.edtUnit).error = "Valid Unit"
            }
        } else if (stockRecord.unit < quantityStr.replace(",", ".").toDouble()) {
            withContext(Dispatchers.Main) {
                findViewById<AppCompatEditText>(R.id.edtUnit).error =
                    "Available only " + stockRecord.unit
                Toast.makeText(
                    applicationContext,
                    "Available only " + stockRecord.unit,
                    Toast.LENGTH_LONG
                ).show()
            }
        } else if (priceStr.isEmpty()) {
            withContext(Dispatchers.Main) {
                findViewById<AppCompatEditText>(R.id.edtUnit).error = null
                findViewById<AppCompatEditText>(R.id.edtUnitPrice).error = "Valid Price"
            }
        } else if (priceStr.replace(",", ".").toDouble() == 0.0) {
            withContext(Dispatchers.Main) {
                findViewById<AppCompatEditText>(R.id.edtUnitPrice).error = "Valid Price"
            }
        } else {
            // Comma is accepted as decimal separator
            val price = priceStr.replace(",", ".").toDouble()
            val quantity = quantityStr.replace(",", ".").toDouble()
            sales.name = productName
            sales.bcode = barcode
            sales.customerid = customerId
            sales.productid = productId
            sales.unit = quantity
            sales.salesprice = price
            // The total is unit price times quantity; for example, "10" and "2,5" give 25.0.
            sales.salesTotalAmount = price * quantity
            sales.invoiceSalesNumber = "0000"
            // Creation time is stamped only for a new entry (id 0), while updatedtime changes on
            // every save.
            if (sales.id == 0L) {
                sales.createdtime = now
            }
            sales.updatedtime = now
            val salesId = dbHandler.saveSales(sales)
            // The entry is reread by the id that saveSales returns, so the cart holds the stored
            // row rather than the in-memory object.
            salesList.add(dbHandler.getSalesById(salesId))
            withContext(Dispatchers.Main) {
                findViewById<AppCompatEditText>(R.id.edtProductName).error = null
                if (salesList.size > 0) {
                    findViewById<LinearLayout>(R.id.layoutCart).visibility = View.VISIBLE
                    findViewById<AppCompatTextView>(R.id.txtCartValue).text = salesList.size.toString()
                    resetInputs()
                }
                Toast.makeText(applicationContext, "Sales entry added successfully", Toast.LENGTH_LONG).show()
            }
        }
    }

}
