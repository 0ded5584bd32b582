/*
 * Drives the sales screens end to end under Robolectric against a real DatabaseHelper: the
 * add-sales form and its cart, checkout into a numbered invoice, the sales list, and editing and
 * deleting sales. Each test starts from the shop seeded in shop(). It reaches a screen through a
 * main-screen tile or by building the activity directly, acts on its views, then checks both what
 * is shown and what the database holds. Cart lines sit under invoice number "0000" until checkout
 * gives them a dated number. Stock is read through stock(), so the tests see the units that
 * checkout takes and that edits and deletes give back.
 */
package com.vp.stock.manager.sales

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dao.DatabaseHelper
import com.google.gson.Gson
import com.vp.stock.manager.Host
import com.vp.stock.manager.MainActivity
import com.vp.stock.manager.R
import com.vp.stock.manager.activity.AddSalesActivity
import com.vp.stock.manager.activity.SalesInvoiceActivity
import com.vp.stock.manager.activity.SalesListActivity
import com.vp.stock.manager.activity.UpdateSalesActivity
import com.vp.stock.manager.database.model.Customer
import com.vp.stock.manager.database.model.Invoice
import com.vp.stock.manager.database.model.Product
import com.vp.stock.manager.database.model.Sales
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SalesTest {
    private lateinit var db: DatabaseHelper
    /**
     * These hold the rows read back after saving, so they carry the ids the database assigned,
     * which the tests compare with saved sales lines.
     */
    private lateinit var pen: Product
    private lateinit var ink: Product
    private lateinit var ann: Customer
    private lateinit var bob: Customer

    /** A shop with Pen (5 in stock, 2.0) and Ink (4 in stock, 3.0), customers Ann and Bob. */
    @Before
    fun shop() {
        // The currency chosen here is the symbol the invoice texts show, as in "Total :   $ 4.00".
        Host.openShop("$")
        db = DatabaseHelper(Host.context)
        // The saves run inside runBlocking, so each one has finished before the rows are read back
        // below.
        runBlocking {
            db.saveProduct(Product().apply { productName = "Pen"; bcode = "111"; price = 2.0 }, "5")
            db.saveProduct(Product().apply { productName = "Ink"; bcode = "222"; price = 3.0 }, "4")
            db.saveCustomer(Customer().apply { customername = "Ann" })
            db.saveCustomer(Customer().apply { customername = "Bob" })
        }
        // A missing row fails the setup here, through !! or [0], rather than later in a test.
        pen = db.getProductByBarcode("111")!!
        ink = db.getProductByBarcode("222")!!
        ann = db.searchCustomers("Ann")[0]
        bob = db.searchCustomers("Bob")[0]
    }

    @After
    fun closeDatabase() = Host.closeDatabase()

    private fun waitUntil(condition: () -> Boolean) = Host.waitUntil(20_000, condition)

    /** The main screen's tile with this title, tapped; the screen it starts. */
    private fun tile(title: String): Activity {
        val main = Host.start(MainActivity::class.java)
        // The tile is found by its shown title, not its position, so the order of the main
        // screen's tiles does not matter.
        rowWith(main.findViewById(R.id.recyclerView), title).findViewById<View>(R.id.layoutParrent).performClick()
        return Host.follow(main)
    }

    /**
     * It scrolls to each adapter position in turn, because only bound rows have a view holder, and
     * returns the first row whose shown texts include text as a whole. A missing adapter counts as
     * zero rows, so the search repeats until the list fills or the wait ends.
     */
    private fun rowWith(list: RecyclerView, text: String): View {
        var found: View? = null
        waitUntil {
            found = (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { position ->
                list.scrollToPosition(position)
                // This lets the scroll lay the row out before its holder is asked for; without it,
                // findViewHolderForAdapterPosition can give null for a row not yet bound.
                Host.idle()
                list.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { text in texts(it) }
            }
            found != null
        }
        return found!!
    }

    /** The texts a user sees in a view. */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        // Texts are kept whole, so "Pen" matches only a view reading exactly Pen. Blank texts are
        // kept too, and a hidden parent hides all of its children.
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /**
     * The decor view holds the whole window, so toolbar and list texts are all included.
     */
    private fun shown(activity: Activity) = texts(activity.window.decorView)

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Null when the field shows no error; submit() relies on this to notice a new error.
     */
    private fun Activity.error(id: Int) = findViewById<EditText>(id).error?.toString()

    /** Types into a search field and taps the suggestion. */
    private fun Activity.pick(field: Int, list: Int, text: String) {
        // Only the first two letters are typed, so for "Pen" the test needs "Pe" to bring up a row
        // that shows Pen.
        type(field, text.take(2))
        rowWith(findViewById(list), text).findViewById<View>(R.id.layoutParrent).performClick()
    }

    /** Taps the form's save button and waits for its answer: a toast or an error on a field. */
    private fun Activity.submit(): String? {
        val fields = listOf(R.id.edtProductName, R.id.edtCustomer, R.id.edtUnit, R.id.edtUnitPrice)
        // Old errors are cleared and the toast count is noted first, so an answer left from an
        // earlier submit cannot end the wait at once.
        fields.forEach { findViewById<EditText>(it).error = null }
        val toasts = ShadowToast.shownToastCount()
        findViewById<View>(R.id.fab).performClick()
        waitUntil { ShadowToast.shownToastCount() > toasts || fields.any { error(it) != null } }
        // A toast takes precedence over a field error. Null means the form answered only on a
        // field, which the caller then reads with error().
        return if (ShadowToast.shownToastCount() > toasts) ShadowToast.getTextOfLatestToast() else null
    }

    /** Returns what [child] answered to [this] activity as Android does: stopped while the child ran. */
    private fun ActivityController<AddSalesActivity>.receive(child: Activity) {
        // Stopping before receiveResult and starting again afterwards matches the order Android
        // uses when a child activity finishes, so onActivityResult meets the activity in the same
        // state as on a device.
        pause().stop()
        shadowOf(get()).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        start().resume()
        Host.idle()
    }

    /**
     * setup() takes the screen through create, start and resume; the idle lets work it posted run
     * before the test looks.
     */
    private fun addSales() = Robolectric.buildActivity(AddSalesActivity::class.java).setup().also { Host.idle() }

    /**
     * Writes a sales line straight to the database and leaves stock as it is. Under "0000" it is a
     * cart line, and its fixed createdtime shows as 05/03/2024 in the lists.
     */
    private fun line(product: Product, customer: Customer, units: Double, invoice: String) = db.saveSales(Sales().apply {
        name = product.productName; bcode = product.bcode; productid = product.id; customerid = customer.id
        unit = units; salesprice = product.price; salesTotalAmount = units * product.price; invoiceSalesNumber = invoice
        paymenttype = "Cash"; createdtime = "2024-03-05 10:00:00"; updatedtime = createdtime
    })

    /** A checked-out sale: its line under an invoice number, its units taken off stock. */
    private fun sold(product: Product, customer: Customer, units: Double): Long {
        // Stock is taken first, as checkout does, so after sold(pen, ann, 2.0) stock(pen) is 5 − 2
        // = 3.
        val stock = db.getStockByIdAndBarcode("${product.id}", product.bcode!!)!!
        stock.unit -= units
        db.saveStock(stock)
        // The number has the date-plus-count shape that checkout gives, so this line is a sold
        // line, not a cart line.
        return line(product, customer, units, "202403051")
    }

    /**
     * Read fresh on each call, so assertions see what the screens wrote.
     */
    private fun stock(product: Product) = db.getStockByIdAndBarcode("${product.id}", product.bcode!!)!!.unit

    /**
     * The date part of checkout's invoice numbers; a first invoice on 5 March 2024 would be
     * 202403051.
     */
    private fun today() = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())

    @Test
    fun addSalesPutsTheSearchedProductInTheCart() {
        val sales = tile("Add Sales") as AddSalesActivity
        sales.pick(R.id.edtCustomer, R.id.recyclerViewCustomer, "Ann")
        sales.pick(R.id.edtProductName, R.id.recyclerViewProduct, "Pen")
        // Picking the product fills its price from the product row.
        assertEquals("2.0", sales.text(R.id.edtUnitPrice))
        sales.type(R.id.edtUnit, "2")
        assertEquals("Sales entry added successfully", sales.submit())
        assertEquals(View.VISIBLE, sales.findViewById<View>(R.id.layoutCart).visibility)
        assertEquals("1", sales.text(R.id.txtCartValue))
        // After a line is added, the product field is emptied for the next line while the customer
        // stays.
        assertEquals("", sales.text(R.id.edtProductName))
        // single() also proves that one submit made exactly one line.
        val line = db.getSalesByInvoiceNumber("0000").single()
        assertEquals(listOf(pen.id, ann.id), listOf(line.productid, line.customerid))
        // 2 units × 2.0 = 4.0.
        assertEquals(4.0, line.salesTotalAmount, 0.0)
    }

    @Test
    fun addSalesRefusesAnIncompleteOrTooLargeLine() {
        val sales = addSales().get()
        sales.submit()
        assertEquals("Select Valid Product", sales.error(R.id.edtProductName))
        sales.pick(R.id.edtProductName, R.id.recyclerViewProduct, "Pen")
        sales.submit()
        assertEquals("Select Valid Customer", sales.error(R.id.edtCustomer))
        sales.pick(R.id.edtCustomer, R.id.recyclerViewCustomer, "Ann")
        sales.type(R.id.edtUnit, "0")
        sales.submit()
        assertEquals("Valid Unit", sales.error(R.id.edtUnit))
        sales.type(R.id.edtUnit, "6")
        // Pen has 5 in stock, so 6 is refused with a toast, not with a field error.
        assertEquals("Available only 5.0", sales.submit())
        // A comma in the units still ends in the same stock refusal, not in the unit error.
        sales.type(R.id.edtUnit, "5,5")
        assertEquals("Available only 5.0", sales.submit())
        sales.type(R.id.edtUnit, "5")
        sales.type(R.id.edtUnitPrice, "0")
        sales.submit()
        assertEquals("Valid Price", sales.error(R.id.edtUnitPrice))
        // None of the refused submits left a cart line.
        assertTrue(db.getSalesByInvoiceNumber("0000").isEmpty())
    }

    @Test
    fun scanAndProductListFillTheProductWithItsPrice() {
        val controller = addSales()
        val sales = controller.get()
        shadowOf(Host.context as Application).grantPermissions(Manifest.permission.CAMERA)
        // The stubbed CodeScanner hands this code to its decode callback once the preview starts;
        // with no format property set, it reports CODE_128.
        System.setProperty("codescanner.code", "222")
        sales.findViewById<View>(R.id.imgScanBarcode).performClick()
        val scanner = Host.follow(sales)
        // The scanner finishes on its own once the code is handed over, and only then is there a
        // result to deliver.
        waitUntil { scanner.isFinishing }
        controller.receive(scanner)
        // Scanning 222 fills in Ink, its barcode and its price, 3.0.
        assertEquals(listOf("Ink", "222", "3.0"), listOf(R.id.edtProductName, R.id.edtBarcode, R.id.edtUnitPrice).map { sales.text(it) })

        sales.findViewById<View>(R.id.txtIconAddProduct).performClick()
        val products = Host.follow(sales)
        rowWith(products.findViewById(R.id.recyclerView), "Pen").findViewById<View>(R.id.layoutParrent).performClick()
        controller.receive(products)
        assertEquals(listOf("Pen", "111", "2.0"), listOf(R.id.edtProductName, R.id.edtBarcode, R.id.edtUnitPrice).map { sales.text(it) })
        sales.pick(R.id.edtCustomer, R.id.recyclerViewCustomer, "Ann")
        sales.type(R.id.edtUnit, "1")
        assertEquals("Sales entry added successfully", sales.submit())
        // The later Pen pick from the product list replaced the scanned Ink.
        assertEquals(pen.id, db.getSalesByInvoiceNumber("0000").single().productid)
    }

    @Test
    fun customerComesFromTheCustomerListUntilTheCartHasALine() {
        val controller = addSales()
        val sales = controller.get()
        sales.findViewById<View>(R.id.txtIconAddCustomer).performClick()
        val customers = Host.follow(sales)
        rowWith(customers.findViewById(R.id.recyclerView), "Bob").findViewById<View>(R.id.layoutParrent).performClick()
        // The customer list answers with Bob through the same result path as the scanner.
        controller.receive(customers)
        assertEquals("Bob", sales.text(R.id.edtCustomer))
        sales.pick(R.id.edtProductName, R.id.recyclerViewProduct, "Ink")
        sales.type(R.id.edtUnit, "1")
        sales.submit()
        assertEquals(bob.id, db.getSalesByInvoiceNumber("0000").single().customerid)

        // With a line already in the cart, the customer button shows a toast and starts nothing.
        sales.findViewById<View>(R.id.txtIconAddCustomer).performClick()
        assertEquals("Customer already added.", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(sales).nextStartedActivity)
    }

    @Test
    fun cartRowIsDeletedInTheCart() {
        // Both lines exist before the screen opens, so it greets the user with a prompt that
        // counts them.
        line(pen, ann, 2.0, "0000")
        line(ink, ann, 1.0, "0000")
        val controller = addSales()
        val sales = controller.get()
        val prompt = ShadowDialog.getLatestDialog()
        assertTrue(prompt.findViewById<TextView>(R.id.txtContent).text.startsWith("2 Sales history records in cart"))
        // OK keeps the cart: the badge counts the lines, and the customer comes from them and is
        // locked.
        prompt.findViewById<View>(R.id.btnOk).performClick()
        assertFalse(prompt.isShowing)
        assertEquals("2", sales.text(R.id.txtCartValue))
        assertEquals("Ann", sales.text(R.id.edtCustomer))
        assertFalse(sales.findViewById<View>(R.id.edtCustomer).isEnabled)

        sales.findViewById<View>(R.id.layoutCart).performClick()
        val cart = Host.follow(sales)
        rowWith(cart.findViewById(R.id.recyclerView), "Pen").findViewById<View>(R.id.txtIconDelete).performClick()
        assertEquals("Sales record deleted", ShadowToast.getTextOfLatestToast())
        // One of two lines was deleted, so one is left.
        assertEquals("No Items :  1", cart.text(R.id.txtCount))
        assertEquals(listOf(ink.id), db.getSalesByInvoiceNumber("0000").map { it.productid })
        cart.finish()
        // A return to the sales screen is imitated by a stop and start, after which its badge must
        // read 1.
        controller.pause().stop().start().resume()
        assertEquals("1", sales.text(R.id.txtCartValue))
    }

    @Test
    fun cartIsClearedFromTheMenuOrThePrompt() {
        line(pen, ann, 2.0, "0000")
        val sales = addSales().get()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOk).performClick()
        // The menu's clear empties the cart and unlocks the customer field.
        shadowOf(sales).clickMenuItem(R.id.action_clear)
        waitUntil { sales.findViewById<View>(R.id.layoutCart).visibility == View.GONE }
        assertTrue(db.getSalesByInvoiceNumber("0000").isEmpty())
        assertTrue(sales.findViewById<View>(R.id.edtCustomer).isEnabled)

        line(ink, bob, 1.0, "0000")
        val again = addSales().get()
        // Cancel on the prompt clears the cart as well.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnCancel).performClick()
        waitUntil { again.findViewById<View>(R.id.layoutCart).visibility == View.GONE }
        assertTrue(db.getSalesByInvoiceNumber("0000").isEmpty())
        assertEquals("", again.text(R.id.edtCustomer))
        // Still 5 and 4 as seeded, because lines written by line() never took stock.
        assertEquals(listOf(5.0, 4.0), listOf(stock(pen), stock(ink)))
    }

    @Test
    fun checkoutNumbersTheInvoiceTakesStockAndSharesTheSummary() {
        val sales = tile("Add Sales") as AddSalesActivity
        sales.pick(R.id.edtCustomer, R.id.recyclerViewCustomer, "Ann")
        sales.pick(R.id.edtProductName, R.id.recyclerViewProduct, "Pen")
        sales.type(R.id.edtUnit, "2")
        sales.submit()
        sales.findViewById<View>(R.id.layoutCart).performClick()
        val invoice = Host.follow(sales) as SalesInvoiceActivity
        // Pen at 2 units × $ 2.00 gives the total $ 4.00.
        assertTrue(shown(invoice).containsAll(listOf("Pen", "Unit : 2.0 X $ 2.00", "No Items :  1", "Total :   $ 4.00")))
        invoice.findViewById<View>(R.id.layoutDate).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from 0, so 2 is March and the label reads 05/03/2024.
        picker.updateDate(2024, 2, 5)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.idle()
        assertEquals("05/03/2024", invoice.text(R.id.txtPurchaseDate))
        invoice.findViewById<View>(R.id.radioCard).performClick()
        invoice.findViewById<View>(R.id.fab).performClick()
        waitUntil { invoice.statusDialog?.dialog?.isShowing == true }

        // The number comes from today's date with count 1, whatever date was picked; the picked
        // date goes only into createdtime.
        val number = today() + "1"
        val line = db.getSalesByInvoiceNumber(number).single()
        assertEquals(listOf("Card", "2024-03-05"), listOf(line.paymenttype, line.createdtime!!.take(10)))
        // Checkout took the 2 units: 5 − 2 = 3.
        assertEquals(3.0, stock(pen), 0.0)
        val saved = db.database!!.getInvoiceDao().getAll().single()
        assertEquals(listOf<Any?>(number, "Ann", 1, 2, 4.0), listOf(saved.invoiceNumber, saved.name, saved.itemCount, saved.type, saved.amount))
        val sheet = invoice.statusDialog!!.requireView()
        assertEquals(listOf("Placed", number), listOf(R.id.txtTitle, R.id.txtInvoiceID).map { sheet.findViewById<TextView>(it).text.toString() })
        sheet.findViewById<View>(R.id.txtShare).performClick()
        // The started intent carries the one with the text under EXTRA_INTENT, as a chooser intent
        // does.
        val shared = shadowOf(invoice).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val text = shared.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("Sales Order Placed\n") && text.endsWith("My Shop Total :   $ 4.00"))
        sheet.findViewById<View>(R.id.txtDone).performClick()
        Host.idle()
        assertTrue(invoice.isFinishing)
    }

    @Test
    fun invoiceNumbersCountOnWithinTheDay() {
        // With today's date stored at count 4, the next checkout is numbered today() + "5", as
        // asserted below.
        Host.prefs.edit().putString("today_purchase_date", SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()))
            .putInt("today_purchase_number", 4).commit()
        line(ink, bob, 1.0, "0000")
        val invoice = Host.start(SalesInvoiceActivity::class.java)
        invoice.findViewById<View>(R.id.fab).performClick()
        waitUntil { invoice.statusDialog != null }
        assertEquals(ink.id, db.getSalesByInvoiceNumber(today() + "5").single().productid)
        // 4 − 1 = 3.
        assertEquals(3.0, stock(ink), 0.0)
    }

    @Test
    fun savedInvoiceMissingALineKeepsItsTotalOnReturn() {
        line(pen, ann, 2.0, "S1")
        // The saved invoice claims 2 items and 7.0, while its only line is 2 × 2.0 = 4.0.
        val data = Gson().toJson(Invoice().apply { invoiceNumber = "S1"; name = "Ann"; itemCount = 2; amount = 7.0; createdtime = "2024-03-05 10:00:00" })
        val invoice = Robolectric.buildActivity(SalesInvoiceActivity::class.java,
            Intent(Host.context, SalesInvoiceActivity::class.java).putExtra("come_from", 2).putExtra("data", data)).setup()
        // The total is worked out from the lines, 4.00, not taken from the saved 7.0.
        assertEquals("Total :   $ 4.00", invoice.get().text(R.id.txtTotalAmount))
        // The lifecycle cycle checks that coming back does not bring the saved amount back.
        invoice.pause().stop().start().resume()
        assertEquals("Total :   $ 4.00", invoice.get().text(R.id.txtTotalAmount))
    }

    @Test
    fun salesListShowsSalesAsGridOrList() {
        sold(pen, ann, 2.0)
        sold(ink, bob, 1.0)
        val list = tile("Sales")
        waitUntil { "Pen" in shown(list) }
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.layoutGride).visibility)
        // "4.00" is Pen's 2 × 2.0, and the date comes from the lines' fixed createdtime.
        assertTrue(shown(list).containsAll(listOf("Ann", "Ink", "Bob", "05/03/2024", "4.00")))
        // The menu item switches from the grid to the list, which labels each customer as shown.
        shadowOf(list).clickMenuItem(R.id.action_type)
        waitUntil { list.findViewById<View>(R.id.recyclerViewList).visibility == View.VISIBLE }
        assertEquals(View.GONE, list.findViewById<View>(R.id.layoutGride).visibility)
        assertTrue(shown(list).containsAll(listOf("Pen", "Vendor  : Ann", "Ink", "Vendor  : Bob")))
    }

    @Test
    fun editingASaleSavesItAndStockFollows() {
        sold(pen, ann, 2.0)
        val list = tile("Sales")
        rowWith(list.findViewById(R.id.recyclerViewGride), "Pen").findViewById<View>(R.id.txtIconEdit).performClick()
        val edit = Host.follow(list)
        // The form opens filled from the sale.
        assertEquals(listOf("Pen", "Ann", "2.0"), listOf(R.id.edtProductName, R.id.edtCustomer, R.id.edtUnit).map { edit.text(it) })
        // stock holds 3 and the sale its own 2, so 5 can be sold
        edit.type(R.id.edtUnit, "5")
        assertEquals("Sales item added successfully", edit.submit())
        assertTrue(edit.isFinishing)
        val sale = db.getSalesByProductId("${pen.id}").single()
        assertEquals(5.0, sale.unit, 0.0)
        // The update keeps the sale's day rather than stamping today's date.
        assertTrue(sale.updatedtime!!, sale.updatedtime!!.startsWith("2024-03-05 "))
        // 3 in stock + 2 given back − 5 sold = 0.
        assertEquals(0.0, stock(pen), 0.0)
    }

    @Test
    fun editingASaleToAnotherProductGivesTheUnitsBackToTheFirst() {
        val id = sold(pen, ann, 2.0)
        // The edit screen is opened directly with the sale's row id.
        val edit = Host.start(UpdateSalesActivity::class.java, Intent().putExtra("comeFrom", 1).putExtra("data", id))
        edit.pick(R.id.edtProductName, R.id.recyclerViewProduct, "Ink")
        // Ink has 4 of its own; the sale's 2 units of Pen do not count for it
        edit.type(R.id.edtUnit, "5")
        assertEquals("Available only 4.0", edit.submit())
        edit.type(R.id.edtUnit, "2")
        assertEquals("Sales item added successfully", edit.submit())
        // Pen gets its 2 back, 3 + 2 = 5, and Ink gives 2, 4 − 2 = 2.
        assertEquals(listOf(5.0, 2.0), listOf(stock(pen), stock(ink)))
    }

    @Test
    fun editRefusalsLeaveTheSaleAndStock() {
        val id = sold(pen, ann, 2.0)
        val edit = Host.start(UpdateSalesActivity::class.java, Intent().putExtra("comeFrom", 1).putExtra("data", id))
        edit.type(R.id.edtUnit, "6")
        // The toast names only the stock, 3.0, though the earlier edit test shows that 5, the
        // stock plus the sale's own 2 units, is allowed.
        assertEquals("Available only 3.0", edit.submit())
        edit.type(R.id.edtUnit, "5,5")
        assertEquals("Available only 3.0", edit.submit())
        edit.type(R.id.edtUnit, "0")
        edit.submit()
        assertEquals("Valid Unit", edit.error(R.id.edtUnit))
        edit.type(R.id.edtUnit, "1")
        edit.type(R.id.edtUnitPrice, "")
        edit.submit()
        assertEquals("Valid Price", edit.error(R.id.edtUnitPrice))
        assertFalse(edit.isFinishing)
        // No refusal changed the sale or the stock.
        assertEquals(2.0, db.getSalesById(id).unit, 0.0)
        assertEquals(3.0, stock(pen), 0.0)
    }

    @Test
    fun deletingOneCustomersSaleGivesItsUnitsBack() {
        sold(pen, ann, 2.0)
        sold(ink, bob, 1.0)
        val customers = tile("Customers")
        rowWith(customers.findViewById(R.id.recyclerView), "Ann").findViewById<View>(R.id.layoutParrent).performClick()
        // Tapping a customer opens the sales list limited to that customer's sales.
        val list = Host.follow(customers) as SalesListActivity
        waitUntil { "Pen" in shown(list) }
        assertFalse("Bob" in shown(list))
        rowWith(list.findViewById(R.id.recyclerViewGride), "Pen").findViewById<View>(R.id.txtIconDelete).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btnOk).performClick()
        waitUntil { !dialog.isShowing }
        assertTrue(db.getSalesByProductId("${pen.id}").isEmpty())
        // Deleting gives the 2 units back: 3 + 2 = 5.
        assertEquals(5.0, stock(pen), 0.0)
        // With Ann's only sale gone, the list shows its empty-state text.
        assertTrue(shown(list).contains("Make new sales!"))
        assertFalse("Bob" in shown(list))
    }
}
