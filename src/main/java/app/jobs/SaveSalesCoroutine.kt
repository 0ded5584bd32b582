package app.jobs

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import models.StockRecord
import com.vp.stock.manager.R
import com.vp.stock.manager.activity.AddSalesActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SaveSalesCoroutine {
    /**
     * Reads the form, checks it in a fixed order and saves one sales entry to the cart. Only the
     * first failing check shows an error, and each branch clears the error of the field checked
     * just before it. UI changes switch to the main thread.
     */
    suspend fun AddSalesActivity.invoke() {
        val productName =
            findViewById<AppCompatEditText>(R.id.edtProductName).text.toString()
        val barcode = findViewById<EditText>(R.id.edtBarcode).text.toString()
        @Suppress("UNUSED_VARIABLE")
        val customerName =
            findViewById<AppCompatEditText>(R.id.edtCustomer).text.toString()
        val quantityStr = findViewById<AppCompatEditText>(R.id.edtUnit).text.toString()
        val priceStr = findViewById<AppCompatEditText>(R.id.edtUnitPrice).text.toString()
        
        // An unknown product or barcode gives an empty record, so any positive quantity then fails
        // the stock check.
        var stockRecord = dbHandler.getStockByIdAndBarcode("" + productId, barcode)
        if (stockRecord == null) {
            stockRecord = StockRecord()
            stockRecord.productId = productId
        }
        // One timestamp serves as both created and updated date, for example "2024-01-05 14:30:00"
        // in both fields.
        val db = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        if (productId == 0L) {
            withContext(Dispatchers.Main) {
                findViewById<AppCompatEditText>(R.id.edtProductName).error = "Select Valid Product"
            }
        } else if (customerId == 0L) {
            withContext(Dispatchers.Main) {
                findViewById<AppCompatEditText>(R.id.edtProductName).error = null
                findViewById<AppCompatEditText>(R.id.edtCustomer).error = "Select Valid Customer"
            }
        } else if (quantityStr.isEmpty()) {
            withContext(Dispatchers.Main) {
                findViewById<AppCompatEditText>(R.id.edtCustomer).error = null
                findViewById<AppCompatEditText>(R.id.edtUnit).error = "Valid Unit"
            }
        } else if (quantityStr.toDouble() == 0.0) {
            withContext(Dispatchers.Main) {
                findViewById<AppCompatEditText>(R.id.edtUnit).error = "Valid Unit"
            }
        } else if (stockRecord.quantity < quantityStr.toDouble()) {
            withContext(Dispatchers.Main) {
                findViewById<AppCompatEditText>(R.id.edtUnit).error =
                    "Available only " + stockRecord.quantity
                Toast.makeText(
                    applicationContext,
                    "Available only " + stockRecord.quantity,
                    Toast.LENGTH_LONG
                ).show()
            }
        } else if (priceStr.isEmpty()) {
            withContext(Dispatchers.Main) {
                findViewById<AppCompatEditText>(R.id.edtUnit).error = null
                findViewById<AppCompatEditText>(R.id.edtUnitPrice).error = "Valid Price"
            }
        } else if (priceStr.toDouble() == 0.0) {
            withContext(Dispatchers.Main) {
                findViewById<AppCompatEditText>(R.id.edtUnitPrice).error = "Valid Price"
            }
        } else {
            // Comma is accepted as decimal separator
            val price = priceStr.replace(",", ".").toDouble()
            val quantity = quantityStr.replace(",", ".").toDouble()
            sales.productName = productName
            sales.barcode = barcode
            sales.customerId = customerId
            sales.productId = productId
            sales.quantity = quantity
            sales.unitPrice = price
            // Total is price times quantity, for example 2.5 × 4 = 10.0.
            sales.total = price * quantity
            sales.code = "0000"
            // Only a new entry gets a created date; saving an existing one keeps it.
            if (sales.id == 0L) {
                sales.createdDate = db
            }
            sales.updatedDate = db
            val salesId = dbHandler.saveSales(sales)
            // The cart holds the row read back from the database rather than the form object.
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
