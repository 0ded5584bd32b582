/*
 * Tests PurchaseListActivity, opened with tile(9), and the UpdatePurchaseActivity editor it opens.
 * The grid layout is the default; a menu action switches to the list and stores that choice in
 * shared preferences. Saving an edit rewrites the purchase row and moves stock by the change in
 * units, or from the old product to the new one when the product is changed. Deleting a purchase
 * is refused when a sale of its product comes after it; otherwise the row goes and its units leave
 * stock.
 */
package com.vp.stock.manager.purchases

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vp.stock.manager.Host
import com.vp.stock.manager.Host.text
import com.vp.stock.manager.Host.waitUntil
import com.vp.stock.manager.R
import com.vp.stock.manager.activity.PurchaseListActivity
import com.vp.stock.manager.activity.UpdatePurchaseActivity
import com.vp.stock.manager.database.model.Sales
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PurchaseListTest : PurchaseScreens() {
    @Test
    fun thePurchaseListShowsGridOrListAndEditsAPurchaseWithItsStock() {
        val pen = product("Pen", "111", 2.0, openingStock = "10")
        val bought = purchase(pen, vendor("Acme"), 4.0, "202401051", "2024-01-05 10:00:00")
        val screen = tile(9) as PurchaseListActivity
        // The adapters fill after the activity starts, so their item counts are polled.
        waitUntil { screen.purchaseListAdapter.itemCount == 1 }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.layoutGride).visibility)
        val grid = row(screen.findViewById(R.id.recyclerViewGride), 0)
        // The grid total 8.00 is the 4 units at Pen's 2.0.
        assertEquals(listOf("202401051", "Pen", "8.00", "Acme"),
            listOf(R.id.txtOrderNumber, R.id.txtProductName, R.id.txtTotal, R.id.txtVendorName).map { grid.findViewById<TextView>(it).text.toString() })

        shadowOf(screen).clickMenuItem(R.id.action_type)
        // The preference defaults to true here, so reading false proves that the toggle stored it.
        assertFalse(Host.prefs.getBoolean("list_type_gride", true))
        waitUntil { screen.purchaseListAdapterList.itemCount == 1 }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.recyclerViewList).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.layoutGride).visibility)

        tap(screen.findViewById(R.id.recyclerViewList), 0)
        val editor = Host.follow(screen) as UpdatePurchaseActivity
        // The editor is filled from the stored row; its date 2024-01-05 is shown day first.
        assertEquals(listOf("Pen", "111", "Acme", "4.0", "2.0", "05/01/2024"),
            listOf(R.id.edtProductName, R.id.edtBarcode, R.id.edtVendor, R.id.edtUnit, R.id.edtUnitPrice, R.id.edtPurchaseDate).map { text(editor, it) })
        assertTrue(editor.findViewById<RadioButton>(R.id.radioCard).isChecked)
        assertTrue(editor.findViewById<RadioButton>(R.id.radioStatusProgress).isChecked)
        val bolt = vendor("Bolt")
        pick(editor, R.id.edtVendor, "Bo", R.id.recyclerViewVendor)
        editor.findViewById<View>(R.id.edtPurchaseDate).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Month index 1 is February, shown as 09/02/2024.
        picker.updateDate(2024, 1, 9)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.idle(0)
        assertEquals("09/02/2024", text(editor, R.id.edtPurchaseDate))
        type(editor, R.id.edtUnit, "6")
        type(editor, R.id.edtUnitPrice, ".")
        // A lone decimal point is not a number, so the total line is hidden.
        assertEquals(View.GONE, editor.findViewById<View>(R.id.layoutPurchaseTotal).visibility)
        type(editor, R.id.edtUnitPrice, "2,5")
        // The comma is read as a decimal point: 6 × 2.5 = 15.00, while the formula repeats the
        // price as it was typed.
        assertEquals("Total amount($) : 6 X 2,5 = 15.00", text(editor, R.id.txotalAmount))
        editor.findViewById<View>(R.id.radioCash).performClick()
        editor.findViewById<View>(R.id.radioStatusCompleted).performClick()
        editor.findViewById<View>(R.id.fab).performClick()
        waitUntil { editor.isFinishing }
        assertEquals("Purchased added successfully", ShadowToast.getTextOfLatestToast())
        val edited = db.getPurchaseById(bought.id)
        // Completed is stored as 2, and the vendor id now points at Bolt.
        assertEquals(listOf("6.0", "15.0", "Cash", "2", "${bolt.id}"),
            listOf("${edited.unit}", "${edited.purchaseTotalAmount}", edited.paymentType, "${edited.orderStatus}", "${edited.vendorId}"))
        // updatedTime takes the picked date rather than the current day.
        assertTrue(edited.updatedTime!!.startsWith("2024-02-09 "))
        // Stock ends at 12: the opening 10 plus the 2-unit rise from 4 to 6 units.
        assertEquals(12.0, stock(pen), 0.0)
    }

    @Test
    fun editingAPurchaseToAnotherProductMovesItsQuantity() {
        val pen = product("Pen", "111", 2.0, openingStock = "10")
        val ink = product("Ink", "222", 3.0, openingStock = "1")
        val bought = purchase(pen, vendor("Acme"), 4.0, "202401051", "2024-01-05 10:00:00")
        // The editor is started straight from an intent that carries comeFrom 1 and the purchase
        // id in data.
        val editor = Host.start(UpdatePurchaseActivity::class.java, Intent().putExtra("comeFrom", 1).putExtra("data", bought.id))
        pick(editor, R.id.edtProductName, "In", R.id.recyclerViewProduct)
        editor.findViewById<View>(R.id.fab).performClick()
        waitUntil { editor.isFinishing }
        // Changing the product moves the 4 units: Pen goes from 10 to 6 and Ink from 1 to 5.
        assertEquals(listOf(6.0, 5.0), listOf(stock(pen), stock(ink)))
    }

    @Test
    fun deletingIsRefusedAfterALaterSaleOtherwiseTheStockGoesBack() {
        val pen = product("Pen", "111", 2.0, openingStock = "10")
        val acme = vendor("Acme")
        purchase(pen, acme, 4.0, "202401051", "2024-01-05 10:00:00")
        val later = purchase(pen, acme, 3.0, "202403011", "2024-03-01 10:00:00")
        // A sale of Pen dated 2024-02-01 falls between the January purchase and the March
        // purchase.
        db.saveSales(Sales().apply {
            productid = pen.id; bcode = "111"; unit = 1.0; invoiceSalesNumber = "202402011"; updatedtime = "2024-02-01 10:00:00"
        })
        val screen = tile(9) as PurchaseListActivity
        val list = screen.findViewById<RecyclerView>(R.id.recyclerViewGride)
        waitUntil { screen.purchaseListAdapter.itemCount == 2 }

        rowShowing(list, R.id.txtOrderNumber, "202401051").findViewById<View>(R.id.txtIconDelete).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        var dialog = latestDialog()
        // Deleting the January purchase, which precedes the sale, is refused. The dialog offers
        // only Cancel.
        assertTrue(dialog.findViewById<TextView>(R.id.txtContent)!!.text.startsWith("You can't delete this Purchase."))
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.btnOk)!!.visibility)
        dialog.findViewById<View>(R.id.btnCancel)!!.performClick()
        assertFalse(dialog.isShowing)

        rowShowing(list, R.id.txtOrderNumber, "202403011").findViewById<View>(R.id.txtIconDelete).performClick()
        // Waiting for a dialog other than the dismissed one keeps the old reference from passing
        // the check.
        waitUntil { latestDialog() !== dialog && latestDialog().isShowing }
        dialog = latestDialog()
        dialog.findViewById<View>(R.id.btnOk)!!.performClick()
        waitUntil { screen.purchaseListAdapter.itemCount == 1 }
        assertFalse(dialog.isShowing)
        // The lookup for the deleted row gives id 0, and stock drops from the opening 10 by the 3
        // deleted units to 7.
        assertEquals(0L, db.getPurchaseById(later.id).id)
        assertEquals(7.0, stock(pen), 0.0)
    }
}
