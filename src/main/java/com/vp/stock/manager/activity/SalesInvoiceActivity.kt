/*
 * Shows a list of sales rows in one of two modes chosen by the "come_from" intent extra. In mode
 * 1, the default, it works on the rows stored under invoice number "0000". It shows the date, lets
 * the user pick another one, keeps the item count and total current, and the floating button runs
 * SaveSalesInvoiceJob off the main thread and then shows an interstitial ad. In mode 2 it rebuilds
 * an Invoice from the JSON "data" extra, loads that invoice's rows and turns the screen read-only.
 * onStart, onItemDeleted and refreshSalesList all share the salesList, totalAmount and invoice
 * fields, and every coroutine runs in the main-dispatcher scope built in init.
 */
package com.vp.stock.manager.activity

import android.app.DatePickerDialog
import android.content.res.ColorStateList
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
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vp.stock.manager.R
import com.vp.stock.manager.utils.SimpleStatefulLayout
import app.dao.DatabaseHelper
import prefs.MyPreferences
import adapters.SalesListAdapter
import com.vp.stock.manager.database.model.Invoice
import com.vp.stock.manager.database.model.Sales
import app.sales.summary.InvoiceSummaryDialog
import utils.FontUtils
import com.google.gson.Gson
import app.jobs.DeleteInvoiceRecordTask
import app.jobs.SaveSalesInvoiceJob
import app.backup.IconDrawable
import app.backup.InterstitialAdHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class SalesInvoiceActivity : AppCompatActivity(), SalesListAdapter.OnSalesActionListener, InvoiceSummaryDialog.InvoiceSummaryListener {
    /**
     * Replaced as a whole by refreshSalesList and by the mode-2 load rather than edited in place,
     * apart from the removeAt in onItemDeleted.
     */
    var salesList: ArrayList<Sales> = ArrayList()
    private lateinit var tempSalesListAdapter: SalesListAdapter
    lateinit var myPreferences: MyPreferences
    lateinit var dbHandler: DatabaseHelper
    /**
     * Running sum of salesprice × unit, reset to 0.0 before each recount so a repeated onStart or
     * refresh never adds twice.
     */
    var totalAmount = 0.0
    private var invoice: Invoice? = null
    /**
     * Assigned in the init block at construction, so it is ready before any click handler can
     * launch on it.
     */
    val scope: CoroutineScope
    var statusDialog: InvoiceSummaryDialog? = null
    var statusListener: InvoiceSummaryDialog.InvoiceSummaryListener? = null
    /**
     * Stays null until a day is picked in the date dialog.
     */
    var selectedDate: String? = null
    /**
     * Only builds the screen: layout, action bar, database and preference helpers, and the
     * RecyclerView with its adapter; the mode-specific content is filled in onStart.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase_invoice)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle("Sales List")
        dbHandler = DatabaseHelper(this)
        myPreferences = MyPreferences(this)
        statusListener = this
        val linearLayoutManager = LinearLayoutManager(this@SalesInvoiceActivity, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerView).setLayoutManager(linearLayoutManager)
        tempSalesListAdapter = SalesListAdapter(this, this)
        findViewById<RecyclerView>(R.id.recyclerView).setAdapter(tempSalesListAdapter)
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        // With the material icon font, the text in txtIconDate is drawn as an icon glyph instead
        // of plain letters.
        val iconTypeface = FontUtils.getTypeface(this, FontUtils.MATERIAL_ICON_FONT)
        findViewById<AppCompatTextView>(R.id.txtIconDate).setTypeface(iconTypeface)


    }

    /**
     * Builds the delete icon as a drawable of the word "delete" in the icon font. The status item
     * is hidden in both modes. Any exception is printed and the menu is still shown, because true
     * is returned.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menuInflater.inflate(R.menu.invoice_menu, menu)
            val delete = menu.findItem(R.id.action_delete)
            val iconColor = ContextCompat.getColor(this, R.color.colorPrimaryDark2)
            val deleteDrawable = IconDrawable(this)
                .setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25F)
                .setTextColor(ColorStateList.valueOf(iconColor))
                .setTextAlign(Layout.Alignment.ALIGN_CENTER)
                .setTypeface(FontUtils.getTypeface(this, FontUtils.MATERIAL_ICON_FONT))
                .setText("delete")
            delete.icon = deleteDrawable
            menu.findItem(R.id.action_status).isVisible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return true
    }

    override fun onStart() {
        super.onStart()
        // A missing extra means mode 1. Any value other than 1 or 2 matches no branch and also
        // fails the mode-2 check below, so only the setup from onCreate remains.
        val comeFrom = intent.getIntExtra("come_from", 1)
        when(comeFrom) {
            1 -> {findViewById<LinearLayout>(R.id.layoutPurchaseDate).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.layoutInvoiceDetails).visibility = View.GONE
                // The display pattern comes from the "date_format" key in the "vpnews24"
                // preferences, with "dd/MM/yyyy" as the default; Locale.US keeps the digits and
                // month names fixed whatever the device language.
                val displayFormat = SimpleDateFormat(getSharedPreferences("vpnews24", MODE_PRIVATE).getString("date_format",
                    "dd/MM/yyyy")!!, Locale.US)
                findViewById<AppCompatTextView>(R.id.txtPurchaseDate).text = displayFormat.format(Date())
                refreshSalesList()
                findViewById<LinearLayout>(R.id.layoutDate).setOnClickListener {
                    // A new Calendar is made on each click, so the picker always opens on the
                    // current day, not on the last choice.
                    val calendar = Calendar.getInstance()
                    DatePickerDialog(this, { _, year, month, dayOfMonth ->
                        calendar.set(year, month, dayOfMonth)
                        // The chosen day is kept as "yyyy-MM-dd"; the checkout adds the time of
                        // day. The label shows the same day in the user's display format.
                        selectedDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)
                        findViewById<AppCompatTextView>(R.id.txtPurchaseDate).text = displayFormat.format(calendar.time)
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
                }
                findViewById<com.google.android.material.floatingactionbutton.FloatingActionButton>(R.id.fab).setOnClickListener {
                    // The scope runs on the main dispatcher, so the job runs on IO and the ad code
                    // resumes on the main thread only after the job has returned.
                    scope.launch {
                        withContext(Dispatchers.IO) {
                            // The trailing () calls the job object's invoke operator.
                            SaveSalesInvoiceJob(this@SalesInvoiceActivity)()
                        }
                        val adUnitId = resources.getString(R.string.ad_intertitial)
                        InterstitialAdHelper.showInterstitialAd(this@SalesInvoiceActivity, adUnitId)
                    }
                }
            }
            // If "data" is missing, Gson returns null for a null string, invoice stays null and
            // the read-only block below is skipped.
            2 -> invoice = Gson().fromJson(intent.getStringExtra("data"), Invoice::class.java)


        }

        if (comeFrom == 2 && invoice != null) {
            findViewById<AppCompatTextView>(R.id.txtBillTitle).text = "Billed To"
            findViewById<LinearLayout>(R.id.layoutPurchaseDate).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layoutInvoiceDetails).visibility = View.VISIBLE
            // createdtime must match "yyyy-MM-dd HH:mm:ss", or parse throws ParseException and
            // onStart fails.
            val simpleDateFormatFrom = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            val simpleDateFormatTo = SimpleDateFormat(getSharedPreferences("vpnews24", MODE_PRIVATE).getString("date_format",
                "dd/MM/yyyy")!!, Locale.US)
            findViewById<AppCompatTextView>(R.id.txtPurchaseDate).text =
                simpleDateFormatTo.format(simpleDateFormatFrom.parse(invoice!!.createdtime))

            findViewById<AppCompatTextView>(R.id.txtCount).text = "No Items : " + invoice!!.itemCount
            findViewById<AppCompatTextView>(R.id.txtInvoiceTitle).text = invoice!!.name
            findViewById<AppCompatTextView>(R.id.txtInvoiceNumber).text = invoice!!.invoiceNumber
            findViewById<AppCompatTextView>(R.id.txtInvoiceDate).text =
                simpleDateFormatTo.format(simpleDateFormatFrom.parse(invoice!!.createdtime))
            supportActionBar!!.title = "Invoice " + invoice!!.invoiceNumber
            // The invoice number must be non-null, because of !!; the rows are fetched by that
            // number and replace salesList.
            salesList = dbHandler.getSalesByInvoiceNumber(
               invoice!!.invoiceNumber!!
            ) as ArrayList<Sales>
            if (salesList.size > 0) {
                tempSalesListAdapter.items = salesList
                tempSalesListAdapter.mode = comeFrom
                tempSalesListAdapter.notifyDataSetChanged()
            } else {
                // With no rows, the stateful layout shows its empty state with a message and image
                // instead of the list.
                findViewById<SimpleStatefulLayout>(R.id.stateful).showEmpty()
                findViewById<SimpleStatefulLayout>(R.id.stateful).setEmptyText("Please add Sales item")
                findViewById<SimpleStatefulLayout>(R.id.stateful).setEmptyImageResource(R.drawable.norecordfound)
            }

            // When the stored item count matches the rows loaded, the invoice's saved amount is
            // shown. Otherwise the total is rebuilt from the rows as the sum of price × quantity,
            // from zero, since onStart runs again each time the screen returns.
            if (invoice!!.itemCount == salesList.size) {
                Toast.makeText(this, "no changes needed", Toast.LENGTH_LONG).show()
                findViewById<AppCompatTextView>(R.id.txtTotalAmount).text =
                    "Total :   " + myPreferences.preferences.getString("app_currency", null) + " " + java.lang.String.format(
                        "%.2f",
                        invoice!!.amount)

            } else {
                totalAmount = 0.0
                for(sales in salesList) {
                    // Example: rows priced 2.50 × 4 units and 1.25 × 2 units give 10.00 + 2.50, so
                    // the label shows "12.50".
                    totalAmount += sales.salesprice * sales.unit
                }
                findViewById<AppCompatTextView>(R.id.txtTotalAmount).text =
                    "Total :   " + myPreferences.preferences.getString("app_currency", null) + " " + java.lang.String.format(
                        "%.2f",
                        totalAmount)
            }

            // From here on the screen is read-only: the date row and the button stop taking
            // clicks, and the colors are reset to the normal text color.
            findViewById<LinearLayout>(R.id.layoutDate).isClickable = false
            findViewById<com.google.android.material.floatingactionbutton.FloatingActionButton>(R.id.fab).isClickable =
                false
            findViewById<AppCompatTextView>(R.id.txtIconDate).setTextColor(
                ContextCompat.getColor(this, R.color.textColorPrimary))
            findViewById<AppCompatTextView>(R.id.txtPurchaseDate).setTextColor(
                ContextCompat.getColor(this, R.color.textColorPrimary))
            // Disables each child from index 0 to the last one; the break after the last index
            // ends the loop, and an empty group skips it entirely.
            var i = 0
            val lastStatusIndex = findViewById<RadioGroup>(R.id.radioGroupStatus).childCount - 1
            if (lastStatusIndex >= 0) {
                do {
                    findViewById<RadioGroup>(R.id.radioGroupStatus).getChildAt(i).isEnabled = false
                    val next = i + 1
                    if (i != lastStatusIndex) {
                        i = next
                    } else {
                        i = next
                        break

                    }
                }while (i >= 0)
            }

            i = 0
            // Same walk as above, applied to the payment-mode group.
            val lastModeIndex = findViewById<RadioGroup>(R.id.radioGroup).childCount - 1
            if (lastModeIndex >= 0) {
                do {
                    findViewById<RadioGroup>(R.id.radioGroup).getChildAt(i).isEnabled = false
                    val next = i + 1
                    if (i != lastModeIndex) {
                        i = next
                    } else {
                        i = next
                        break

                    }
                }while (i >= 0)
            }
            findViewById<com.google.android.material.floatingactionbutton.FloatingActionButton>(R.id.fab).visibility =
                View.GONE
            // The first row decides both radio choices. A paymenttype of exactly "Cash"
            // (ignoreCase is false) selects child 0 and anything else selects child 1. salesstatus
            // is used directly as a child index, so it must lie within the status group's
            // children.
            if (salesList.size > 0) {
                if (salesList[0].paymenttype.equals("Cash", false)) {
                    findViewById<RadioGroup>(R.id.radioGroup).check(findViewById<RadioGroup>(R.id.radioGroup).getChildAt(
                        0).id)
                } else {
                    findViewById<RadioGroup>(R.id.radioGroup).check(findViewById<RadioGroup>(R.id.radioGroup).getChildAt(
                        1).id)
                }
                findViewById<RadioGroup>(R.id.radioGroupStatus).check(findViewById<RadioGroup>(R.id.radioGroupStatus).getChildAt(
                    salesList[0].salesstatus).id)
            }

        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            // The current invoice, null in mode 1, is passed to the delete task on the IO
            // dispatcher; nothing on screen changes here after the task returns.
            R.id.action_delete -> {
                scope.launch {
                    withContext(Dispatchers.IO) {
                        DeleteInvoiceRecordTask(this@SalesInvoiceActivity, invoice).invokeSuspend()
                    }
                }
                return true
            }
            // The item is consumed and does nothing; it is hidden in onCreateOptionsMenu anyway.
            R.id.action_status -> {
                return true

            }
        }

        return super.onOptionsItemSelected(item)
    }


    /**
     * Row clicks are accepted and ignored.
     */
    override fun onItemClicked(sales: Sales) {



    }

    /**
     * The row is deleted from the database before it is removed locally. refreshSalesList then
     * reloads from the database, replacing the local list and recomputing the count and total.
     */
    override fun onItemDeleted(position: Int, sales: Sales) {
        dbHandler.deleteSales(sales)
        salesList.removeAt(position)
        tempSalesListAdapter.notifyDataSetChanged()
        Toast.makeText(this, "Sales record deleted", Toast.LENGTH_LONG).show()
        refreshSalesList()


    }

    /**
     * Loads the rows stored under invoice number "0000" and shows them in mode 1, then recounts
     * the items and the total from zero. With no rows, the empty state is shown and the count and
     * total become 0 and 0.00.
     */
    private fun refreshSalesList() {
        salesList = dbHandler.getSalesByInvoiceNumber("0000") as ArrayList<Sales>
        if (salesList.size > 0) {
            tempSalesListAdapter.items = salesList
            tempSalesListAdapter.mode = 1
            tempSalesListAdapter.notifyDataSetChanged()
        } else {
            findViewById<SimpleStatefulLayout>(R.id.stateful).showEmpty()
            findViewById<SimpleStatefulLayout>(R.id.stateful).setEmptyText("Please add Sales item")
            findViewById<SimpleStatefulLayout>(R.id.stateful).setEmptyImageResource(R.drawable.norecordfound)
        }
        totalAmount = 0.0
        findViewById<AppCompatTextView>(R.id.txtCount).text = "No Items :  " + salesList.size
        for(sales in salesList) {
            totalAmount += sales.salesprice * sales.unit
        }
        // String.format uses the default locale here, so the decimal separator can differ from the
        // Locale.US date formats.
        val total = String.format("%.2f", totalAmount)
        findViewById<AppCompatTextView>(R.id.txtTotalAmount).text = ""
        // The currency symbol is read from "app_currency" with a null default, so the label reads
        // "null" when the key is unset.
        findViewById<AppCompatTextView>(R.id.txtTotalAmount).setText("Total :   " + myPreferences.preferences.getString(
            "app_currency",
            null) + " " + total)
    }

    /**
     * Runs during construction, before onCreate.
     */
    init {
        this.scope = CoroutineScope(Dispatchers.Main)
    }

    /**
     * Closing the invoice summary dialog also closes this screen.
     */
    override fun onDismissed() {
        finish()
    }
}
