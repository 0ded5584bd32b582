/*
 * Shows purchase lines in one of two modes chosen by the "come_from" extra: mode 1 edits the open
 * cart, and mode 2 shows a saved invoice read-only, rebuilt from a JSON "data" extra. onCreate
 * builds the toolbar and the list adapter, and onStart then fills the screen for the chosen mode.
 * In mode 1, refreshList loads the cart and sums the total, and the date picker sets selectedDate.
 * The fab then runs updatePurchaseRecords, which numbers the invoice per day, stamps and saves
 * each purchase, adds its units to stock, saves the invoice and opens a summary sheet. Dismissing
 * that sheet closes the activity, and the fields purchases, total, selectedDate and invoice carry
 * state between these steps.
 */
package com.vp.stock.manager.activity

import android.os.Bundle
import android.text.Layout
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.vp.stock.manager.R
import com.vp.stock.manager.utils.SimpleStatefulLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.jobs.DeleteInvoiceRecordCoroutine
import adapters.TempPurchaseAdapter
import app.dao.DatabaseHelper
import com.vp.stock.manager.database.model.Invoice
import com.vp.stock.manager.database.model.Purchase
import com.vp.stock.manager.database.model.Stock
import app.sales.summary.InvoiceSummaryDialog
import utils.FontUtils
import com.google.gson.Gson
import app.backup.IconDrawable
import app.backup.InterstitialAdHelper
import prefs.MyPreferences

/**
 * Receives delete and edit callbacks from the list adapter and the dismiss callback from the
 * invoice summary sheet, so both components call back into this activity.
 */
class PurchaseInvoiceActivity : AppCompatActivity(), TempPurchaseAdapter.TempPurchaseCallback,
    InvoiceSummaryDialog.InvoiceSummaryListener {
    /**
     * Shared by refreshList, onStart, onDeleteItem and updatePurchaseRecords, and reassigned on
     * every reload, so the adapter is always handed the current instance.
     */
    var purchases = ArrayList<Purchase>()
    /**
     * Recomputed only in refreshList, so in mode 2 it stays 0.0, where the shown total comes from
     * the invoice instead; updatePurchaseRecords stores it as the invoice amount.
     */
    var total = 0.0
    /**
     * A "yyyy-MM-dd" day from the calendar picker, or null until one is picked, in which case the
     * save uses today's date.
     */
    var selectedDate: String? = null
    /**
     * Assigned only after a save succeeds, on the main thread; the fab handler checks
     * isInitialized to decide whether to show the ad.
     */
    private lateinit var bottomSheetFragment: InvoiceSummaryDialog
    /**
     * Set only in mode 2 from the JSON extra; the delete action passes it as it stands, so in mode
     * 1 it is null.
     */
    var invoice: Invoice? = null
    private lateinit var tempPurchaseListAdapter: TempPurchaseAdapter
    lateinit var dbHandler: DatabaseHelper
    lateinit var myPreferences: MyPreferences
    /**
     * Points at this activity and is handed to the summary sheet so onDismissed runs when the
     * sheet closes.
     */
    private lateinit var callback: InvoiceSummaryDialog.InvoiceSummaryListener
    /**
     * Coroutines started here begin on the main thread; database work is moved to IO inside them.
     */
    val scope = CoroutineScope(Dispatchers.Main)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase_invoice)

        // Set up toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = "Purchase List"
        dbHandler = DatabaseHelper(this)
        myPreferences = MyPreferences(this)
        callback = this
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        val mLayoutManager = LinearLayoutManager(applicationContext)
        recyclerView.layoutManager = mLayoutManager
        // The activity is passed both as context and as the TempPurchaseCallback receiver for
        // delete and edit events.
        tempPurchaseListAdapter = TempPurchaseAdapter(this, this)

        findViewById<RecyclerView>(R.id.recyclerView).setAdapter(tempPurchaseListAdapter)
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        // Icon-font glyphs are drawn as text, so the date icon view needs this typeface to render.
        val font = FontUtils.getTypeface(this, FontUtils.MATERIAL_ICON_FONT)
        findViewById<AppCompatTextView>(R.id.txtIconDate).setTypeface(font)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menuInflater.inflate(R.menu.invoice_menu, menu)
            val item = menu.findItem(R.id.action_delete)
            val iconColor = ContextCompat.getColor(this@PurchaseInvoiceActivity, R.color.titleColor)
            // Builds the delete icon as text drawn in the material icon font, sized 25dp and
            // tinted with titleColor.
            val icon: IconDrawable = IconDrawable(this@PurchaseInvoiceActivity).setText("delete")
                .setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25f)
                .setTextAlign(Layout.Alignment.ALIGN_CENTER)
                .setTypeface(FontUtils.getTypeface(this@PurchaseInvoiceActivity, FontUtils.MATERIAL_ICON_FONT))
            icon.setTextColor(iconColor)
            item.setIcon(icon)
            menu.findItem(R.id.action_status).isVisible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        val id = item.itemId
        if (id == R.id.action_delete) {
            // The deletion runs on the IO dispatcher so the database work stays off the main
            // thread.
            scope.launch {
                withContext(Dispatchers.IO) {
                    DeleteInvoiceRecordCoroutine(
                        this@PurchaseInvoiceActivity,
                        this@PurchaseInvoiceActivity.invoice
                    ).run()
                }
            }
            return true
        } else if (id == R.id.action_status) {
            // The group is disabled, but its children are re-enabled one by one, because the
            // buttons are what the user taps.
            findViewById<RadioGroup>(R.id.radioGroupStatus).setEnabled(false)
            for (i in 0..findViewById<RadioGroup>(R.id.radioGroupStatus).getChildCount() - 1) {
                findViewById<RadioGroup>(R.id.radioGroupStatus).getChildAt(i).isEnabled = true
            }
            // Showing and enabling the fab lets the changed status be saved.
            findViewById<FloatingActionButton>(R.id.fab).visibility = View.VISIBLE
            findViewById<FloatingActionButton>(R.id.fab).isEnabled = true
            Toast.makeText(
                applicationContext,
                "Status update option enabled!",
                Toast.LENGTH_LONG
            ).show()
            return true
        } else if (id == android.R.id.home) {
            this@PurchaseInvoiceActivity.finish()
            return true
        }
        // Unhandled items fall through to the default handling.
        return super.onOptionsItemSelected(item)
    }

    private fun refreshList() {
        // Reads the open cart rows, meaning purchases not yet attached to an invoice, from the
        // purchase DAO.
        purchases = dbHandler.database!!.getPurchaseDao().getCart()
        if (purchases.size > 0) {
            tempPurchaseListAdapter.items = purchases
            // View mode 1 is the editable cart layout; onStart passes 2 for a saved invoice.
            tempPurchaseListAdapter.viewMode = 1
            tempPurchaseListAdapter.notifyDataSetChanged()
        } else {
            // With an empty cart, the stateful layout shows the empty message and image instead of
            // the list.
            findViewById<SimpleStatefulLayout>(R.id.stateful).showEmpty()
            findViewById<SimpleStatefulLayout>(R.id.stateful).setEmptyText("Please add purchase item")
            findViewById<SimpleStatefulLayout>(R.id.stateful).setEmptyImageResource(R.drawable.norecordfound)
        }
        // The count and total are updated in both branches, so an empty cart shows 0 items and
        // 0.00.
        findViewById<AppCompatTextView>(R.id.txtCount).setText("No Items :  " + purchases.size)
        // Reset before summing so repeated refreshes do not accumulate; for example, 3 units at
        // 10.0 plus 2 units at 2.5 give 35.0, shown as "35.00".
        this.total = 0.0
        for (purchase in purchases) {
            total += purchase.unit * purchase.unitPrice
        }
        val totalText = String.format("%.2f", total)
        findViewById<AppCompatTextView>(R.id.txtTotalAmount).setText("")
        findViewById<AppCompatTextView>(R.id.txtTotalAmount).setText(
            "Total :   " + myPreferences.preferences
                .getString("app_currency", null) + " " + totalText
        )
    }

    /**
     * Runs each time the activity becomes visible, so mode 1 reloads the cart and re-attaches its
     * listeners every time. An intent without "come_from" is treated as mode 1.
     */
    protected override fun onStart() {
        super.onStart()
        val comeFrom = intent.getIntExtra("come_from", 1)
        when (comeFrom) {
            1 -> {
                findViewById<LinearLayout>(R.id.layoutPurchaseDate).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.layoutInvoiceDetails).visibility = View.GONE
                // The display format is read from the "vpnews24" preferences file (default
                // dd/MM/yyyy), which is separate from MyPreferences; it shows today's date until a
                // day is picked.
                findViewById<AppCompatTextView>(R.id.txtPurchaseDate)
                    .setText(
                        SimpleDateFormat(
                            getSharedPreferences("vpnews24", MODE_PRIVATE).getString(
                                "date_format",
                                "dd/MM/yyyy"
                            )!!, Locale.US
                        ).format(Date())
                    )
                refreshList()
                findViewById<LinearLayout>(R.id.layoutDate).setOnClickListener {
                    // The current selection is passed in so the picker can start from it. The
                    // callback keeps the raw "yyyy-MM-dd" value for saving and shows it
                    // reformatted in the display format.
                    val calendarDialogFragment: CalendarDialogFragment =
                        CalendarDialogFragment.instantiate(selectedDate) { date ->
                            this.selectedDate = date
                            findViewById<AppCompatTextView>(R.id.txtPurchaseDate)
                                .setText(
                                    SimpleDateFormat(
                                        getSharedPreferences("vpnews24", MODE_PRIVATE).getString(
                                            "date_format",
                                            "dd/MM/yyyy"
                                        )!!, Locale.US
                                    ).format(SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date)!!)
                                )
                        }
                    calendarDialogFragment.show(supportFragmentManager, "date_picker")
                }
                findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
                    // Saving is only allowed with at least one item; the ad is shown after the
                    // save coroutine finishes, and only when the save went through (its summary
                    // sheet exists).
                    if (purchases.size > 0) scope.launch {
                        updatePurchaseRecords()
                        if (::bottomSheetFragment.isInitialized) InterstitialAdHelper.showInterstitialAd(
                            this@PurchaseInvoiceActivity,
                            resources.getString(R.string.ad_intertitial)
                        )
                    }
                    else Toast.makeText(this@PurchaseInvoiceActivity, "please add purchase items", Toast.LENGTH_LONG).show()
                }
            }

            // Any failure in this branch, such as bad JSON, an unparsable createdtime or a null,
            // is printed and leaves the screen partly filled.
            2 -> try {
                invoice = Gson().fromJson(
                    intent.getStringExtra("data"),
                    Invoice::class.java
                )
                if (invoice != null) {
                    findViewById<LinearLayout>(R.id.layoutPurchaseDate).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.layoutInvoiceDetails).visibility = View.VISIBLE
                    // Invoice times are stored as "yyyy-MM-dd HH:mm:ss", the same pattern
                    // updatePurchaseRecords writes.
                    val input = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                    findViewById<AppCompatTextView>(R.id.txtPurchaseDate).text =
                        SimpleDateFormat(
                            getSharedPreferences("vpnews24", MODE_PRIVATE).getString(
                                "date_format",
                                "dd/MM/yyyy"
                            )!!, Locale.US
                        ).format(input.parse(invoice!!.createdtime))
                    findViewById<AppCompatTextView>(R.id.txtBillTitle).text = "Billed From"
                    findViewById<AppCompatTextView>(R.id.txtCount).text =
                        "No Items : " + invoice!!.itemCount
                    findViewById<AppCompatTextView>(R.id.txtInvoiceTitle).text =
                        invoice!!.name
                    findViewById<AppCompatTextView>(R.id.txtInvoiceNumber).text =
                        invoice!!.invoiceNumber
                    findViewById<AppCompatTextView>(R.id.txtInvoiceDate).text =
                        SimpleDateFormat(
                            getSharedPreferences("vpnews24", MODE_PRIVATE).getString(
                                "date_format",
                                "dd/MM/yyyy"
                            )!!, Locale.US
                        ).format(input.parse(invoice!!.createdtime))
                    getSupportActionBar()!!
                        .setTitle("Invoice - " + invoice!!.invoiceNumber)
                    // Lines are looked up by invoice number and shown in view mode 2, the
                    // read-only layout.
                    purchases = dbHandler.database!!
                        .getPurchaseDao()
                        .findByInvoiceNumber(invoice!!.invoiceNumber)
                    if (purchases.size > 0) {
                        tempPurchaseListAdapter.items = (purchases)
                        tempPurchaseListAdapter.viewMode = (comeFrom)
                        tempPurchaseListAdapter.notifyDataSetChanged()
                    } else {
                        findViewById<SimpleStatefulLayout>(R.id.stateful).showEmpty()
                        findViewById<SimpleStatefulLayout>(R.id.stateful).setEmptyText(
                            "Invoice affected to delete purchase items!"
                        )
                        findViewById<SimpleStatefulLayout>(R.id.stateful).setEmptyImageResource(
                            R.drawable.norecordfound
                        )
                    }
                    // A toast appears when every line counted at save time is still present.
                    if (invoice!!.itemCount == purchases.size) {
                        Toast.makeText(this@PurchaseInvoiceActivity, "no changes needed", Toast.LENGTH_LONG).show()
                    }
                    // The invoice amount is shown as saved; it is not recomputed from the
                    // remaining lines.
                    findViewById<AppCompatTextView>(R.id.txtTotalAmount).setText(
                        "Total :   " + myPreferences.preferences
                            .getString("app_currency", null) + " " + String.format(
                            "%.2f",
                            (invoice!!.amount)
                        )
                    )
                    // The date and save controls are locked and recolored, because a saved invoice
                    // is read-only here.
                    findViewById<LinearLayout>(R.id.layoutDate).setClickable(false)
                    findViewById<FloatingActionButton>(R.id.fab).setClickable(false)
                    findViewById<AppCompatTextView>(R.id.txtIconDate)
                        .setTextColor(
                            ContextCompat.getColor(
                                this@PurchaseInvoiceActivity,
                                R.color.textColorPrimary
                            )
                        )
                    findViewById<AppCompatTextView>(R.id.txtPurchaseDate)
                        .setTextColor(
                            ContextCompat.getColor(
                                this@PurchaseInvoiceActivity,
                                R.color.textColorPrimary
                            )
                        )
                    for (i in 0..findViewById<RadioGroup>(R.id.radioGroupStatus).getChildCount() - 1) {
                        findViewById<RadioGroup>(R.id.radioGroupStatus).getChildAt(i).isEnabled =
                            false
                    }
                    for (i in 0..findViewById<RadioGroup>(R.id.radioGroup).getChildCount() - 1) {
                        findViewById<RadioGroup>(R.id.radioGroup).getChildAt(i).isEnabled = false
                    }
                    findViewById<FloatingActionButton>(R.id.fab).visibility = View.GONE
                    // The payment type of the first line drives the selection: "Cash" in any case
                    // picks the first child, and anything else picks the second.
                    if (purchases.size > 0) {
                        if (purchases.get(0).paymentType.equals("Cash", false)) {
                            findViewById<RadioGroup>(R.id.radioGroup)
                                .check(
                                    findViewById<RadioGroup>(R.id.radioGroup).getChildAt(0).id
                                )
                        } else {
                            findViewById<RadioGroup>(R.id.radioGroup)
                                .check(
                                    findViewById<RadioGroup>(R.id.radioGroup).getChildAt(1).id
                                )
                        }
                        // orderStatus is used directly as a child index. The save maps Placed to
                        // 0, Progress to 1 and Completed to 2, so this depends on the children
                        // being in that order. A value outside the range gives a null child, whose
                        // id access throws into the catch below.
                        findViewById<RadioGroup>(R.id.radioGroupStatus)
                            .check(
                                findViewById<RadioGroup>(R.id.radioGroupStatus).getChildAt(
                                    purchases.get(0).orderStatus
                                ).id
                            )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The purchase is deleted, removed from the local list, then the list is reloaded
     * from the database so count and total stay in sync.
     */
    override fun onDeleteItem(position: Int, purchase: Purchase) {
        // The row is removed from the database first, then from the in-memory list at the adapter
        // position.
        dbHandler.deletePurchase(purchase)

        purchases.removeAt(position)
        tempPurchaseListAdapter.notifyDataSetChanged()
        Toast.makeText(
            this@PurchaseInvoiceActivity,
            "Purchase record deleted",
            Toast.LENGTH_LONG
        ).show()
        // Reassigns purchases from the database and recomputes the count and total.
        refreshList()
    }

    override fun onEditItem(purchase: Purchase) {
    }

    /**
     * Saves the cart as an invoice. With the counter at 1 for today's stored date, the next number
     * is the eight yyyyMMdd digits followed by 2. On a new day the counter and stored date are
     * reset, giving the digits followed by 1. The counter is written before any record, so a later
     * failure does not reuse the number.
     */
    suspend fun updatePurchaseRecords() {
        try {
            withContext(Dispatchers.IO) {
                var status = 0
                val invoiceNumber: String
                val current = Date()
                val datePart = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(current)
                val todayPurchaseOnly = SimpleDateFormat("yyyyMMdd", Locale.US).format(current)
                val storedDate = myPreferences.preferences
                    .getString("today_purchase_date", "1970-01-01")
                // The stored "today_purchase_date" defaults to "1970-01-01", so the very first
                // save takes the new-day branch.
                if (storedDate.equals(datePart, false)) {
                    val number = myPreferences.preferences.getInt("today_purchase_number", 0) + 1
                    myPreferences.putInt(number, "today_purchase_number")
                    invoiceNumber = "$todayPurchaseOnly$number"
                } else {
                    myPreferences.putInt(1, "today_purchase_number")
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    val date: String = simpleDateFormat.format(current)
                    myPreferences.putString("today_purchase_date", date)
                    invoiceNumber = "$todayPurchaseOnly${1}"
                }
                val dateToAdd: String
                // A picked day is combined with the current clock time, so both paths produce
                // "yyyy-MM-dd HH:mm:ss".
                if (selectedDate != null) {
                    val timePart = SimpleDateFormat("HH:mm:ss", Locale.US).format(current)
                    dateToAdd = "$selectedDate $timePart"
                } else {
                    dateToAdd = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(current)
                }
                // The payment type stays null when neither card nor cash is checked.
                val paymentMethod =
                    when (findViewById<RadioGroup>(R.id.radioGroup).checkedRadioButtonId) {
                        R.id.radioCard -> "Card"
                        R.id.radioCash -> "Cash"
                        else -> null
                    }
                // If no status button is checked, status keeps its default of 0.
                when (findViewById<RadioGroup>(R.id.radioGroupStatus).checkedRadioButtonId) {
                    R.id.radioStatusCompleted -> status = 2
                    R.id.radioStatusPlaced -> status = 0
                    R.id.radioStatusProgress -> status = 1
                }
                // Each line is stamped with the shared invoice number, time, payment and status,
                // then saved before its stock is adjusted.
                for (purchaseObject in purchases) {
                    purchaseObject.invoicePurchaseNumber = invoiceNumber
                    purchaseObject.createdTime = dateToAdd
                    purchaseObject.updatedTime = dateToAdd
                    purchaseObject.paymentType = paymentMethod
                    purchaseObject.orderStatus = status
                    dbHandler.savePurchase(purchaseObject)
                    // Stock rows are matched by product id and barcode, both passed as strings.
                    var stockRecord = dbHandler.getStockByIdAndBarcode(
                        "" + purchaseObject.productId,
                        "" + purchaseObject.bcode
                    )
                    // Without a matching row, a new Stock is started for the product, so its unit
                    // count begins from the Stock default.
                    if (stockRecord == null) {
                        stockRecord = Stock()
                        stockRecord!!.productid = purchaseObject.productId
                        stockRecord!!.id = stockRecord!!.id
                    }
                    stockRecord!!.bcode = purchaseObject.bcode
                    // Purchased units are added to the stock on hand; for example, 5 in stock plus
                    // a purchase of 3 gives 8.
                    stockRecord!!.unit =
                        stockRecord!!.unit
                            .plus(purchaseObject.unit)
                    stockRecord!!.updatedtime = dateToAdd
                    dbHandler.saveStock(stockRecord!!)
                }
                val invoice = Invoice()
                // Uses the total from the last refreshList, not a fresh sum of the saved lines.
                invoice.amount = total
                invoice.invoiceNumber = invoiceNumber
                invoice.itemCount = purchases.size
                // The title is the vendor of the first purchase; this requires a non-empty list,
                // which the fab handler checks before launching.
                invoice.name = dbHandler.getVendorById(
                    purchases[0].vendorId
                ).vendorname
                // Type 1 marks the invoice as a purchase invoice; this activity writes no other
                // type.
                invoice.type = 1
                invoice.createdtime = dateToAdd
                withContext(Dispatchers.Default) { dbHandler.saveInvoice(invoice) }
                withContext(Dispatchers.Main) {
                    // The sheet gets the on-screen total text, which includes the currency prefix.
                    val total = findViewById<AppCompatTextView>(R.id.txtTotalAmount).text.toString()
                    bottomSheetFragment =
                        InvoiceSummaryDialog(invoiceNumber, total, status, callback)
                    bottomSheetFragment.setCancelable(true)
                    // The sheet is shown on the main thread; setting bottomSheetFragment here is
                    // what lets the fab handler show the ad.
                    bottomSheetFragment.show(supportFragmentManager, bottomSheetFragment.tag)
                }
            }
        } catch (e: Exception) {
            // Exceptions from the IO block resume in the caller's context, which is main for the
            // fab's scope, so the toast can be shown here; bottomSheetFragment then stays unset.
            e.printStackTrace()
            Toast.makeText(this@PurchaseInvoiceActivity, "Invoice not saved", Toast.LENGTH_LONG).show()
        }
    }

    override fun onDismissed() {
        // Closing the summary sheet closes the activity, so returning goes back to the previous
        // screen.
        this@PurchaseInvoiceActivity.finish()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
