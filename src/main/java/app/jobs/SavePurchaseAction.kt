/*
 * Validates and saves one purchase line entered on the add-purchase screen, then adds it to that
 * screen's cart. The screen's text fields are read first, then checked in a fixed order, and the
 * first failing check sets an error on a field and ends the call. Once all checks pass, the
 * activity's purchase object is filled in, written through the activity's database handler, read
 * back by its returned id and appended to the cart. View changes are switched onto the main
 * dispatcher, so the call can run from a background coroutine.
 */
package app.jobs

import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.textfield.TextInputEditText
import com.vp.stock.manager.R
import com.vp.stock.manager.activity.AddPurchaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.vp.stock.manager.database.model.Stock
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SavePurchaseAction(private val activity: AddPurchaseActivity) {

    suspend operator fun invoke() {
        val productName = activity.findViewById<TextInputEditText>(R.id.edtProductName).text.toString()
        val productBarcode = activity.findViewById<TextInputEditText>(R.id.edtBarcode).text.toString()
        val productQuantity = activity.findViewById<AppCompatEditText>(R.id.edtUnit).text.toString()
        val productPrice = activity.findViewById<AppCompatEditText>(R.id.edtUnitPrice).text.toString()
        var stockRecord = activity.dbHandler.getStockByIdAndBarcode(activity.selectedProductId.toString() + "", productBarcode)
        if(stockRecord == null){
            stockRecord = Stock().apply {
                unit = unit
                productid = activity.selectedProductId
            }
        }

        // Checks run in the order product, vendor, empty quantity, zero quantity, empty price,
        // zero price; several branches clear the error on the field checked just before, so a
        // corrected field loses its message when a later check fails.
        if (activity.selectedProductId == 0L) {
            withContext(Dispatchers.Main) {
                activity.findViewById<TextInputEditText>(R.id.edtProductName).error = "Select Valid Product"
            }
            return
        } else if (activity.selectedVendorId == 0L) {
            withContext(Dispatchers.Main) {
                activity.findViewById<TextInputEditText>(R.id.edtProductName).error = null
                activity.findViewById<AppCompatEditText>(R.id.edtVendor).error = "Select Valid Vendor"
            }
            return
        } else if (activity.findViewById<AppCompatEditText>(R.id.edtUnit).text!!.isEmpty()) {
            withContext(Dispatchers.Main) {
                activity.findViewById<AppCompatEditText>(R.id.edtVendor).error = null
                activity.findViewById<AppCompatEditText>(R.id.edtUnit).error = "Valid Unit"
            }
            return
        } else if (productQuantity.replace(",", ".").toDouble() == 0.0) {
            withContext(Dispatchers.Main) {
                activity.findViewById<AppCompatEditText>(R.id.edtUnit).error = "Valid Unit"
            }
            return
        } else if (activity.findViewById<AppCompatEditText>(R.id.edtUnitPrice).text!!.isEmpty()) {
            withContext(Dispatchers.Main) {
                activity.findViewById<AppCompatEditText>(R.id.edtUnit).error = null
                activity.findViewById<AppCompatEditText>(R.id.edtUnitPrice).error = "Valid Price"
            }
            return
        } else if (productPrice.replace(",", ".").toDouble() == 0.0) {
            withContext(Dispatchers.Main) {
                activity.findViewById<AppCompatEditText>(R.id.edtUnitPrice).error = "Valid Price"
            }
            return
        } else {
            withContext(Dispatchers.Main) {
                activity.findViewById<AppCompatEditText>(R.id.edtUnitPrice).error = null
            }
        }

        // Locale.US keeps the digits ASCII whatever the device locale; the same stamp serves as
        // both creation and update time.
        val nowAsISO = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())

        val quantityFormatted = productQuantity.replace(",", ".")
        val priceFormatted = productPrice.replace(",", ".")

        val purchase = activity.purchase
        purchase.name = productName
        purchase.bcode = productBarcode
        purchase.vendorId = activity.selectedVendorId
        purchase.productId = activity.selectedProductId
        purchase.unit = quantityFormatted.toDouble()
        purchase.unitPrice = priceFormatted.toDouble()
        // For example, quantity "2,5" and price "4" give 2.5 × 4.0 = 10.0.
        purchase.purchaseTotalAmount = purchase.unitPrice * purchase.unit
        purchase.invoicePurchaseNumber = "0000"

        // An id of 0 marks a purchase not yet stored, so only a new record gets a creation time,
        // while every save refreshes the update time.
        if (purchase.id == 0L) {
            purchase.createdTime = nowAsISO
        }
        purchase.updatedTime = nowAsISO

        // The returned id is used to read the stored row back, and that row, not the in-memory
        // object, goes into the cart.
        val purchaseId = activity.dbHandler.savePurchase(purchase)
        activity.cartItems.add(activity.dbHandler.getPurchaseById(purchaseId))

        // On success the product error is cleared, the cart strip is shown with its item count,
        // and the form is reset before the confirmation toast.
        withContext(Dispatchers.Main) {
            activity.findViewById<TextInputEditText>(R.id.edtProductName).error = null
            if (activity.cartItems.size > 0) {
                activity.findViewById<LinearLayout>(R.id.layoutCart).visibility = View.VISIBLE
                activity.findViewById<AppCompatTextView>(R.id.txtCartValue).text = "${activity.cartItems.size}"
                activity.resetForm()
            }
            Toast.makeText(activity.applicationContext, "Purchased added successfully", Toast.LENGTH_LONG).show()
        }
    }
}
