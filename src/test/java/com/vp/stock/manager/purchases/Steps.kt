package com.vp.stock.manager.purchases

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.dao.DatabaseHelper
import com.vp.stock.manager.Host
import com.vp.stock.manager.Host.text
import com.vp.stock.manager.Host.waitUntil
import com.vp.stock.manager.R
import com.vp.stock.manager.activity.AddPurchaseActivity
import com.vp.stock.manager.database.model.Product
import com.vp.stock.manager.database.model.Purchase
import com.vp.stock.manager.database.model.Vendor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The steps the purchase tests share: a shop that went through the first run, its data, the screens' gestures. */
abstract class PurchaseScreens {
    /**
     * A getter, so every use builds a new helper over Host.context.
     */
    val db get() = DatabaseHelper(Host.context)

    @Before
    fun start() {
        // "$" is the currency that appears in every total, e.g. "$ 16.00".
        Host.openShop("$")
    }

    @After
    fun closeDatabase() = Host.closeDatabase()

    fun vendor(name: String): Vendor = runBlocking {
        db.saveVendor(Vendor().apply { vendorname = name; city = "Town" })
        // Read back by name to get the generated id. The first match is taken, so vendor names
        // should be distinct within a test.
        db.searchSuppliers(name)[0]
    }

    fun product(name: String, code: String, price: Double, openingStock: String = "0"): Product = runBlocking {
        db.saveProduct(Product().apply { productName = name; bcode = code; this.price = price }, openingStock)
        // Read back by barcode so the returned product carries its id.
        db.getProductByBarcode(code)!!
    }

    /** A purchase already checked out under [invoice]. */
    fun purchase(product: Product, vendor: Vendor, units: Double, invoice: String, date: String): Purchase {
        val id = db.savePurchase(Purchase().apply {
            name = product.productName; bcode = product.bcode; productId = product.id; vendorId = vendor.id
            // The total is units × price, e.g. 3 × 2.0 = 6.0.
            unit = units; unitPrice = product.price; purchaseTotalAmount = units * product.price
            invoicePurchaseNumber = invoice; paymentType = "Card"; orderStatus = 1; createdTime = date; updatedTime = date
        })
        return db.getPurchaseById(id)
    }

    fun stock(product: Product) = db.getStockByIdAndBarcode("${product.id}", product.bcode!!)!!.unit

    /** The main screen, then the activity that its tile of that dashboard type starts. */
    fun tile(type: Int): Activity {
        val main = Host.follow(Host.start(Host.launcherIntent()))
        // Tile types are one-based and list positions zero-based, so tile(3) taps position 2.
        tap(main.findViewById(R.id.recyclerView), type - 1)
        return Host.follow(main)
    }

    /** The row at [position], scrolled into view. */
    fun row(list: RecyclerView, position: Int): View {
        // A RecyclerView only binds rows near the viewport. Scrolling and then idling makes sure
        // the holder exists.
        list.scrollToPosition(position)
        Host.idle(0)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun tap(list: RecyclerView, position: Int) = row(list, position).findViewById<View>(R.id.layoutParrent).performClick()

    /** The row whose view [id] shows [text]. */
    fun rowShowing(list: RecyclerView, id: Int, text: String): View =
        (0 until list.adapter!!.itemCount).map { row(list, it) }.first { it.findViewById<TextView>(id).text == text }

    /** Types into a search field and picks the first suggestion. */
    fun pick(screen: Activity, field: Int, typed: String, suggestions: Int) {
        screen.findViewById<EditText>(field).setText(typed)
        tap(screen.findViewById(suggestions), 0)
    }

    /** Adds units of the product found by [typed] to the cart, with the vendor "Ac..." if none is chosen yet. */
    fun addToCart(screen: AddPurchaseActivity, typed: String, units: String) {
        // selectedVendorId 0 means no vendor is chosen yet, so the vendor is picked only for the
        // first item.
        if (screen.selectedVendorId == 0L) pick(screen, R.id.edtVendor, "Ac", R.id.recyclerViewVendor)
        pick(screen, R.id.edtProductName, typed, R.id.recyclerViewProduct)
        type(screen, R.id.edtUnit, units)
        val before = screen.cartItems.size
        screen.findViewById<View>(R.id.fab).performClick()
        // The item is added asynchronously. The cart badge counting one more item shows it has
        // landed.
        waitUntil { text(screen, R.id.txtCartValue) == "${before + 1}" }
    }

    fun type(screen: Activity, field: Int, text: String) = screen.findViewById<EditText>(field).setText(text)

    fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** Hands the result of a finished [child] back to the [parent] that started it for a result. */
    fun giveBack(parent: Activity, child: Activity) {
        Host.idle(0)
        assertTrue(child.isFinishing)
        // Robolectric does not deliver activity results by itself, so the child's code and intent
        // are handed over here.
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        Host.idle(0)
    }
}
