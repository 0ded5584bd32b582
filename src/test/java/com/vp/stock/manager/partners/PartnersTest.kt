/*
 * Drives the vendor and customer screens end to end under Robolectric: seeds rows through
 * DatabaseHelper, opens screens from main-screen tiles or direct intents, and then checks rows,
 * dialogs, toasts and started intents. Each test runs on a shop that start opens and closeDatabase
 * closes, so database state never carries over. The private helpers at the bottom share one
 * pattern: they wait for a list's background load with waitUntil, then use Host.idle so the
 * RecyclerView lays out its holders before a row is read. Host.follow is how a test moves from one
 * screen to the activity it just started.
 */
package com.vp.stock.manager.partners

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import adapters.SalesAdapter
import app.dao.DatabaseHelper
import com.vp.stock.manager.Host
import com.vp.stock.manager.Host.waitUntil
import com.vp.stock.manager.R
import com.vp.stock.manager.activity.AddCustomerActivity
import com.vp.stock.manager.activity.AddPurchaseActivity
import com.vp.stock.manager.activity.AddSalesActivity
import com.vp.stock.manager.activity.AddVendorActivity
import com.vp.stock.manager.activity.CustomerListActivity
import com.vp.stock.manager.activity.PurchaseListActivity
import com.vp.stock.manager.activity.SalesListActivity
import com.vp.stock.manager.activity.VendorListActivity
import com.vp.stock.manager.database.model.Customer
import com.vp.stock.manager.database.model.Product
import com.vp.stock.manager.database.model.Purchase
import com.vp.stock.manager.database.model.PurchaseItem
import com.vp.stock.manager.database.model.Sales
import com.vp.stock.manager.database.model.SalesItem
import com.vp.stock.manager.database.model.Vendor
import com.vp.stock.manager.utils.SimpleStatefulLayout
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PartnersTest {
    /**
     * Lazy, so the helper is built on first use inside a test, after start has already run
     * Host.openShop.
     */
    private val db by lazy { DatabaseHelper(Host.context) }
    /**
     * Positions of the vendor and customer tiles in the main screen's tile list; tile scrolls to
     * the position and clicks it.
     */
    private val vendorsTile = 6
    private val customersTile = 7

    @Before
    fun start() {
        Host.openShop()
    }

    @After
    fun closeDatabase() = Host.closeDatabase()

    @Test
    fun listsShowRecordsNewestFirstWithTheUnknownOnesAndAnEmptyState() {
        // The empty state is checked before mainScreen runs, so that neither list has any rows
        // yet, not even the unknown ones.
        val noVendors = Host.start(VendorListActivity::class.java)
        waitUntil { emptyText(noVendors) == "Add new vendor!" }
        val noCustomers = Host.start(CustomerListActivity::class.java)
        waitUntil { emptyText(noCustomers) == "Add new customer!" }

        val main = mainScreen()
        // Seeded after mainScreen, so each list has exactly one real record plus its unknown
        // entry, and the real record sorts first as the newest.
        runBlocking { db.saveVendor(Vendor().apply { vendorname = "Acme"; address = "1 Road"; city = "Pune"; mobile = "555" }) }
        runBlocking { db.saveCustomer(Customer().apply { customername = "Ann"; state = "Goa"; email = "ann@x.org" }) }
        val vendors = tile(vendorsTile, main)
        assertEquals(listOf("Acme", "Unknown Vendor"), names(vendors))
        // The vendor row joins address and city with a newline.
        assertEquals("1 Road\nPune", row(vendors, 0).findViewById<TextView>(R.id.txtAddress).text.toString())
        // The unknown vendor row hides its extra details block.
        assertEquals(View.GONE, row(vendors, 1).findViewById<View>(R.id.layoutMoreDetails).visibility)
        val customers = tile(customersTile, main)
        assertEquals(listOf("Ann", "Unknown Customer"), names(customers))
        assertEquals("ann@x.org", row(customers, 0).findViewById<TextView>(R.id.txtEmail).text.toString())
        // The customer was saved without a mobile number, so its mobile view is hidden.
        assertEquals(View.GONE, row(customers, 0).findViewById<View>(R.id.txtMobile).visibility)
    }

    @Test
    fun addedVendorAndCustomerAppearInTheirLists() {
        val main = mainScreen()
        // Runs the same add flow for both tiles. expected[0] is the name to type, and the whole
        // list is the expected order after saving.
        for ((tile, expected) in listOf(vendorsTile to listOf("Acme", "Unknown Vendor"), customersTile to listOf("Ann", "Unknown Customer"))) {
            val list = tile(tile, main)
            list.findViewById<View>(R.id.fab).performClick()
            val add = Host.follow(list)
            // Both add screens use the same field ids, so the name goes into edtCustomerName for a
            // vendor too.
            fill(add, expected[0], "1 Road", "Pune", "MH", "555", "a@x.org")
            save(add)
            // Brings the list back to the foreground so that it reloads and shows the new row.
            returnTo(list)
            assertEquals(expected, names(list))
        }
        assertTrue(ShadowToast.showedToast("Vendor added/updated Successfully"))
        assertTrue(ShadowToast.showedToast("Customer added/updated Successfully"))
        val vendor = db.searchSuppliers("Acme")[0]
        assertEquals(listOf("1 Road", "Pune", "MH", "555", "a@x.org"), listOf(vendor.address, vendor.city, vendor.state, vendor.mobile, vendor.email))
        val customer = db.searchCustomers("Ann")[0]
        assertEquals(listOf("1 Road", "Pune", "MH", "555", "a@x.org"), listOf(customer.address, customer.city, customer.state, customer.mobile, customer.email))
    }

    @Test
    fun editFromRowShowsTheRecordAndSavesChanges() {
        val main = mainScreen()
        // The fixed createdtime is checked after the edit, to show that saving an update keeps the
        // original creation time.
        runBlocking { db.saveVendor(Vendor().apply { vendorname = "Acme"; city = "Pune"; createdtime = "2024-01-01 10:00:00" }) }
        runBlocking { db.saveCustomer(Customer().apply { customername = "Ann"; mobile = "555"; createdtime = "2024-01-01 10:00:00" }) }
        for ((tile, field, value) in listOf(Triple(vendorsTile, R.id.edtCity, "Pune"), Triple(customersTile, R.id.edtMobile, "555"))) {
            val list = tile(tile, main)
            row(list, 0).findViewById<View>(R.id.txtIconEdit).performClick()
            // The edit screen is reached through the row's edit icon, and its title starts with
            // "Update" rather than the add title.
            val edit = Host.follow(list) as AppCompatActivity
            assertTrue(edit.supportActionBar!!.title!!.startsWith("Update"))
            assertEquals(value, edit.findViewById<EditText>(field).text.toString())
            edit.findViewById<EditText>(field).setText("changed")
            save(edit)
        }
        val vendors = db.database!!.getVendorDao().getAll()
        // Editing updates the record in place, so the vendor table still holds two rows in the
        // same order.
        assertEquals(listOf("Acme", "Unknown Vendor"), vendors.map { it.vendorname })
        assertEquals("changed", vendors[0].city)
        assertEquals("2024-01-01 10:00:00", vendors[0].createdtime)
        val customer = db.searchCustomers("Ann").single()
        assertEquals("changed", customer.mobile)
        assertEquals("2024-01-01 10:00:00", customer.createdtime)
    }

    @Test
    fun deleteIsRefusedWhileReferencedAndOtherwiseRemovesTheRow() {
        val main = mainScreen()
        val product = product()
        runBlocking { db.saveVendor(Vendor().apply { vendorname = "Acme" }) }
        runBlocking { db.saveCustomer(Customer().apply { customername = "Ann" }) }
        // One purchase refers to the vendor and one sale refers to the customer. This makes row 0
        // of each list undeletable while row 1, the unknown entry, is free.
        db.savePurchase(Purchase().apply { productId = product.id; vendorId = db.searchSuppliers("Acme")[0].id; invoicePurchaseNumber = "P1" })
        db.saveSales(Sales().apply { productid = product.id; customerid = db.searchCustomers("Ann")[0].id; invoiceSalesNumber = "S1" })

        val vendors = tile(vendorsTile, main)
        var dialog = delete(vendors, 0)
        // The refusal text counts the records that use the vendor, and it offers only Cancel.
        assertEquals("You can't delete this Vendor.\n1 Purchase record affected.", dialog.findViewById<TextView>(R.id.txtContent).text.toString())
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.btnOk).visibility)
        dialog.findViewById<View>(R.id.btnCancel).performClick()
        assertFalse(dialog.isShowing)
        // Row 1 is the unknown vendor, which nothing refers to, so its dialog asks for
        // confirmation instead.
        dialog = delete(vendors, 1)
        assertEquals("You want to delete this Vendor?", dialog.findViewById<TextView>(R.id.txtContent).text.toString())
        dialog.findViewById<View>(R.id.btnOk).performClick()
        assertFalse(dialog.isShowing)
        // Waits for the list to reload after the delete.
        waitUntil { names(vendors) == listOf("Acme") }

        val customers = tile(customersTile, main)
        dialog = delete(customers, 0)
        assertEquals("You can't delete this customer.\n1 Sales record affected.", dialog.findViewById<TextView>(R.id.txtContent).text.toString())
        dialog.findViewById<View>(R.id.btnCancel).performClick()
        dialog = delete(customers, 1)
        dialog.findViewById<View>(R.id.btnOk).performClick()
        assertFalse(dialog.isShowing)
        waitUntil { names(customers) == listOf("Ann") }
        // An empty search returns every customer, so this confirms the unknown customer is gone
        // from the database as well.
        assertEquals(listOf("Ann"), db.searchCustomers("").map { it.customername })
    }

    @Test
    fun deleteFromTheEditScreenIsGuardedAndLeavesTheScreen() {
        val product = product()
        runBlocking { db.saveVendor(Vendor().apply { vendorname = "Acme" }) }
        runBlocking { db.saveCustomer(Customer().apply { customername = "Ann" }) }
        val acme = db.searchSuppliers("Acme")[0]
        db.savePurchase(Purchase().apply { productId = product.id; vendorId = acme.id; invoicePurchaseNumber = "P1" })
        // Opens the edit screen the way a row does: comeFrom 1 plus the record serialized as JSON
        // in "data".
        val refused = edit(AddVendorActivity::class.java, acme)
        val dialog = menuDelete(refused)
        assertEquals("You can't delete this Vendor.\n1 Purchase record affected.", dialog.findViewById<TextView>(R.id.txtContent).text.toString())
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.btnOk).visibility)

        val customer = edit(AddCustomerActivity::class.java, db.searchCustomers("Ann")[0])
        menuDelete(customer).findViewById<View>(R.id.btnOk).performClick()
        // A confirmed delete from the edit screen closes that screen.
        assertTrue(customer.isFinishing)
        assertEquals(0, db.searchCustomers("Ann").size)

        val fresh = Host.start(AddVendorActivity::class.java)
        // An add screen opened with no record keeps its delete menu item hidden.
        assertFalse(fresh.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_delete).isVisible)
    }

    @Test
    fun scrolledVendorRowsKeepTheirDetailsAfterTheUnknownVendor() {
        // Forty named vendors are saved with the unknown vendor saved in the middle. Scrolling
        // then makes rows reuse views that held the unknown vendor's hidden details.
        runBlocking { (1..20).forEach { db.saveVendor(Vendor().apply { vendorname = "Vendor $it"; mobile = "$it" }) } }
        runBlocking { db.saveVendor(Vendor().apply { vendorname = "Unknown Vendor" }) }
        runBlocking { (21..40).forEach { db.saveVendor(Vendor().apply { vendorname = "Vendor $it"; mobile = "$it" }) } }
        val list = Host.start(VendorListActivity::class.java)
        val recycler = list.findViewById<RecyclerView>(R.id.recyclerView)
        // 41 rows: 40 named vendors plus the one unknown vendor.
        waitUntil { recycler.adapter!!.itemCount == 41 }
        // Scrolls to each of the 41 positions forward and then back, 82 steps in all. Every bound
        // row must show details unless it is the unknown vendor.
        for (position in (0..40) + (40 downTo 0)) {
            recycler.scrollToPosition(position)
            Host.idle(0)
            val row = recycler.findViewHolderForAdapterPosition(position)!!.itemView
            val name = row.findViewById<TextView>(R.id.txtName).text.toString()
            // The row's name is used as the assertion message, so a failure points at the row.
            assertEquals(name, if (name == "Unknown Vendor") View.GONE else View.VISIBLE, row.findViewById<View>(R.id.layoutMoreDetails).visibility)
        }
    }

    @Test
    fun emptyNameIsRefusedWithItsError() {
        // Pairs each add screen with the error it sets on the name field.
        for ((type, error) in listOf(AddVendorActivity::class.java to "Enter vendor name", AddCustomerActivity::class.java to "Enter customer name")) {
            val add = Host.start(type)
            fill(add, "", "1 Road", "Pune", "MH", "555", "a@x.org")
            add.findViewById<View>(R.id.fab).performClick()
            // The error can appear after the click returns, so the test waits for it.
            waitUntil { add.findViewById<EditText>(R.id.edtCustomerName).error != null }
            assertEquals(error, add.findViewById<EditText>(R.id.edtCustomerName).error.toString())
            assertFalse(add.isFinishing)
        }
        // Neither refused save stored a record.
        assertEquals(0, db.database!!.getVendorDao().getAll().size)
        assertEquals(0, db.searchCustomers("").size)
    }

    @Test
    fun callAndShareFromARow() {
        // Granting CALL_PHONE up front lets a tap on the mobile number dial at once.
        shadowOf(Host.context as Application).grantPermissions(Manifest.permission.CALL_PHONE)
        val main = mainScreen()
        runBlocking { db.saveVendor(Vendor().apply { vendorname = "Acme"; mobile = "555"; address = "1 Road" }) }
        runBlocking { db.saveCustomer(Customer().apply { customername = "Ann"; mobile = "777"; address = "2 Lane" }) }
        for ((tile, details) in listOf(vendorsTile to Triple("Acme", "555", "1 Road"), customersTile to Triple("Ann", "777", "2 Lane"))) {
            val list = tile(tile, main)
            row(list, 0).findViewById<View>(R.id.txtMobile).performClick()
            // The click starts an ACTION_CALL intent whose data is the tel: URI of the row's
            // mobile.
            val call = shadowOf(list).nextStartedActivity
            assertEquals(Intent.ACTION_CALL, call.action)
            assertEquals("tel:${details.second}", call.data.toString())

            row(list, 0).findViewById<View>(R.id.txtIconShare).performClick()
            // The share tap starts a chooser, and the real share intent sits inside it under
            // EXTRA_INTENT.
            val share = shadowOf(list).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, share.action)
            // The expected text shows the exact format of the shared message, including the spaces
            // before each newline.
            assertEquals("Name : ${details.first} \nMobile No : ${details.second} \nAddress : ${details.third}\n", share.getStringExtra(Intent.EXTRA_TEXT))
        }
    }

    @Test
    fun callWithoutPermissionAsksForItAndARefusalShowsAToast() {
        runBlocking { db.saveCustomer(Customer().apply { customername = "Ann"; mobile = "777" }) }
        val list = Host.start(CustomerListActivity::class.java)
        row(list, 0).findViewById<View>(R.id.txtMobile).performClick()
        // Without the permission, tapping the number asks only for CALL_PHONE.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(list).lastRequestedPermission.requestedPermissions.single())
        // No call is started until permission is granted.
        assertNotEquals(Intent.ACTION_CALL, shadowOf(list).nextStartedActivity?.action)
        // A denied result must only show a toast. The request code is passed literally here.
        list.onRequestPermissionsResult(1002, arrayOf(Manifest.permission.CALL_PHONE), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("Please accept call permission", ShadowToast.getTextOfLatestToast())
        // A later grant for the same request dials the number from the earlier tap.
        list.onRequestPermissionsResult(1002, arrayOf(Manifest.permission.CALL_PHONE), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals("tel:777", shadowOf(list).nextStartedActivity.data.toString())
    }

    @Test
    fun callPermittedAfterTheListWasRecreatedDials() {
        runBlocking { db.saveVendor(Vendor().apply { vendorname = "Acme"; mobile = "555" }) }
        runBlocking { db.saveCustomer(Customer().apply { customername = "Ann"; mobile = "777" }) }
        for ((type, number) in listOf(VendorListActivity::class.java to "555", CustomerListActivity::class.java to "777")) {
            // buildActivity keeps the controller, so the screen can be recreated between the
            // request and its answer.
            val screen = Robolectric.buildActivity(type).setup()
            row(screen.get(), 0).findViewById<View>(R.id.txtMobile).performClick()
            val request = shadowOf(screen.get()).lastRequestedPermission
            // The permission result is delivered to the recreated activity with the original
            // request code. The number must survive recreation for the dial to happen.
            screen.recreate()
            screen.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
            assertEquals("tel:$number", shadowOf(screen.get()).nextStartedActivity.data.toString())
        }
    }

    @Test
    fun vendorListShownAgainKeepsOneBanner() {
        val vendors = Host.start(VendorListActivity::class.java)
        // Shows the list again through restart, start and resume.
        returnTo(vendors)
        // Only one banner view remains after the list is shown again.
        assertEquals(1, vendors.findViewById<ViewGroup>(R.id.adBanner).childCount)
    }

    @Test
    fun rowOpensTheVendorsPurchasesAndTheCustomersSales() {
        val main = mainScreen()
        val pen = product()
        runBlocking { db.saveVendor(Vendor().apply { vendorname = "Acme" }) }
        runBlocking { db.saveCustomer(Customer().apply { customername = "Ann" }) }
        val acme = db.searchSuppliers("Acme")[0]
        val ann = db.searchCustomers("Ann")[0]
        db.savePurchase(Purchase().apply { name = "Pen"; productId = pen.id; vendorId = acme.id; invoicePurchaseNumber = "P1" })
        // This purchase and the later sale belong to a different vendor and customer id, so they
        // must not appear in the opened lists.
        db.savePurchase(Purchase().apply { name = "Other"; productId = pen.id; vendorId = 1; invoicePurchaseNumber = "P2" })
        db.saveSales(Sales().apply { name = "Pen"; productid = pen.id; customerid = ann.id; invoiceSalesNumber = "S1" })
        db.saveSales(Sales().apply { name = "Other"; productid = pen.id; customerid = 1; invoiceSalesNumber = "S2" })

        val vendors = tile(vendorsTile, main)
        row(vendors, 0).findViewById<View>(R.id.layoutParrent).performClick()
        // Tapping the vendor row opens that vendor's purchases, titled with the vendor's name.
        val purchases = Host.follow(vendors) as PurchaseListActivity
        assertEquals("Acme", purchases.supportActionBar!!.title)
        waitUntil { purchases.purchaseListAdapter.items.isNotEmpty() }
        assertEquals(listOf("Pen"), purchases.purchaseListAdapter.items.map(PurchaseItem::name))

        val customers = tile(customersTile, main)
        row(customers, 0).findViewById<View>(R.id.layoutParrent).performClick()
        val sales = Host.follow(customers) as SalesListActivity
        assertEquals("Ann", sales.supportActionBar!!.title)
        val grid = sales.findViewById<RecyclerView>(R.id.recyclerViewGride)
        waitUntil { (grid.adapter?.itemCount ?: 0) > 0 }
        // The sales list is a grid in recyclerViewGride. Only the sale tied to the customer is
        // listed.
        assertEquals(listOf("Pen"), (grid.adapter as SalesAdapter).items.map(SalesItem::name))
    }

    @Test
    fun pickedVendorAndCustomerFillThePurchaseAndSaleForms() {
        val main = mainScreen()
        runBlocking { db.saveVendor(Vendor().apply { vendorname = "Acme" }) }
        runBlocking { db.saveCustomer(Customer().apply { customername = "Ann" }) }

        // Tiles 2 and 3 open the add-purchase and add-sale forms.
        val purchase = tile(2, main) as AddPurchaseActivity
        pick(purchase, R.id.txtIconAddVendor)
        assertEquals("Acme", purchase.findViewById<EditText>(R.id.edtVendor).text.toString())
        // The form keeps the picked vendor's database id, not just its name.
        assertEquals(db.searchSuppliers("Acme")[0].id, purchase.selectedVendorId)

        val sale = tile(3, main) as AddSalesActivity
        pick(sale, R.id.txtIconAddCustomer)
        assertEquals("Ann", sale.findViewById<EditText>(R.id.edtCustomer).text.toString())
        assertEquals(db.searchCustomers("Ann")[0].id, sale.customerId)
    }

    /** Opens the picker from [form]'s icon, chooses its first row and comes back to [form]. */
    private fun pick(form: Activity, icon: Int) {
        form.findViewById<View>(icon).performClick()
        val started = shadowOf(form).nextStartedActivityForResult
        // The picker is started for a result with come_from 2, and this is what makes a row tap
        // return instead of opening details.
        assertEquals(2, started.intent.getIntExtra("come_from", 0))
        // Starts the picker by hand with the captured intent, since Robolectric only records the
        // start.
        val list = Host.start(started.intent)
        row(list, 0).findViewById<View>(R.id.layoutParrent).performClick()
        assertTrue(list.isFinishing)
        // Hands the picker's result code and intent back to the form, as if the picker had
        // returned.
        shadowOf(form).receiveResult(started.intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        returnTo(form)
    }

    private fun mainScreen(): Activity {
        // Follows the launcher activity on to the screen it starts next.
        val main = Host.follow(Host.start(Host.launcherIntent()))
        // Tests rely on the unknown vendor and unknown customer rows existing exactly once before
        // they seed data or read lists.
        waitUntil { db.searchSuppliers("Unknown Vendor").size == 1 && db.searchCustomers("Unknown Customer").size == 1 }
        return main
    }

    /** The screen a main-screen tile opens; [position] is the tile's place in dashboard.json. */
    private fun tile(position: Int, main: Activity): Activity {
        val tiles = main.findViewById<RecyclerView>(R.id.recyclerView)
        tiles.scrollToPosition(position)
        Host.idle()
        tiles.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.layoutParrent).performClick()
        return Host.follow(main)
    }

    /**
     * Opens an edit screen for record with the same extras a list row sends.
     */
    private fun <T : Activity> edit(type: Class<T>, record: Any): T =
        Host.start(type, Intent().putExtra("comeFrom", 1).putExtra("data", Gson().toJson(record)))

    /**
     * Stores one product with opening stock "5" and reloads it by barcode to get its generated id.
     */
    private fun product(): Product = runBlocking {
        db.saveProduct(Product().apply { productName = "Pen"; bcode = "111"; price = 2.0 }, "5")
        db.getProductByBarcode("111")!!
    }

    /** What the user sees after coming back to [activity] from a screen it started. */
    private fun returnTo(activity: Activity) {
        InstrumentationRegistry.getInstrumentation().run {
            callActivityOnRestart(activity)
            callActivityOnStart(activity)
            callActivityOnResume(activity)
        }
        Host.idle()
    }

    /**
     * Values are matched to the six field ids in order. zip stops at the shorter list, so passing
     * fewer values leaves the later fields untouched.
     */
    private fun fill(add: Activity, vararg values: String) =
        listOf(R.id.edtCustomerName, R.id.edtAddress, R.id.edtCity, R.id.edtState, R.id.edtMobile, R.id.edtEmail)
            .zip(values).forEach { (id, value) -> add.findViewById<EditText>(id).setText(value) }

    /**
     * The save is asynchronous, so the test waits until the screen finishes.
     */
    private fun save(add: Activity) {
        add.findViewById<View>(R.id.fab).performClick()
        waitUntil { add.isFinishing }
    }

    /**
     * Returns the dialog opened by the row's delete icon.
     */
    private fun delete(list: Activity, position: Int): Dialog {
        row(list, position).findViewById<View>(R.id.txtIconDelete).performClick()
        return ShadowDialog.getLatestDialog()
    }

    /**
     * Returns the dialog opened by the edit screen's delete menu item.
     */
    private fun menuDelete(edit: Activity): Dialog {
        shadowOf(edit).clickMenuItem(R.id.action_delete)
        return ShadowDialog.getLatestDialog()
    }

    /**
     * The empty state is the only LinearLayout child of the stateful layout, and its second child
     * holds the message. Returns null while that state is hidden.
     */
    private fun emptyText(list: Activity): String? {
        val stateful = list.findViewById<SimpleStatefulLayout>(R.id.stateful)
        val empty = (0 until stateful.childCount).map(stateful::getChildAt).filterIsInstance<LinearLayout>().single()
        return if (empty.visibility == View.VISIBLE) (empty.getChildAt(1) as TextView).text.toString() else null
    }

    /**
     * Waits for at least one row. mapNotNull skips positions that have no laid-out holder.
     */
    private fun names(list: Activity): List<String> {
        val recycler = list.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { (recycler.adapter?.itemCount ?: 0) > 0 }
        Host.idle()
        return (0 until recycler.adapter!!.itemCount).mapNotNull { recycler.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.txtName)?.text?.toString() }
    }

    /**
     * Waits until the adapter reaches position, then idles so the holder exists before !!.
     */
    private fun row(list: Activity, position: Int): View {
        val recycler = list.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { (recycler.adapter?.itemCount ?: 0) > position }
        Host.idle()
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
