/*
 * Shows saved sales in a scrolling list, either every sale or only one customer's when the
 * launching intent carries a customer, and lets the user switch layouts, edit rows and delete
 * rows. onCreate sets up the toolbar, reads the optional customer into customerId and wires the
 * add button. onStart then launches displayData on a main-thread coroutine scope. displayData
 * queries the sales DAO on the IO dispatcher and, back on the main thread, either fills one of two
 * RecyclerViews with a SalesAdapter or shows the empty state. The boolean "list_type_gride" in the
 * "vpnews24" preferences picks the layout: onCreateOptionsMenu draws the toggle icon from it, and
 * onOptionsItemSelected flips it and reloads.
 */
package com.vp.stock.manager.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Layout
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.backup.IconDrawable
import app.backup.InterstitialAdHelper
import app.dao.DatabaseHelper
import app.jobs.ExpandDismissClickListener
import app.jobs.ProductSalesClickListener
import app.jobs.SalesItemClickListener
import adapters.SalesAdapter
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.vp.stock.manager.R
import com.vp.stock.manager.utils.SimpleStatefulLayout
import com.vp.stock.manager.database.model.SalesItem
import utils.FontUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.vp.stock.manager.database.model.Customer

/**
 * Acts as its own SalesAdapter.SalesCallback, so every adapter built in displayData sends
 * onDelete, onEdit and onSelect back to this activity.
 */
class SalesListActivity : AppCompatActivity(), SalesAdapter.SalesCallback {
    /**
     * Coroutines launched here start on the main thread; displayData moves its database work to IO
     * itself.
     */
    val scope = CoroutineScope(Dispatchers.Main)
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Created in onCreate; displayData reaches the sales DAO through its database property, which
     * is asserted non-null.
     */
    lateinit var dbHandler: DatabaseHelper
    private lateinit var salesListAdapter: SalesAdapter
    /**
     * A value of 0 means all sales; it is set at most once in onCreate and passed to each
     * displayData call from onStart, the layout toggle and onDelete.
     */
    var customerId: Long = 0
    /**
     * Holds this activity so the adapter can be handed it from inside the coroutine blocks of
     * displayData.
     */
    private lateinit var callBack: SalesAdapter.SalesCallback
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sales_list)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        // Enables the up arrow, which onOptionsItemSelected handles as android.R.id.home by
        // finishing the activity.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = "All Sales Order"
        dbHandler = DatabaseHelper(this)
        callBack = this
        // The progress view stays visible until displayData switches the stateful layout to
        // content or to empty.
        findViewById<SimpleStatefulLayout>(R.id.stateful).showProgress()
        // A comeFrom of 1 means the caller passed a Customer as JSON in "data". The list is then
        // limited to that customer's id, and the title shows the customer's name. Otherwise
        // customerId stays 0, which means all sales.
        if (intent.getIntExtra("comeFrom", 0) == 1) {
            val data = intent.getStringExtra("data")
            // Gson maps the JSON text onto Customer; only customername and id are read here.
            val customer = Gson().fromJson(data, Customer::class.java)
            supportActionBar!!.title = customer.customername
            customerId = customer.id
        }
        val fab: FloatingActionButton = findViewById(R.id.fab)
        // The add button's handler gets this activity and the value 1, passed as given.
        fab.setOnClickListener(
            ProductSalesClickListener(
                this,
                1
            )
        )
        // Both text views are drawn with the Material icon font, so their text renders as icon
        // glyphs.
        val iconFont = FontUtils.getTypeface(this, FontUtils.MATERIAL_ICON_FONT)
        val textEdit: AppCompatTextView = findViewById(R.id.txtIconEdit)
        textEdit.typeface = iconFont
        val textDelete: AppCompatTextView = findViewById(R.id.txtIconDelete)
        textDelete.typeface = iconFont
        //Display Intertitial Ad
        val adUnitId = resources.getString(R.string.ad_intertitial)
        // Runs on every onCreate, which includes recreation after a configuration change.
        InterstitialAdHelper.showInterstitialAd(this, adUnitId)
    }

    // Loads all sales (or only those of the given customer when it is not 0) and shows them as list or grid
    suspend fun displayData(customerId: Long) {
        // The whole body runs on IO so the DAO calls stay off the main thread; each view change is
        // wrapped in its own switch back to Main.
        withContext(Dispatchers.IO) {
            // This empty list is replaced by the DAO result in the next step.
            var allSales: ArrayList<SalesItem>? = ArrayList()
            // A customerId of 0 selects every sale. Any other id is passed to the DAO as its decimal
            // string, so an id of 42 becomes "42".
            allSales = if (customerId==0L) {
                dbHandler.database!!.getSalesDao().getInvoicedItems()
            } else {
                dbHandler.database!!.getSalesDao().findInvoicedItemsByCustomerId("" + customerId)
            }
            // Any non-empty result shows content; zero rows take the else branch and show the
            // empty state.
            if (allSales.size > 0) {
                withContext(Dispatchers.Main) {
                    findViewById<SimpleStatefulLayout>(R.id.stateful).showContent()
                    // The flag is read from the "vpnews24" preferences, and its default of true
                    // means the grid branch is used until the toggle is pressed.
                    lateinit var sharedPreferences: SharedPreferences
                    applicationContext?.let {
                        sharedPreferences = it.getSharedPreferences("vpnews24", Context.MODE_PRIVATE)
                    }
                    // When true, recyclerViewGride inside the horizontal scroll layoutGride is
                    // used and recyclerViewList is hidden; when false, the reverse. A new layout
                    // manager and SalesAdapter are built on each call, so every reload replaces
                    // the previous adapter.
                    if (sharedPreferences.getBoolean("list_type_gride", true)) {
                        layoutManager = LinearLayoutManager(applicationContext)
                        findViewById<RecyclerView>(R.id.recyclerViewGride)
                            .layoutManager = layoutManager
                        salesListAdapter =
                            SalesAdapter(
                                applicationContext,
                                callBack
                            )
                        findViewById<RecyclerView>(R.id.recyclerViewGride)
                            .adapter = salesListAdapter
                        findViewById<RecyclerView>(R.id.recyclerViewGride)
                            .setHasFixedSize(true)
                        findViewById<RecyclerView>(R.id.recyclerViewList).visibility =
                            View.GONE
                        findViewById<HorizontalScrollView>(R.id.layoutGride)
                            .visibility = View.VISIBLE
                    } else {
                        findViewById<RecyclerView>(R.id.recyclerViewList)
                            .layoutManager = LinearLayoutManager(applicationContext)
                        salesListAdapter =
                            SalesAdapter(
                                applicationContext!!,
                                callBack
                            )
                        findViewById<RecyclerView>(R.id.recyclerViewList)
                            .adapter = salesListAdapter
                        findViewById<RecyclerView>(R.id.recyclerViewList)
                            .setHasFixedSize(true)
                        findViewById<HorizontalScrollView>(R.id.layoutGride)
                            .visibility = View.GONE
                        findViewById<RecyclerView>(R.id.recyclerViewList)
                            .visibility = View.VISIBLE
                    }
                    // Items are assigned after the adapter is attached, and the notify call makes
                    // the attached RecyclerView bind them.
                    salesListAdapter.items = allSales!!
                    salesListAdapter.notifyDataSetChanged()
                    salesListAdapter.notifyDataSetChanged()
                }

            } else {
                withContext(Dispatchers.Main) {
                    // With a customer filter, this state also appears when only that customer has
                    // no invoiced sales.
                    findViewById<SimpleStatefulLayout>(R.id.stateful).showEmpty()
                    findViewById<SimpleStatefulLayout>(R.id.stateful).setEmptyText(
                        "Make new sales!"
                    )
                    findViewById<SimpleStatefulLayout>(R.id.stateful).setEmptyImageDrawable(
                        ContextCompat.getDrawable(applicationContext, R.drawable.norecordfound)
                    )
                }

            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back from the add or edit screens reloads the list with
        // the current customerId.
        scope.launch {
            displayData(customerId)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Any exception while building the icon is printed and swallowed, and the menu is still
        // reported as shown.
        try{
            menuInflater.inflate(R.menu.menu_list_gride, menu)
            val sharedPreferences = getSharedPreferences("vpnews24", Context.MODE_PRIVATE)
            // The icon shows the layout the toggle switches to: grid mode draws view_list, and
            // list mode draws view_module.
            if (sharedPreferences.getBoolean("list_type_gride", true)) {
                val item = menu.findItem(R.id.action_type)
                val color = ContextCompat.getColor(this, R.color.colorPrimaryDark)
                // The icon-font text is drawn at 25dp in colorPrimaryDark, centred, and set as the
                // item's icon.
                val drawable = IconDrawable(this)
                drawable.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25f)
                drawable.setTextColor(ColorStateList.valueOf(color))
                drawable.setTextAlign(Layout.Alignment.ALIGN_CENTER)
                drawable.setTypeface(FontUtils.getTypeface(this, FontUtils.MATERIAL_ICON_FONT))
                drawable.setText("view_list")
                item.icon = drawable
            } else {
                val item = menu.findItem(R.id.action_type)
                val color = ContextCompat.getColor(this, R.color.colorPrimaryDark)
                val drawable = IconDrawable(this)
                drawable.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25f)
                drawable.setTextColor(ColorStateList.valueOf(color))
                drawable.setTextAlign(Layout.Alignment.ALIGN_CENTER)
                drawable.setTypeface(FontUtils.getTypeface(this, FontUtils.MATERIAL_ICON_FONT))
                drawable.setText("view_module")
                item.icon = drawable
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_type -> {
                val sharedPreferences = getSharedPreferences("vpnews24", MODE_PRIVATE)
                val editor: SharedPreferences.Editor
                // Flips the stored flag, so true becomes false and false becomes true. apply
                // updates the in-memory preferences at once and writes to disk in the background,
                // so the reload below already sees the new value.
                if (sharedPreferences.getBoolean("list_type_gride", true)) {
                    editor = getSharedPreferences(
                        "vpnews24",
                        MODE_PRIVATE
                    ).edit()
                    editor.putBoolean(
                        "list_type_gride",
                        false
                    )
                } else {
                    editor = getSharedPreferences(
                        "vpnews24", MODE_PRIVATE
                    ).edit()
                    editor.putBoolean(
                        "list_type_gride",
                        true
                    )
                }
                editor.apply()
                // The reload rebuilds the list in the other layout, and invalidateOptionsMenu
                // makes onCreateOptionsMenu run again to redraw the toggle icon.
                scope.launch {
                    displayData(customerId)
                }
                invalidateOptionsMenu()
                return true
            }
            android.R.id.home -> {
               finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds a confirmation dialog from custom_alert_conformation. Cancel goes to
     * ExpandDismissClickListener with the dialog, and OK goes to SalesItemClickListener, which
     * receives this activity, the sale and the dialog.
     */
    override fun onDelete(item: SalesItem) {
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.custom_alert_conformation, null)
        val txtTitle = dialogLayout.findViewById<TextView>(R.id.txtTitle)
        val txtSubtitle = dialogLayout.findViewById<TextView>(R.id.txtContent)
        val btnCancel = dialogLayout.findViewById<AppCompatButton>(R.id.btnCancel)
        val btnOk = dialogLayout.findViewById<AppCompatButton>(R.id.btnOk)
        txtTitle.text = "Are you sure.."
        txtSubtitle.text = "You want to delete this Sales Item?, this action not reflecting in invoice"
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(this)
        builder.setView(dialogLayout)
        // With setCancelable(false), back presses and outside touches do not close the dialog.
        builder.setCancelable(false)
        val mAlertDialog = builder.create()
        btnCancel.setOnClickListener(ExpandDismissClickListener(1, mAlertDialog))
        btnOk.setOnClickListener(
            SalesItemClickListener(
                this,
                item,
                mAlertDialog
            )
        )
        mAlertDialog.show()
        // The window background is set after show, which makes the area around the custom layout
        // transparent.
        mAlertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // This reload is launched as soon as the dialog opens, before either button is pressed.
        scope.launch {
            displayData(customerId)
        }
    }

    override fun onEdit(item: SalesItem) {
        // The edit screen receives the same comeFrom and data extras pattern, with the sale's id
        // as a Long, which UpdateSalesActivity looks up.
        val intent = Intent(this, UpdateSalesActivity::class.java)
        intent.putExtra("comeFrom", 1)
        intent.putExtra("data", item.id)
        startActivity(intent)
    }

    /**
     * Selecting a row does nothing in this activity.
     */
    override fun onSelect(item: SalesItem) {

    }

    companion object {
        /**
         * Zero, the same value onCreate uses as the fallback when reading comeFrom.
         */
        const val DEFAULT_VALUE = 0
    }
}
