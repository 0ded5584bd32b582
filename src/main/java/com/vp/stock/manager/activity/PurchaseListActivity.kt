/*
 * Shows purchases in two RecyclerViews filled by PurchaseListDisplayTask. The screen opens either
 * with no vendor or, when started with comeFrom 1, for a vendor decoded from a JSON extra whose id
 * is kept in vendorId. loadPurchases starts each load: from onCreate for a vendor, from onStart
 * and onResume while vendorId is still 0, and again after a layout toggle or a delete request. The
 * toolbar action flips the boolean "list_type_gride" in the "vpnews24" preferences and rebuilds
 * the menu, whose icon reflects that value. PurchaseAdapter row callbacks either open
 * UpdatePurchaseActivity with the purchase id or show a delete dialog that is blocked when the
 * product was sold after the purchase.
 */
package com.vp.stock.manager.activity

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Layout
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.vp.stock.manager.R
import com.vp.stock.manager.utils.SimpleStatefulLayout
import app.backup.IconDrawable
import app.backup.InterstitialAdHelper
import app.dao.DatabaseHelper
import app.jobs.DeleteConfirmListener
import app.jobs.DialogDismissListener
import app.jobs.PurchaseListDisplayTask
import app.jobs.VendorPurchaseClickListener
import adapters.PurchaseAdapter
import utils.FontUtils
import com.google.gson.Gson
import com.vp.stock.manager.database.model.PurchaseItem
import com.vp.stock.manager.database.model.Vendor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Shows the list of purchases.
 */
class PurchaseListActivity : AppCompatActivity(), PurchaseAdapter.PurchaseCallback {

    /**
     * Created in onCreate; onDelete needs it for the existence check and the latest-sale lookup,
     * so it must not be used before onCreate runs.
     */
    lateinit var dbHandler: DatabaseHelper
    /**
     * Bound to recyclerViewGride through a vertical LinearLayoutManager.
     */
    lateinit var purchaseListAdapter: PurchaseAdapter
    /**
     * Bound to recyclerViewList through a one-span GridLayoutManager, so both adapters lay rows
     * out in a single column.
     */
    lateinit var purchaseListAdapterList: PurchaseAdapter
    /**
     * Holds findViewById results by id; only non-null results are stored, so a missing view is
     * looked up again on every call.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Set to this in onCreate and handed to both adapters, so row actions come back to onOpen,
     * onEdit and onDelete.
     */
    lateinit var callBack: PurchaseAdapter.PurchaseCallback
    /**
     * Main-thread scope; loadPurchases and onDelete launch on it, so their view and dialog work
     * runs on the UI thread.
     */
    @JvmField val scopeMain = CoroutineScope(Dispatchers.Main)

    // vendor id passed in through "data"; stays 0 when none was given
    var vendorId = UNSET_VALUE.toLong()

    /**
     * setContentView has to come first: before it every lookup returns null and the non-null casts
     * below would throw.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase_list)
        setSupportActionBar(findCachedView(R.id.toolbar) as Toolbar?)
        // Non-null here because setSupportActionBar was called just above.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = "All Purchase"
        dbHandler = DatabaseHelper(this)
        callBack = this

        (findCachedView(R.id.recyclerViewGride) as RecyclerView).layoutManager =
            LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        purchaseListAdapter = PurchaseAdapter(applicationContext, callBack)
        (findCachedView(R.id.recyclerViewGride) as RecyclerView).adapter = purchaseListAdapter
        (findCachedView(R.id.recyclerViewGride) as RecyclerView).setHasFixedSize(true)

        (findCachedView(R.id.recyclerViewList) as RecyclerView).layoutManager =
            GridLayoutManager(applicationContext, 1)
        purchaseListAdapterList = PurchaseAdapter(applicationContext, callBack)
        (findCachedView(R.id.recyclerViewList) as RecyclerView).adapter = purchaseListAdapterList
        (findCachedView(R.id.recyclerViewList) as RecyclerView).setHasFixedSize(true)

        (findCachedView(R.id.stateful) as SimpleStatefulLayout).showProgress()

        // Only comeFrom == 1 reads "data" as a Vendor, titles the screen with its name and fixes
        // vendorId. Any other value leaves the list unfiltered.
        if (intent.getIntExtra("comeFrom", 0) == 1) {
            val jsonData = intent.getStringExtra("data")
            val vendor = Gson().fromJson(jsonData, Vendor::class.java)
            supportActionBar!!.title = vendor.vendorname
            vendorId = vendor.id
            // Needed here because onStart and onResume skip loading once vendorId is nonzero.
            loadPurchases()
        }

        (findCachedView(R.id.fab) as FloatingActionButton).setOnClickListener(VendorPurchaseClickListener(this, 1))

        // Renders the edit and delete icon texts as glyphs of the icon font.
        var typeface = FontUtils.getTypeface(this, FontUtils.MATERIAL_ICON_FONT)
        (findCachedView(R.id.txtIconEdit) as AppCompatTextView).typeface = typeface
        (findCachedView(R.id.txtIconDelete) as AppCompatTextView).typeface = typeface
        // Runs on every onCreate, so an interstitial is requested each time the activity is
        // created.
        var adUnitId = resources.getString(R.string.ad_intertitial)
        InterstitialAdHelper.showInterstitialAd(this, adUnitId)

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Any failure while building the icon is only printed; the menu is still shown because
        // true is returned.
        try {
            menuInflater.inflate(R.menu.menu_list_gride, menu)
            val sharedPref = getSharedPreferences("vpnews24", Context.MODE_PRIVATE)
            // Defaults to true when the key has never been written.
            val listType = sharedPref.getBoolean("list_type_gride", true)
            if (listType)
                // The icon is text drawn in the icon font: true shows "view_list", false shows
                // "view_module"; 25dp is converted to pixels, e.g. 50px at density 2.0.
                menu.findItem(R.id.action_type).icon = IconDrawable(this).apply {
                    val colorValue = ContextCompat.getColor(this@PurchaseListActivity, R.color.colorPrimaryDark)
                    setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25f, resources.displayMetrics))
                    setTextColor(ColorStateList.valueOf(colorValue))
                    if (textAlign != Layout.Alignment.ALIGN_CENTER) {
                        textAlign = Layout.Alignment.ALIGN_CENTER
                        // Re-measured after an alignment change and again after the text is set,
                        // so the bounds fit the final text.
                        measureContent()
                    }
                    setTypeface(FontUtils.getTypeface(this@PurchaseListActivity, FontUtils.MATERIAL_ICON_FONT))
                    text = "view_list"
                    measureContent()
                }
            else
                menu.findItem(R.id.action_type).icon = IconDrawable(this).apply {
                    val colorValue = ContextCompat.getColor(this@PurchaseListActivity, R.color.colorPrimaryDark)
                    setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25f, resources.displayMetrics))
                    setTextColor(ColorStateList.valueOf(colorValue))
                    if (textAlign != Layout.Alignment.ALIGN_CENTER) {
                        textAlign = Layout.Alignment.ALIGN_CENTER
                        measureContent()
                    }
                    setTypeface(FontUtils.getTypeface(this@PurchaseListActivity, FontUtils.MATERIAL_ICON_FONT))
                    text = "view_module"
                    measureContent()
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        when (itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.action_type -> {
                val sharedPref = getSharedPreferences("vpnews24", Context.MODE_PRIVATE)
                val listType = sharedPref.getBoolean("list_type_gride", true)
                // Flips the stored value, e.g. true becomes false; invalidateOptionsMenu then
                // reruns onCreateOptionsMenu, which reads false and shows "view_module".
                if (listType) {
                    val editor = getSharedPreferences("vpnews24", Context.MODE_PRIVATE)!!.edit()
                    editor.putBoolean("list_type_gride", false)
                    editor.apply()
                } else {
                    val editor = getSharedPreferences("vpnews24", Context.MODE_PRIVATE)!!.edit()
                    editor.putBoolean("list_type_gride", true)
                    editor.apply()
                }
                // apply updates the in-memory preferences at once, so the reload and the menu
                // rebuild both read the new value.
                loadPurchases()
                invalidateOptionsMenu()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Passes only the purchase id as a Long under "data", with request code 1; any exception is
     * printed and nothing opens.
     */
    fun openUpdatePurchase(purchaseItem: PurchaseItem) {
        try {
            var intent = Intent(applicationContext, UpdatePurchaseActivity::class.java)
            intent.putExtra("comeFrom", 1)
            intent.putExtra("data", purchaseItem.id)
            startActivityForResult(intent, 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The rows' edit icon arrives here (HolderClickListener) and opens the update screen, the
     * same as onOpen; their delete icon arrives as onDelete (OrderDeleteListener), which asks to
     * delete, as in ProductSummaryFragment.
     */
    override fun onEdit(purchaseItem: PurchaseItem) {
        openUpdatePurchase(purchaseItem)
    }

    override fun onDelete(purchaseItem: PurchaseItem) {

        // Runs on the main thread; the database calls below run inside this coroutine.
        scopeMain.launch {
            // The dialog appears only when the stored purchase has a nonzero id; otherwise the
            // code falls through to the reload.
            if (dbHandler.getPurchaseById(purchaseItem.id).id != 0L) {
                val inflater = layoutInflater
                var alertLayout = inflater.inflate(R.layout.custom_alert_conformation, null)

                var txtTitle = alertLayout.findViewById<View>(R.id.txtTitle) as TextView
                var txtContent = alertLayout.findViewById<View>(R.id.txtContent) as TextView
                var btnCancel = alertLayout.findViewById<View>(R.id.btnCancel) as AppCompatButton
                var btnOk = alertLayout.findViewById<View>(R.id.btnOk) as AppCompatButton

                // Latest sale of the same product; it may be null, which leaves the delete
                // allowed.
                val salesItem = dbHandler.getLatestSalesByProductId(purchaseItem.productId)
                txtTitle.text = "Are you sure.."
                txtContent.text = "You want to delete this Purchase Item?, this action not reflecting in invoice "

                val alert = AlertDialog.Builder(this@PurchaseListActivity)
                alert.setView(alertLayout)
                // With cancelable false, back and outside taps do not close the dialog; only its
                // buttons do.
                alert.setCancelable(false)
                val dailog = alert.create()

                if (salesItem != null) {
                    if (salesItem!!.updatedtime != null && purchaseItem!!.updatedTime  != null) {
                        // Both stamps must match this pattern, or parse throws.
                        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                        val saleDate = dateFormat.parse(salesItem!!.updatedtime)
                        // Example: a sale at 10:05:00 and a purchase at 09:30:00 on the same day
                        // give compareTo 1 and block the delete; equal stamps give 0 and leave it
                        // allowed.
                        val purchaseDate = dateFormat.parse(purchaseItem!!.updatedTime )
                        // a sale made after this purchase blocks the delete
                        if (saleDate.compareTo(purchaseDate) > 0) {
                            txtContent.text =
                                "You can't delete this Purchase. \nYou made sales after purchase this product, this action not reflecting in invoice"

                            // With OK gone, Cancel is the only way out of the dialog.
                            btnOk.visibility = View.GONE
                        }
                    }
                }

                btnCancel.setOnClickListener(DialogDismissListener(2, dailog))
                // Deletion happens only through this listener when the user confirms.
                btnOk.setOnClickListener(DeleteConfirmListener(this@PurchaseListActivity, purchaseItem, dailog))

                dailog.show()
                val window: Window? = dailog.window
                // The window exists only after show; a transparent background lets only the
                // inflated layout's own background show.
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            // Runs right after the dialog opens, before any confirmation, and also when the
            // purchase was not found.
            loadPurchases()
        }
    }

    /**
     * Returns the cached view when present; otherwise it looks the view up and caches the result
     * only if it is non-null.
     */
    fun findCachedView(id: Int): View? {
        var result = viewCache[id]
        if (result == null) {
            result = findViewById(id)
            if (result != null) {
                viewCache[id] = result
            }
        }
        return result
    }

    fun loadPurchases() {
        // Each call starts a separate coroutine, so loads can overlap, e.g. the ones from onStart
        // and onResume.
        scopeMain.launch { PurchaseListDisplayTask(this@PurchaseListActivity).invokeSuspend() }
    }

    override fun onResume() {
        super.onResume()
        // vendorId 0 means no vendor; a vendor whose own id is 0 is treated the same way.
        if (vendorId == UNSET_VALUE.toLong()) {
            loadPurchases()
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart and onResume both load, so a fresh screen without a vendor loads twice.
        if (vendorId == (UNSET_VALUE.toLong())) {
            loadPurchases()
        }
    }

    override fun onOpen(purchaseItem: PurchaseItem) {
        // Same path as onEdit: the update screen opens with this purchase's id.
        openUpdatePurchase(purchaseItem)
    }

    companion object {
        /**
         * Sentinel that vendorId is compared against to tell a vendor screen from the full list.
         */
        const val UNSET_VALUE = 0
    }

}
