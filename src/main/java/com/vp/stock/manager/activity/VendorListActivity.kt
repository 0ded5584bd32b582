/*
 * Lists vendors in a RecyclerView and handles the per-row actions the adapter reports back: share,
 * call, delete, edit and select. onCreate sets up the toolbar and database helper and restores the
 * vendor picked for a call, while onStart rebuilds the list wiring, progress state, floating
 * button listener and ad banner each time the screen becomes visible. Reloads run as main-thread
 * coroutines through VendorListDisplayCoroutine from onStart, onResume and after a delete is
 * confirmed. A call is placed directly or after a CALL_PHONE permission answer, and the vendor to
 * dial is kept in selectedVendor between those steps.
 */
package com.vp.stock.manager.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.Dispatchers

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.vp.stock.manager.R
import com.vp.stock.manager.utils.SimpleStatefulLayout

import app.jobs.ExpandDismissClickListener
import app.jobs.ItemClickListener
import app.jobs.ScannerVendorClickListener
import app.jobs.VendorListDisplayCoroutine

import adapters.VendorAdapter

import app.dao.DatabaseHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

import com.vp.stock.manager.database.model.Vendor

import com.google.gson.Gson

/**
 * The activity is passed to VendorAdapter in onStart, so row actions arrive here through the
 * VendorCallback overrides.
 */
class VendorListActivity : AppCompatActivity(), VendorAdapter.VendorCallback {
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Assigned in onCreate before any callback can run; onVendorDeleted uses it to count the
     * vendor's purchases.
     */
    lateinit var dbHandler: DatabaseHelper
    /**
     * A new adapter is created on every onStart, so anything held by the earlier instance is
     * dropped.
     */
    lateinit var vendorAdapter: VendorAdapter
    /**
     * Set before a call is attempted and saved with the instance state, so a screen recreated
     * while the permission is asked still has it; reading it before any call is requested throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selectedVendor: Vendor
    private val logTag = "CustomerListActivity"
    /**
     * Compared in onRequestPermissionsResult to recognise the answer to the CALL_PHONE request
     * made in onVendorCalled.
     */
    private val callPermissionRequestCode = 1002
    /**
     * Coroutines launched here start on the main thread, so each reload begins on the UI thread.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    companion object {
        // Used when the launch intent has no "come_from" extra; since it is not 2,
        // onVendorSelected then opens the purchase list.
        const val DEFAULT_MODE = 0
    }

    /**
     * Shares the vendor's details as plain text through the system chooser;
     * a failure to start it is logged and otherwise ignored.
     */
    override fun onVendorShared(vendor: Vendor) {
        val shareBody = "Name : ${vendor.vendorname} \nMobile No : ${vendor.mobile} \nAddress : ${vendor.address}\n"
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.setType("text/html")
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here")
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
            // The chooser makes the system ask for a target app each time; if no activity can take
            // the intent, the exception lands in the catch below.
            startActivity(Intent.createChooser(shareIntent, "VPStock"))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Places a phone call to the vendor. The vendor is stored first so the
     * call can still be placed after an asynchronous permission grant.
     */
    override fun onVendorCalled(vendor: Vendor) {
        selectedVendor = vendor
        val checkSelfPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
        if (checkSelfPermission == PackageManager.PERMISSION_GRANTED) {
            Log.d(logTag, "camera_permission_granted")
            // The tel: URI is built from the mobile field as stored; ACTION_CALL dials at once
            // instead of opening the dialer.
            startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:${selectedVendor.mobile}")))
        } else {
            // The call is not placed here; onRequestPermissionsResult places it with the
            // selectedVendor stored above.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CALL_PHONE), callPermissionRequestCode)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_list)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle("Vendor")
        dbHandler = DatabaseHelper(this)
        // Reads the JSON written by onSaveInstanceState under the same key; on a fresh start the
        // bundle is null and selectedVendor stays uninitialised.
        savedInstanceState?.getString("selectedVendor")?.let { selectedVendor = Gson().fromJson(it, Vendor::class.java) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The guard is needed because reading an uninitialised lateinit property throws; no call
        // was requested yet in that case.
        if (::selectedVendor.isInitialized) outState.putString("selectedVendor", Gson().toJson(selectedVendor))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Calls only for this request code, exactly one result and a grant. A denial gives
        // grantResults [PERMISSION_DENIED], and a cancelled request gives an empty array; both,
        // like any other request code, reach the toast.
        if (requestCode == callPermissionRequestCode && grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:${selectedVendor.mobile}")))
        }else {
            Toast.makeText(this, "Please accept call permission", Toast.LENGTH_LONG).show()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the layout manager and adapter are rebuilt each time the screen
        // comes back into view.
        layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        vendorAdapter = VendorAdapter(this, this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = vendorAdapter

        // The RecyclerView's size is set to stay the same when items change; the padding below is
        // in pixels.
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recyclerView).setPadding(16, 16, 16, 16)
        findViewById<SimpleStatefulLayout>(R.id.stateful).showProgress()

        findViewById<FloatingActionButton>(R.id.fab).setOnClickListener(ExpandDismissClickListener(2, this))

        // onResume launches the same reload right after onStart, so each time the screen becomes
        // visible the list is loaded twice.
        scope.launch {
            // Reload the vendors from the database into the list
            VendorListDisplayCoroutine(this@VendorListActivity).run()
        }
        try {
            // Any exception while building or loading the banner is printed and the screen carries
            // on without it.
            val adUnitId = resources.getString(R.string.ad_vendor_list_activity)
            val adView = AdView(this)
            adView.setAdSize(AdSize.BANNER)
            adView.setAdUnitId(adUnitId)
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
            // onStart runs again on each return: the banner of the earlier start makes way for this one.
            findViewById<RelativeLayout>(R.id.adBanner).removeAllViews()
            findViewById<RelativeLayout>(R.id.adBanner).addView(adView)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Asks to confirm deleting the vendor. If any purchase records still
     * reference the vendor, the OK button is hidden so deletion cannot proceed.
     */
    override fun onVendorDeleted(vendor: Vendor) {
        val view: View = layoutInflater.inflate(R.layout.custom_alert_conformation, null)
        val txtTitle = view.findViewById<TextView>(R.id.txtTitle)
        val txtContent = view.findViewById<TextView>(R.id.txtContent)
        val btnCancel = view.findViewById<AppCompatButton>(R.id.btnCancel)
        val btnOk = view.findViewById<AppCompatButton>(R.id.btnOk)

        // The count decides the dialog's form: with 3 purchases the text reads "You can't delete
        // this Vendor.\n3 Purchase record affected." and OK is hidden, leaving only Cancel.
        val purchaseCount = dbHandler.countPurchasesForVendor(vendor.id)
        txtTitle.text = "Are you sure.."
        txtContent.text = "You want to delete this Vendor?"
        val builder = AlertDialog.Builder(this)
        builder.setView(view)
        // Not cancelable, so back or an outside tap will not close it; only the buttons do.
        builder.setCancelable(false)
        val dialog = builder.create()
        if (purchaseCount > 0){
            txtContent.text = "You can't delete this Vendor.\n$purchaseCount Purchase record affected."
            btnOk.visibility = View.GONE
        }
        btnCancel.setOnClickListener(ScannerVendorClickListener(2, dialog)
        )
        // The listener's action runs first, then the dialog closes, then the list is reloaded from
        // the database.
        btnOk.setOnClickListener {
            ItemClickListener(0, vendor, this).onClick(it)
            dialog.dismiss()
            scope.launch { VendorListDisplayCoroutine(this@VendorListActivity).run() }
        }
        dialog.show()
        // Set after show() so the custom layout is drawn without the dialog's default window
        // background.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onVendorEdited(vendor: Vendor) {
        val intent = Intent(this, AddVendorActivity::class.java)
            // These extras use the keys "comeFrom" and "data", unlike the "come_from" key this
            // activity reads from its own intent.
            intent.putExtra("comeFrom", 1)
            intent.putExtra("data",Gson().toJson(vendor))
        startActivity(intent)

    }

    /**
     * With "come_from" == 2 the vendor is returned to the
     * caller as JSON under "result" and this screen finishes; otherwise the vendor's purchase list
     * is opened.
     */
    override fun onVendorSelected(vendor: Vendor) {
       // Reads the intent that launched this activity; the local intent in each branch below
       // shadows it.
       val comeFrom = intent.getIntExtra("come_from",DEFAULT_MODE)
        if (comeFrom == 2){
            val intent = Intent()
            intent.putExtra("result", Gson().toJson(vendor))
            setResult(RESULT_OK, intent)
            finish()
        }else {
            val intent = Intent(this, PurchaseListActivity::class.java)
            intent.putExtra("comeFrom", 1)
            intent.putExtra("data",Gson().toJson(vendor))
            startActivity(intent)
        }
    }

    @Override
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled in onCreate just finishes this screen, returning to whatever is
        // below it on the back stack.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the activity returns to the foreground, so edits made in other screens
        // appear in the list.
        scope.launch {
            // Reload the vendors from the database into the list
            VendorListDisplayCoroutine(this@VendorListActivity).run()
        }
    }
}
