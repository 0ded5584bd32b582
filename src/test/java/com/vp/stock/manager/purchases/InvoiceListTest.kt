/*
 * Tests InvoiceListActivity, opened with tile(2). Its two tabs, In/Out and Invoice, hold an
 * InOutListFragment and an InvoiceListFragment that both list stored Invoice rows. Tapping a row
 * opens PurchaseInvoiceActivity in a read-only mode whose delete menu removes the invoice and its
 * purchase rows. The other tests check two things: lists first shown empty reload on return to the
 * screen, and recreating the screen leaves a single InOutInvoiceFragment.
 */
package com.vp.stock.manager.purchases

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.sales.summary.InOutInvoiceFragment
import app.sales.summary.InOutListFragment
import app.sales.summary.InvoiceListFragment
import com.google.android.material.tabs.TabLayout
import com.vp.stock.manager.Host
import com.vp.stock.manager.Host.text
import com.vp.stock.manager.Host.waitUntil
import com.vp.stock.manager.R
import com.vp.stock.manager.activity.InvoiceListActivity
import com.vp.stock.manager.activity.PurchaseInvoiceActivity
import com.vp.stock.manager.database.model.Invoice
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class InvoiceListTest : PurchaseScreens() {
    @Test
    fun theTabsListTheInvoicesWhichOpenReadOnlyAndDelete() {
        val pen = product("Pen", "111", 2.0, openingStock = "10")
        val ink = product("Ink", "222", 5.0)
        val acme = vendor("Acme")
        // Both purchase rows share the invoice number, and 3 × 2.0 + 2 × 5.0 = 16 matches the
        // Invoice amount. The Invoice is stored separately because the lists read Invoice rows.
        purchase(pen, acme, 3.0, "202401051", "2024-01-05 10:00:00")
        purchase(ink, acme, 2.0, "202401051", "2024-01-05 10:00:00")
        runBlocking {
            db.saveInvoice(Invoice().apply {
                invoiceNumber = "202401051"; name = "Acme"; type = 1; itemCount = 2; amount = 16.0; createdtime = "2024-01-05 10:00:00"
            })
        }
        val screen = tile(2) as InvoiceListActivity
        val tabs = screen.findViewById<TabLayout>(R.id.slidingTabLayout)
        assertEquals(listOf("In/Out", "Invoice"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Each list fragment is looked up and its RecyclerView taken, so the same row checks run
        // on both tabs.
        val lists = screen.supportFragmentManager.fragments.filter { it is InOutListFragment || it is InvoiceListFragment }
            .map { it.requireView().findViewById<RecyclerView>(R.id.recyclerView) }
        assertEquals(2, lists.size)
        for (list in lists) {
            waitUntil { list.adapter!!.itemCount == 1 }
            val invoice = row(list, 0)
            // The stored 2024-01-05 10:00:00 is shown as day, short month, year and 12-hour time.
            // The item count and amount come from the Invoice row.
            assertEquals(listOf("202401051", "05 Jan 2024 10:00 AM", "Acme", "Number of items : 2", "$ 16.00"),
                listOf(R.id.txtInvoiceNumber, R.id.txtInvoiceDate, R.id.textName, R.id.textTotalItemCount, R.id.textTotalAmount)
                    .map { invoice.findViewById<TextView>(it).text.toString() })
        }

        // The row in the In/Out list opens the invoice; the screen that Host.follow returns is its
        // PurchaseInvoiceActivity.
        tap(lists[0], 0)
        val invoice = Host.follow(screen) as PurchaseInvoiceActivity
        assertEquals("Invoice - 202401051", invoice.supportActionBar!!.title)
        assertEquals(listOf("Acme", "202401051", "05/01/2024", "No Items : 2", "Total :   $ 16.00"),
            listOf(R.id.txtInvoiceTitle, R.id.txtInvoiceNumber, R.id.txtInvoiceDate, R.id.txtCount, R.id.txtTotalAmount).map { text(invoice, it) })
        // In read-only mode the save button is hidden and the radios are disabled, but they still
        // show the stored Card payment and In progress status.
        assertEquals(View.GONE, invoice.findViewById<View>(R.id.fab).visibility)
        assertFalse(invoice.findViewById<View>(R.id.radioCash).isEnabled)
        assertTrue(invoice.findViewById<RadioButton>(R.id.radioCard).isChecked)
        assertTrue(invoice.findViewById<RadioButton>(R.id.radioStatusProgress).isChecked)
        val rows = invoice.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(2, rows.adapter!!.itemCount)
        // Rows of a saved invoice hide their delete icon, so items can only leave through the menu
        // delete below.
        assertEquals(View.GONE, row(rows, 0).findViewById<View>(R.id.txtIconDelete).visibility)

        shadowOf(invoice).clickMenuItem(R.id.action_delete)
        // The screen finishes after the delete completes, so waiting on isFinishing orders the DAO
        // checks after it.
        waitUntil { invoice.isFinishing }
        assertEquals("Invoice deleted successfully!", ShadowToast.getTextOfLatestToast())
        assertTrue(db.database!!.getInvoiceDao().all.isEmpty())
        assertTrue(db.database!!.getPurchaseDao().findByInvoiceNumber("202401051").isEmpty())
        // After the delete, Pen's stock still reads its opening 10.
        assertEquals(10.0, stock(pen), 0.0)
    }

    @Test
    fun listsShownEmptyShowTheInvoicesMadeMeanwhileOnReturn() {
        val controller = Robolectric.buildActivity(InvoiceListActivity::class.java).setup()
        // A lambda, so that every call finds the fragments again rather than keeping views from
        // before the restart.
        val lists = { controller.get().supportFragmentManager.fragments.filter { it is InOutListFragment || it is InvoiceListFragment }
            .map { it.requireView().findViewById<RecyclerView>(R.id.recyclerView) } }
        // With no invoices stored, both lists are hidden.
        waitUntil { lists().size == 2 && lists().all { it.visibility == View.GONE } }
        runBlocking { db.saveInvoice(Invoice().apply { invoiceNumber = "7"; name = "Acme"; type = 1; itemCount = 1; amount = 2.0; createdtime = "2024-01-05 10:00:00" }) }
        // Leaving the screen and coming back while a new invoice exists must reload both lists and
        // make them visible.
        controller.pause().stop().restart().start().resume()
        for (list in lists()) {
            waitUntil { list.adapter!!.itemCount == 1 }
            assertEquals(View.VISIBLE, list.visibility)
        }
    }

    @Test
    fun recreatedScreenKeepsOnePageHost() {
        val screen = Robolectric.buildActivity(InvoiceListActivity::class.java).setup()
        // Recreation restores the fragments; after idling, exactly one InOutInvoiceFragment means
        // no second page host was added on top of the restored one.
        screen.recreate()
        Host.idle()
        assertEquals(1, screen.get().supportFragmentManager.fragments.count { it is InOutInvoiceFragment })
    }
}
