/*
 * Robolectric tests that drive AddPurchaseActivity, opened with tile(3), through its form, its
 * barcode and product-list lookups, its validation and its cart. Each test first seeds vendors and
 * products through the PurchaseScreens base. It then fills fields by typing or by picking from the
 * autocomplete lists and clicks the floating action button. Because the save finishes after the
 * click returns, each test polls with waitUntil before reading the cart back from the purchase
 * DAO. The checks cover on-screen state (field texts, errors, visibility, enabled flags, toasts)
 * as well as the stored cart rows.
 */
package com.vp.stock.manager.purchases

import android.Manifest
import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vp.stock.manager.Host
import com.vp.stock.manager.Host.text
import com.vp.stock.manager.Host.waitUntil
import com.vp.stock.manager.R
import com.vp.stock.manager.activity.AddPurchaseActivity
import com.vp.stock.manager.activity.BarCodeScannerActivity
import com.vp.stock.manager.activity.ProductListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AddPurchaseTest : PurchaseScreens() {
    @Test
    fun addingPurchasesFromTheTileFillsTheCart() {
        vendor("Acme")
        product("Pen", "111", 2.0)
        // The cast asserts that tile 3 opens AddPurchaseActivity; if it opens any other screen,
        // the test fails here with a ClassCastException.
        val screen = tile(3) as AddPurchaseActivity
        pick(screen, R.id.edtVendor, "Ac", R.id.recyclerViewVendor)
        pick(screen, R.id.edtProductName, "Pe", R.id.recyclerViewProduct)
        // Picking the product fills the price from its stored 2.0, shown in Double.toString form.
        assertEquals("2.0", text(screen, R.id.edtUnitPrice))
        type(screen, R.id.edtUnit, "3")
        // Worked total: 3 units at 2.0 give 6, formatted with two decimals, while the unit and
        // price keep the form they were typed or filled in.
        assertEquals("Total amount($) : 3 X 2.0 = 6.00", text(screen, R.id.txotalAmount))

        screen.findViewById<View>(R.id.fab).performClick()
        // The badge is polled, not read right after the click, because the cart row is stored
        // after performClick returns.
        waitUntil { text(screen, R.id.txtCartValue) == "1" }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.layoutCart).visibility)
        assertEquals("Purchased added successfully", ShadowToast.getTextOfLatestToast())
        val cart = db.database!!.getPurchaseDao().getCart()
        // Cart rows carry invoice number 0000 until checkout; CheckoutTest shows they are then
        // found under the dated invoice number.
        assertEquals("0000", cart.single().invoicePurchaseNumber)
        // A delta of 0.0 is enough because 3 × 2.0 is exact in floating point.
        assertEquals(6.0, cart.single().purchaseTotalAmount, 0.0)
        // the form is emptied for the next item, the vendor stays and is locked
        assertEquals("", text(screen, R.id.edtProductName))
        assertEquals("Acme", text(screen, R.id.edtVendor))
        assertFalse(screen.findViewById<View>(R.id.edtVendor).isEnabled)
    }

    @Test
    fun productsComeByScanOrFromTheProductList() {
        product("Pen", "111", 2.0)
        product("Ink", "222", 5.0)
        val screen = tile(3) as AddPurchaseActivity

        // The camera permission is granted up front so that the scan click goes straight on to
        // BarCodeScannerActivity.
        shadowOf(Host.context as Application).grantPermissions(Manifest.permission.CAMERA)
        // The scanner reports the code set in this system property. Clearing it in finally keeps
        // it from reaching other tests in the same JVM, even if the scan step throws.
        System.setProperty("codescanner.code", "222")
        try {
            screen.findViewById<View>(R.id.imgScanBarcode).performClick()
            // Host.follow returns the activity that the click started; once its result is given
            // back, code 222 resolves to Ink at 5.0.
            giveBack(screen, Host.follow(screen) as BarCodeScannerActivity)
        } finally {
            System.clearProperty("codescanner.code")
        }
        assertEquals("Ink", text(screen, R.id.edtProductName))
        assertEquals("5.0", text(screen, R.id.edtUnitPrice))

        screen.findViewById<View>(R.id.txtIconAddProduct).performClick()
        val products = Host.follow(screen) as ProductListActivity
        // The product list loads after the activity starts, so the test waits for both seeded
        // products before choosing a row by its name rather than by position.
        waitUntil { products.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount == 2 }
        rowShowing(products.findViewById(R.id.recyclerView), R.id.txtProductName, "Pen").findViewById<View>(R.id.layoutParrent).performClick()
        giveBack(screen, products)
        assertEquals("Pen", text(screen, R.id.edtProductName))
        assertEquals("111", text(screen, R.id.edtBarcode))
    }

    @Test
    fun missingVendorProductOrNumbersAreRefused() {
        vendor("Acme")
        product("Pen", "111", 2.0)
        val screen = tile(3) as AddPurchaseActivity
        val fab = screen.findViewById<View>(R.id.fab)
        // The error is cleared before each click so that the wait cannot be satisfied by an error
        // left over from an earlier refusal.
        fun refusal(field: Int): CharSequence? {
            screen.findViewById<EditText>(field).error = null
            fab.performClick()
            waitUntil { screen.findViewById<EditText>(field).error != null }
            return screen.findViewById<EditText>(field).error
        }
        // A typed name that matches no stored product is refused, even though it starts with the
        // same letters as Pen. Checks run in the order product, vendor, unit, price: each error
        // appears only after the field before it is fixed.
        type(screen, R.id.edtProductName, "Pencil case")
        assertEquals("Select Valid Product", refusal(R.id.edtProductName))
        pick(screen, R.id.edtProductName, "Pe", R.id.recyclerViewProduct)
        assertEquals("Select Valid Vendor", refusal(R.id.edtVendor))
        pick(screen, R.id.edtVendor, "Ac", R.id.recyclerViewVendor)
        assertEquals("Valid Unit", refusal(R.id.edtUnit))
        type(screen, R.id.edtUnit, "0")
        assertEquals("Valid Unit", refusal(R.id.edtUnit))
        type(screen, R.id.edtUnit, "2,5")
        // The price is emptied on purpose, because picking Pen had filled it with 2.0.
        type(screen, R.id.edtUnitPrice, "")
        assertEquals("Valid Price", refusal(R.id.edtUnitPrice))
        type(screen, R.id.edtUnitPrice, "0")
        assertEquals("Valid Price", refusal(R.id.edtUnitPrice))
        // None of the refused clicks stored a row.
        assertTrue(db.database!!.getPurchaseDao().getCart().isEmpty())

        // a comma is a decimal point: 2,5 units at 2 cost 5
        type(screen, R.id.edtUnitPrice, "2")
        fab.performClick()
        waitUntil { db.database!!.getPurchaseDao().getCart().size == 1 }
        assertEquals(5.0, db.database!!.getPurchaseDao().getCart()[0].purchaseTotalAmount, 0.0)
        // with items in the cart the vendor can't be changed
        screen.findViewById<View>(R.id.txtIconAddVendor).performClick()
        assertEquals("Vendor already selected", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aCartLeftBehindIsContinuedOrDeletedAndTheMenuClearsIt() {
        vendor("Acme")
        product("Pen", "111", 2.0)
        // This first screen leaves one row in the cart, so the next opening of tile 3 finds it.
        addToCart(tile(3) as AddPurchaseActivity, "Pe", "3")

        var screen = tile(3) as AddPurchaseActivity
        var dialog = latestDialog()
        assertTrue(dialog.isShowing)
        // The count in the message is the number of rows left in the cart, here 1.
        assertEquals("1 Purchase history records in cart. You want to Continue or Delete history records",
            dialog.findViewById<TextView>(R.id.txtContent)!!.text.toString())
        // Continue keeps the row and restores both the badge and the vendor from it.
        dialog.findViewById<View>(R.id.btnOk)!!.performClick()
        assertFalse(dialog.isShowing)
        assertEquals("1", text(screen, R.id.txtCartValue))
        assertEquals("Acme", text(screen, R.id.edtVendor))

        screen = tile(3) as AddPurchaseActivity
        dialog = latestDialog()
        // Cancel deletes the leftover rows. The deletion finishes later, so both the DAO and the
        // cart layout are polled.
        dialog.findViewById<View>(R.id.btnCancel)!!.performClick()
        waitUntil { db.database!!.getPurchaseDao().getCart().isEmpty() }
        waitUntil { screen.findViewById<View>(R.id.layoutCart).visibility == View.GONE }
        assertEquals("", text(screen, R.id.edtVendor))

        addToCart(screen, "Pe", "4")
        // The clear menu item empties the cart and unlocks the vendor field, which the first test
        // showed is locked after an item is added.
        shadowOf(screen).clickMenuItem(R.id.action_clear)
        waitUntil { db.database!!.getPurchaseDao().getCart().isEmpty() }
        waitUntil { screen.findViewById<View>(R.id.layoutCart).visibility == View.GONE }
        assertTrue(screen.findViewById<View>(R.id.edtVendor).isEnabled)
    }
}
