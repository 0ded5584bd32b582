/*
 * Validates the purchase form on an UpdatePurchaseActivity, saves the purchase and adjusts stock
 * to match. It reads its state from the activity: purchase, originalPurchase, selectedProductId,
 * selectedVendorId, purchaseDate and dbHandler. The fields are checked in a fixed order, and the
 * first failure marks an error and returns before anything is written. On success the purchase is
 * filled in and saved first. Then any quantity booked by the original purchase is taken out of
 * stock, the new quantity is added, and the stock is saved. View changes are switched to
 * Dispatchers.Main, and the function finishes by showing a toast and going back.
 */
package app.jobs

import android.view.View
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import com.vp.stock.manager.R
import com.vp.stock.manager.activity.UpdatePurchaseActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.vp.stock.manager.database.model.Purchase
import com.vp.stock.manager.database.model.Stock

suspend fun updatePurchase(updatePurchaseActivity: UpdatePurchaseActivity) {
    // A missing purchase is replaced with a fresh Purchase, which lets the later non-null
    // assertions hold.
    if (updatePurchaseActivity.purchase == null) {
        updatePurchaseActivity.purchase = Purchase()
    }
    val productName = (updatePurchaseActivity.findViewById<View>(R.id.edtProductName) as AppCompatEditText).text.toString()
    val barcode = (updatePurchaseActivity.findViewById<View>(R.id.edtBarcode) as AppCompatEditText).text.toString()
    (updatePurchaseActivity.findViewById<View>(R.id.edtVendor) as AppCompatEditText).text.toString()
    val unit = (updatePurchaseActivity.findViewById<View>(R.id.edtUnit) as AppCompatEditText).text.toString()
    val unitPrice = (updatePurchaseActivity.findViewById<View>(R.id.edtUnitPrice) as AppCompatEditText).text.toString()
    (updatePurchaseActivity.findViewById<View>(R.id.edtPurchaseDate) as AppCompatEditText).text.toString()
    updatePurchaseActivity.dbHandler.getProductByBarcode(barcode)
    // Stock is keyed by the selected product id as a string plus the barcode; when no row matches,
    // a new Stock is bound to the selected product.
    var stock = updatePurchaseActivity.dbHandler.getStockByIdAndBarcode("" + updatePurchaseActivity.selectedProductId, barcode)
    if (stock == null) {
        stock = Stock()
        stock.productid = updatePurchaseActivity.selectedProductId
    }
    // Each branch marks one field, clears the error on the field checked before it, and returns
    // before any save, so invalid input changes no data.
    if (updatePurchaseActivity.selectedProductId == 0L) {
        withContext(Dispatchers.Main) {
            (updatePurchaseActivity.findViewById<View>(R.id.edtProductName) as AppCompatEditText).error = "Select Valid Product"
        }
        return
    } else if (updatePurchaseActivity.selectedVendorId == 0L) {
        withContext(Dispatchers.Main) {
            (updatePurchaseActivity.findViewById<View>(R.id.edtProductName) as AppCompatEditText).error = null
            (updatePurchaseActivity.findViewById<View>(R.id.edtVendor) as AppCompatEditText).error = "Select Valid Vendor"
        }
        return
    } else if ((updatePurchaseActivity.findViewById<View>(R.id.edtUnit) as AppCompatEditText).text!!.length == 0) {
        withContext(Dispatchers.Main) {
            (updatePurchaseActivity.findViewById<View>(R.id.edtVendor) as AppCompatEditText).error = null
            (updatePurchaseActivity.findViewById<View>(R.id.edtUnit) as AppCompatEditText).error = "Valid Unit"
        }
        return
    } else if (unit.replace(",", ".").toDouble() == 0.0) {
        withContext(Dispatchers.Main) {
            (updatePurchaseActivity.findViewById<View>(R.id.edtUnit) as AppCompatEditText).error = "Valid Unit"
        }
        return
    } else if ((updatePurchaseActivity.findViewById<View>(R.id.edtUnitPrice) as AppCompatEditText).text!!.length == 0) {
        withContext(Dispatchers.Main) {
            (updatePurchaseActivity.findViewById<View>(R.id.edtUnit) as AppCompatEditText).error = null
            (updatePurchaseActivity.findViewById<View>(R.id.edtUnitPrice) as AppCompatEditText).error = "Valid Price"
        }
        return
    } else if (unitPrice.replace(",", ".").toDouble() == 0.0) {
        withContext(Dispatchers.Main) {
            (updatePurchaseActivity.findViewById<View>(R.id.edtUnitPrice) as AppCompatEditText).error = "Valid Price"
        }
        return
    } else {
        withContext(Dispatchers.Main) {
            (updatePurchaseActivity.findViewById<View>(R.id.edtUnitPrice) as AppCompatEditText).error = null
        }
    }
    // Any checked button other than radioCash gives "Card", and so does having no button checked.
    val paymentMethod = if ((updatePurchaseActivity.findViewById<View>(R.id.radioGroup) as RadioGroup).checkedRadioButtonId == R.id.radioCash) "Cash" else "Card"
    updatePurchaseActivity.purchase!!.paymentType = paymentMethod
    val checkedRadioButtonId = (updatePurchaseActivity.findViewById<View>(R.id.radioGroupStatus) as RadioGroup).checkedRadioButtonId
    // The status codes are Placed 0, Progress 1 and Completed 2; with no status checked, the
    // purchase keeps its current orderStatus.
    if (checkedRadioButtonId == R.id.radioStatusCompleted) {
        updatePurchaseActivity.purchase!!.orderStatus = 2
    } else if (checkedRadioButtonId == R.id.radioStatusPlaced) {
        updatePurchaseActivity.purchase!!.orderStatus = 0
    } else if (checkedRadioButtonId == R.id.radioStatusProgress) {
        updatePurchaseActivity.purchase!!.orderStatus = 1
    }
    // One timestamp is formatted once so that the purchase and every stock update share it.
    val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
    val price = unitPrice.replace(",", ".")
    val quantity = unit.replace(",", ".")
    updatePurchaseActivity.purchase!!.name = productName
    updatePurchaseActivity.purchase!!.bcode = barcode
    updatePurchaseActivity.purchase!!.vendorId = updatePurchaseActivity.selectedVendorId
    updatePurchaseActivity.purchase!!.productId = updatePurchaseActivity.selectedProductId
    updatePurchaseActivity.purchase!!.unit = quantity.toDouble()
    updatePurchaseActivity.purchase!!.unitPrice = price.toDouble()
    // For example, a unit of "2,5" and a price of "4" give 2.5 × 4 = 10.0.
    updatePurchaseActivity.purchase!!.purchaseTotalAmount = price.toDouble() * quantity.toDouble()

    // A chosen purchase date gets the current time of day appended
    if (updatePurchaseActivity.purchaseDate != null) {
        // createdTime is set only while the id is 0, so an edit keeps its first creation time.
        if (updatePurchaseActivity.purchase!!.id == 0L) {
            updatePurchaseActivity.purchase!!.createdTime =
                "${updatePurchaseActivity.purchaseDate} ${SimpleDateFormat("HH:mm:ss", Locale.US).format(Date())}"
        }
        updatePurchaseActivity.purchase!!.updatedTime =
            "${updatePurchaseActivity.purchaseDate} ${SimpleDateFormat("HH:mm:ss", Locale.US).format(Date())}"
    } else {
        if (updatePurchaseActivity.purchase!!.id == 0L) updatePurchaseActivity.purchase!!.createdTime = now
        updatePurchaseActivity.purchase!!.updatedTime = now
    }
    // The purchase is saved before any stock change.
    updatePurchaseActivity.dbHandler.savePurchase(updatePurchaseActivity.purchase!!)
    val originalPurchase = updatePurchaseActivity.originalPurchase
    // Example with the same product: stock 20, originally booked 5, now 3 gives 20 − 5 = 15, then
    // 15 + 3 = 18.
    if (originalPurchase != null && originalPurchase.productId == updatePurchaseActivity.selectedProductId) {
        // Take the previously booked quantity back out of stock before adding the new one
        stock.bcode = barcode
        // This subtraction is not saved here; the saveStock call further down writes it together
        // with the new quantity.
        stock.unit -= originalPurchase.unit
        stock.updatedtime = now
    } else if (originalPurchase != null) {
        // An edit that picked another product takes the booked quantity out of the original
        // product's stock.
        updatePurchaseActivity.dbHandler.getStockByIdAndBarcode("" + originalPurchase.productId, "" + originalPurchase.bcode)?.let {
            // When no stock row is found for the original product and barcode, nothing is
            // reversed.
            it.unit -= originalPurchase.unit
            it.updatedtime = now
            updatePurchaseActivity.dbHandler.saveStock(it)
        }
    }

    stock.bcode = barcode
    // Adds the new quantity to whatever stock holds now; a new Stock starts from its default
    // quantity.
    stock.unit = quantity.toDouble() + stock.unit
    stock.updatedtime = now
    // A single save records both the reversal and the addition when the product did not change.
    updatePurchaseActivity.dbHandler.saveStock(stock)

    // The toast and the back navigation touch the UI, so they run on the main thread, and only
    // after both saves.
    withContext(Dispatchers.Main) {
        Toast.makeText(updatePurchaseActivity.applicationContext, "Purchased added successfully", Toast.LENGTH_LONG).show()
        updatePurchaseActivity.onBackPressed()
    }
}
