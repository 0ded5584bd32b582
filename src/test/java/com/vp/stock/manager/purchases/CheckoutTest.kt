/*
 * Tests the checkout screen, PurchaseInvoiceActivity, reached by clicking the cart layout on the
 * add-purchase screen. checkout builds the cart and opens the screen; save clicks its button and
 * waits until InvoiceSummaryDialog has a view. After a save, the cart rows are found under an
 * invoice number made of today's yyyyMMdd plus a per-day counter. Stock has grown by the bought
 * units, an Invoice row is stored and the summary can be shared or closed. The second test seeds
 * the counter in shared preferences, and also shows that an emptied cart is not saved.
 */
package com.vp.stock.manager.purchases

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.sales.summary.InvoiceSummaryDialog
import com.vp.stock.manager.Host
import com.vp.stock.manager.Host.text
import com.vp.stock.manager.Host.waitUntil
import com.vp.stock.manager.R
import com.vp.stock.manager.activity.AddPurchaseActivity
import com.vp.stock.manager.activity.PurchaseInvoiceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CheckoutTest : PurchaseScreens() {
    /**
     * Computed on each read, with Locale.US so the digits match the yyyyMMdd prefix that the
     * invoice numbers are expected to carry.
     */
    private val today get() = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())

    @Test
    fun checkoutNumbersTheCartAddsStockSavesTheInvoiceAndSharesIt() {
        vendor("Acme")
        val pen = product("Pen", "111", 2.0)
        val ink = product("Ink", "222", 5.0, openingStock = "4")
        val screen = checkout("3", "2")
        assertEquals("No Items :  2", text(screen, R.id.txtCount))
        // Worked total: Pen 3 × 2.0 = 6 plus Ink 2 × 5.0 = 10 gives 16.00.
        assertEquals("Total :   $ 16.00", text(screen, R.id.txtTotalAmount))
        assertEquals(2, screen.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)

        screen.findViewById<View>(R.id.layoutDate).performClick()
        Host.idle(0)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months are zero-based, so 4 is May; the screen shows the date as 07/05/2024,
        // day first.
        picker.updateDate(2024, 4, 7)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.idle(0)
        assertEquals("07/05/2024", text(screen, R.id.txtPurchaseDate))
        screen.findViewById<View>(R.id.radioCard).performClick()
        screen.findViewById<View>(R.id.radioStatusCompleted).performClick()
        val sheet = save(screen)

        // With no counter stored for today, the first invoice number is today's date followed by
        // 1.
        val number = "${today}1"
        val saved = db.database!!.getPurchaseDao().findByInvoiceNumber(number)
        assertEquals(2, saved.size)
        // The picked date, not the current time, ends up in createdTime, and the Completed status
        // is stored as 2.
        assertTrue(saved.all { it.paymentType == "Card" && it.orderStatus == 2 && it.createdTime!!.startsWith("2024-05-07 ") })
        assertTrue(db.database!!.getPurchaseDao().getCart().isEmpty())
        assertEquals(3.0, stock(pen), 0.0)
        // Ink ends at its opening 4 plus the 2 bought; Pen ends at its 3 bought units.
        assertEquals(6.0, stock(ink), 0.0)
        val invoice = db.database!!.getInvoiceDao().all.single()
        assertEquals(listOf(number, "Acme", "2", "16.0", "1"),
            listOf(invoice.invoiceNumber, invoice.name, "${invoice.itemCount}", "${invoice.amount}", "${invoice.type}"))

        val view = sheet.requireView()
        assertEquals(number, view.text(R.id.txtInvoiceID))
        assertEquals("Completed!!", view.text(R.id.txtTitle))
        assertEquals("Acme sold 2 items to My Shop Total :   $ 16.00", view.text(R.id.txtDescription))
        view.findViewById<View>(R.id.txtShare).performClick()
        // The share goes through a chooser, so the text intent is read from the started intent's
        // EXTRA_INTENT.
        val share = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Sales Order Completed!!\nAcme sold 2 items to My Shop Total :   $ 16.00", share.getStringExtra(Intent.EXTRA_TEXT))
        // Done closes the summary and finishes the checkout screen.
        view.findViewById<View>(R.id.txtDone).performClick()
        Host.idle(0)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theDayCounterGoesOnAndAnEmptiedCartIsNotSaved() {
        vendor("Acme")
        product("Pen", "111", 2.0)
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        // Stores today's date with counter 4, so the next save is numbered 5. commit writes
        // synchronously, so the value is in place before the screen reads it.
        Host.prefs.edit().putString("today_purchase_date", day).putInt("today_purchase_number", 4).commit()
        save(checkout("3"))
        assertEquals("${today}5", db.database!!.getInvoiceDao().all.single().invoiceNumber)

        val screen = checkout("1")
        // Deleting the only row empties the cart at once, and the count drops to 0.
        row(screen.findViewById(R.id.recyclerView), 0).findViewById<View>(R.id.txtIconDelete).performClick()
        assertEquals("Purchase record deleted", ShadowToast.getTextOfLatestToast())
        assertEquals("No Items :  0", text(screen, R.id.txtCount))
        assertTrue(db.database!!.getPurchaseDao().getCart().isEmpty())
        // Saving an empty cart only shows a toast, so the invoice count stays at the 1 from the
        // first save.
        screen.findViewById<View>(R.id.fab).performClick()
        assertEquals("please add purchase items", ShadowToast.getTextOfLatestToast())
        assertEquals(1, db.database!!.getInvoiceDao().all.size)
    }

    /** Puts Pen (and Ink) units into the cart and opens the checkout from the cart button. */
    private fun checkout(penUnits: String, inkUnits: String? = null): PurchaseInvoiceActivity {
        val purchase = tile(3) as AddPurchaseActivity
        addToCart(purchase, "Pe", penUnits)
        // The second product is picked by typing In, which matches only Ink.
        if (inkUnits != null) addToCart(purchase, "In", inkUnits)
        purchase.findViewById<View>(R.id.layoutCart).performClick()
        return Host.follow(purchase) as PurchaseInvoiceActivity
    }

    private fun save(screen: PurchaseInvoiceActivity): InvoiceSummaryDialog {
        screen.findViewById<View>(R.id.fab).performClick()
        // The fragment is added before its view is created, so the wait also requires a view;
        // single() then asserts that exactly one summary is open.
        waitUntil { screen.supportFragmentManager.fragments.any { it is InvoiceSummaryDialog && it.view != null } }
        return screen.supportFragmentManager.fragments.filterIsInstance<InvoiceSummaryDialog>().single()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
}
