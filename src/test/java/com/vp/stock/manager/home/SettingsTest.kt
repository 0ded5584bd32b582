/*
 * Checks the settings screen, opened from drawer row 4. Its account name, low stock limit,
 * currency and date format are each saved to Host.prefs and show up on other screens. Dialog edits
 * go through enter(), which types into a field and presses the btnRetry button. A refused value
 * keeps the dialog open and leaves the preference unchanged. Lists that fill in the background are
 * read through firstRow, which idles the looper until the first holder exists or 10 seconds pass.
 */
package com.vp.stock.manager.home

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dao.DatabaseHelper
import com.vp.stock.manager.Host
import com.vp.stock.manager.MainActivity
import com.vp.stock.manager.R
import com.vp.stock.manager.activity.CurrencyListActivity
import com.vp.stock.manager.activity.SettingsActivity
import com.vp.stock.manager.database.model.Product
import com.vp.stock.manager.database.model.Purchase
import com.vp.stock.manager.database.model.Vendor
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * It is lazy so the helper is built only after start has run Host.openShop.
     */
    private val db by lazy { DatabaseHelper(Host.context) }

    @Before
    fun start() {
        Host.openShop()
    }

    @After
    fun closeDatabase() = Host.closeDatabase()

    @Test
    fun accountNameIsSavedAndTitlesTheMainScreen() {
        val settings = settings(main())
        settings.findViewById<View>(R.id.layoutAccountName).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("My Shop", text(dialog.findViewById(R.id.edtName)))
        // An empty name is refused: the dialog stays open and the stored name stays My Shop.
        enter(dialog, R.id.edtName, "")
        assertTrue(dialog.isShowing)
        assertEquals("My Shop", Host.prefs.getString("account_name", null))

        enter(dialog, R.id.edtName, "Corner Shop")
        assertFalse(dialog.isShowing)
        assertEquals("Corner Shop", text(settings.findViewById(R.id.txtAccountName)))
        assertEquals("Corner Shop", text(main().findViewById(R.id.txtAppTitle)))
    }

    @Test
    fun lowStockLimitIsSavedAndCountsTheLowStockTile() {
        stored("Pen", "3")
        val main = main()
        // Pen's stock of 3 is at or below the default limit of 5, so the Stock tile counts 1.
        assertEquals("1", lowStockCount(main))
        val settings = settings(main)
        settings.findViewById<View>(R.id.layoutLowStockLimit).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("5", text(dialog.findViewById(R.id.edtLowStock)))
        // Blank and non-numeric entries are both refused, only the non-numeric one shows a toast,
        // and the limit stays 5.
        enter(dialog, R.id.edtLowStock, " ")
        assertTrue(dialog.isShowing)
        enter(dialog, R.id.edtLowStock, "two")
        assertEquals("Numbers only", ShadowToast.getTextOfLatestToast())
        assertEquals(5, Host.prefs.getInt("low_stock_limit", 5))

        enter(dialog, R.id.edtLowStock, "2")
        assertFalse(dialog.isShowing)
        assertEquals("2", text(settings.findViewById(R.id.txtLowStockLimit)))
        // With limit 2, Pen at 3 is no longer low, so the tile shows an empty count rather than 0.
        assertEquals("", lowStockCount(main()))
    }

    @Test
    fun currencyPickedFromTheSearchedListPricesTheProducts() {
        stored("Pen", "3")
        val main = main()
        val settings = settings(main)
        settings.findViewById<View>(R.id.layoutCurrency).performClick()
        val currencies = Host.follow(settings) as CurrencyListActivity
        currencies.findViewById<EditText>(R.id.edtSearch).setText("euro")
        val list = currencies.findViewById<RecyclerView>(R.id.recyclerView)
        Host.idle()
        // Searching euro narrows the list to one row. Picking it stores EUR and finishes the list
        // screen.
        assertEquals(1, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(currencies.isFinishing)
        assertEquals("EUR", Host.prefs.getString("app_currency", null))

        val products = tile(main, 4)
        // Product prices carry the currency code with two decimals, so 2.5 becomes EUR2.50.
        assertEquals("EUR2.50", text(firstRow(products.findViewById(R.id.recyclerView)).findViewById(R.id.txtProductPrice)))
    }

    @Test
    fun currencyRowTappedBeforeTheSearchedListIsLaidOutIsIgnored() {
        val currencies = Host.start(CurrencyListActivity::class.java)
        // The holder is taken before the search filters the list. Clicking it before the filtered
        // list is laid out must neither pick a currency nor finish the screen.
        val row = currencies.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        currencies.findViewById<EditText>(R.id.edtSearch).setText("euro")
        row.performClick()
        assertFalse(currencies.isFinishing)
    }

    @Test
    fun currencySearchWorksWhenTheDeviceCurrencyIsNotListed() {
        val locale = Locale.getDefault()
        // The test switches to a locale whose currency, MVR, should be missing from the list.
        // Search must still work, and MVR is still stored as default_currency. The old locale is
        // restored in finally.
        Locale.setDefault(Locale("dv", "MV"))
        try {
            val currencies = Host.start(CurrencyListActivity::class.java)
            currencies.findViewById<EditText>(R.id.edtSearch).setText("euro")
            Host.idle()
            assertEquals(1, currencies.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
            assertEquals("MVR", Host.prefs.getString("default_currency", null))
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun dateFormatChoiceDatesThePurchaseList() {
        val product = stored("Pen", "3")
        runBlocking { db.saveVendor(Vendor().apply { vendorname = "Acme" }) }
        // The purchase is stored with a fixed time so its listed date can be compared after the
        // format change.
        db.savePurchase(Purchase().apply {
            name = "Pen"; productId = product.id; vendorId = db.searchSuppliers("Acme")[0].id; unit = 2.0; unitPrice = 2.5
            paymentType = "Cash"; invoicePurchaseNumber = "1"; updatedTime = "2024-03-05 10:00:00"
        })
        val main = main()
        val settings = settings(main)
        settings.findViewById<View>(R.id.layoutDateFormat).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Format 1 is checked by default. Choosing format 3 stores yyyy/MM/dd, and the purchase
        // list then shows the stored time in that pattern.
        assertEquals(R.id.radioDateFormat1, dialog.findViewById<RadioGroup>(R.id.radioGroup).checkedRadioButtonId)
        dialog.findViewById<RadioGroup>(R.id.radioGroup).check(R.id.radioDateFormat3)
        dialog.findViewById<View>(R.id.btnRetry).performClick()
        assertEquals("yyyy/MM/dd", text(settings.findViewById(R.id.txtDateFormat)))

        val purchases = tile(main, 8)
        assertEquals("2024/03/05", text(firstRow(purchases.findViewById(R.id.recyclerViewGride)).findViewById(R.id.txtOrderDate)))
    }

    private fun main(): MainActivity = Host.follow(Host.start(Host.launcherIntent())) as MainActivity

    private fun stored(name: String, stock: String): Product = runBlocking {
        // Every product is saved under barcode 111 and read back by it, to get the id the database
        // assigned.
        db.saveProduct(Product().apply { productName = name; bcode = "111"; price = 2.5 }, stock)
        db.getProductByBarcode("111")!!
    }

    private fun settings(main: MainActivity): SettingsActivity {
        main.findViewById<View>(R.id.imgLauncher).performClick()
        Host.idle()
        // Idling after opening the drawer lets its rows lay out, so the holder at row 4 exists.
        main.findViewById<RecyclerView>(R.id.recyclerViewMenu).findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        return Host.follow(main) as SettingsActivity
    }

    private fun tile(main: MainActivity, position: Int): Activity {
        val tiles = main.findViewById<RecyclerView>(R.id.recyclerView)
        tiles.scrollToPosition(position)
        Host.idle()
        tiles.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.layoutParrent).performClick()
        return Host.follow(main)
    }

    /** The count shown on the Stock tile (dashboard.json's sixth), empty when there is none. */
    private fun lowStockCount(main: MainActivity): String {
        val tiles = main.findViewById<RecyclerView>(R.id.recyclerView)
        // Position 5 is scrolled into view before its holder is asked for, since it may not be
        // laid out yet.
        tiles.scrollToPosition(5)
        Host.idle()
        return text(tiles.findViewHolderForAdapterPosition(5)!!.itemView.findViewById(R.id.txtCount))
    }

    /** The first row of a list that its screen fills in the background. */
    private fun firstRow(list: RecyclerView): View {
        val end = System.currentTimeMillis() + 10_000
        while (list.findViewHolderForAdapterPosition(0) == null) {
            // Fails after 10 seconds instead of looping forever if the list never fills.
            assertTrue("timed out", System.currentTimeMillis() < end)
            Host.idle()
        }
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    /** Types [value] into the dialog's field and presses its OK button. */
    private fun enter(dialog: AlertDialog, field: Int, value: String) {
        dialog.findViewById<EditText>(field).setText(value)
        // btnRetry acts as the dialog's OK button, so pressing it submits the typed value.
        dialog.findViewById<View>(R.id.btnRetry).performClick()
    }

    private fun text(view: TextView) = view.text.toString()
}
