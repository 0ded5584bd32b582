/*
 * Lists customers in a RecyclerView and handles the row actions that the adapter reports back
 * through CustomerListener: delete, call, share, edit and select. onCreate sets up the toolbar,
 * opens the DatabaseHelper and restores the customer last chosen for a call. onStart rebuilds the
 * list, adapter, add button and ad banner each time the screen becomes visible. Both onStart and
 * onResume launch displayCustomerList on the main-thread scope. A call starts in onMobileClick,
 * which stores the customer in selectedCustomer; when CALL_PHONE is not yet granted, the call is
 * placed later in onRequestPermissionsResult.
 */
package com.vp.stock.manager.activity

import android.Manifest
import android.app.Activity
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
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.dao.DatabaseHelper
import app.jobs.CustomerDeleteClickListener
import app.jobs.displayCustomerList
import app.jobs.CustomerSettingsClickListener
import app.jobs.ProductCustomerClickListener
import adapters.CustomerAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.vp.stock.manager.R
import com.vp.stock.manager.utils.SimpleStatefulLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.vp.stock.manager.database.model.Customer

/**
 * onStart hands this activity to CustomerAdapter as its listener, so every row action arrives in
 * one of the overrides below.
 */
class CustomerListActivity : AppCompatActivity(), CustomerAdapter.CustomerListener {


    /**
     * The dialog is built with setCancelable(false), so tapping outside or pressing back does not
     * close it; only the button handlers can.
     */
    override fun onDelete(customer: Customer) {
        val mView =
            layoutInflater.inflate(R.layout.custom_alert_conformation, null)
        val txtTitle =  mView.findViewById<TextView>(R.id.txtTitle)
        val txtContent =  mView.findViewById<TextView>(R.id.txtContent)
        val btnCancel =  mView.findViewById<AppCompatButton>(R.id.btnCancel)
        val btnOk =  mView.findViewById<AppCompatButton>(R.id.btnOk)

        // Deletion is blocked when countSalesForCustomer reports any rows for this customer id, so
        // sales records never point at a removed customer.
        val countAffected = dbHandler.countSalesForCustomer(customer.id)
        txtTitle.text = "Are you sure.."
        txtContent.text =  "You want to delete this customer?"
        val mBuilder = AlertDialog.Builder(this).setView(mView).setCancelable(false)
        val mAlertDialog = mBuilder.create()
        // When sales exist, the message is replaced and OK is hidden, so only Cancel remains. For
        // example, countAffected 3 shows "You can't delete this customer." followed by "3 Sales
        // record affected."
        if(countAffected > 0){
            txtContent.text =  "You can't delete this customer.\n$countAffected Sales record affected."
            btnOk.visibility = View.GONE
        }
        btnCancel.setOnClickListener(ProductCustomerClickListener(1,mAlertDialog))
        // OK runs the delete listener, closes the dialog and then relaunches displayCustomerList,
        // the same call that onStart and onResume make.
        btnOk.setOnClickListener {
            CustomerDeleteClickListener(DEFAULT_VALUE,customer,this).onClick(it)
            mAlertDialog.dismiss()
            scope.launch { displayCustomerList() }
        }
        mAlertDialog.show()
        // This is set after show() because window is only certain to exist then. The transparent
        // background leaves only the inflated layout visible, without the default dialog backdrop.
        mAlertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }


    companion object{
        const val DEFAULT_VALUE : Int = 0
    }
    /**
     * Coroutines launched here start on the main thread, so each displayCustomerList call begins
     * on the UI thread.
     */
    val scope = CoroutineScope(Dispatchers.Main)
    val tag : String = CustomerListActivity::class.java.simpleName
    /**
     * Kept because the call must be retried after the permission result; saved with the instance
     * state so a recreated screen still has it then.
     */
    private lateinit var selectedCustomer : Customer
    /**
     * onRequestPermissionsResult compares against this code to recognise the CALL_PHONE request
     * made in onMobileClick.
     */
    private val permissionRequestCode = 1002
    lateinit var dbHandler: DatabaseHelper
    private lateinit var layoutManager: androidx.recyclerview.widget.LinearLayoutManager
    lateinit var customerAdapter: CustomerAdapter

    override fun onMobileClick(customer: Customer) {
        selectedCustomer = customer
        // If the permission is already granted, ACTION_CALL dials the stored mobile number at
        // once. Otherwise the permission is requested, and the call waits for the result callback,
        // which reads selectedCustomer again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {

            Log.d(tag, "camera_permission_granted")
            startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:${selectedCustomer.mobile}")))
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CALL_PHONE),
                permissionRequestCode
            )
        }
    }

    /**
     * The name, mobile and address go on separate lines of one text extra. Any exception from
     * starting the chooser is caught and printed, so a failed share leaves the screen open.
     */
    override fun onShare(customer: Customer) {
        val shareString = "Name : ${customer.customername} \n" +
                "Mobile No : ${customer.mobile} \n" +
                "Address : ${customer.address}\n"
        try {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/html"
                putExtra(Intent.EXTRA_SUBJECT, "Subject Here")
                putExtra(Intent.EXTRA_TEXT,shareString)
            }
            startActivity(Intent.createChooser(shareIntent, "VPStock"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The edit screen receives comeFrom 1 and the whole customer serialized by Gson under "data".
     */
    override fun onEdit(customer: Customer) {
        val editCustomerIntent = Intent(this, AddCustomerActivity::class.java)
        editCustomerIntent.putExtra("comeFrom",1)
        editCustomerIntent.putExtra("data",
            Gson().toJson(customer))
        startActivity(editCustomerIntent)
    }

    override fun onSelect(customer: Customer) {
        // A "come_from" value of 2 means the caller wants a customer picked. The customer's JSON
        // is returned under "result" with RESULT_OK, and the screen closes. Any other value,
        // including 0 when the extra is missing, opens SalesListActivity with comeFrom 1 and the
        // same JSON.
        val comeFrom = intent.getIntExtra("come_from", DEFAULT_VALUE)
        if(comeFrom == 2){
            val resultIntent = Intent()
            resultIntent.putExtra("result", Gson().toJson(customer))
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }else{
            val intent = Intent(this, SalesListActivity::class.java)
            intent.putExtra("comeFrom",1)
            intent.putExtra("data", Gson().toJson(customer))
            startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer_list)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle("Customers")

        dbHandler = DatabaseHelper(this)
        // selectedCustomer is only set when it was saved. Otherwise the lateinit field stays unset
        // until onMobileClick assigns it.
        savedInstanceState?.getString("selectedCustomer")?.let { selectedCustomer = Gson().fromJson(it, Customer::class.java) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The isInitialized check is needed because no customer may have been tapped yet, and
        // reading an unset lateinit field throws UninitializedPropertyAccessException.
        if (::selectedCustomer.isInitialized) outState.putString("selectedCustomer", Gson().toJson(selectedCustomer))
    }



    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The call is placed only for this request code with exactly one granted result. Every
        // other case, including an empty grantResults array, shows the toast instead.
        if (requestCode == permissionRequestCode && grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:${selectedCustomer.mobile}")))
        } else {
            Toast.makeText(this, "Please accept call permission", Toast.LENGTH_LONG).show()
        }
    }

    override fun onStart() {
        super.onStart()
        // The layout manager and adapter are created again on every onStart, replacing the ones
        // from the previous start.
        layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        customerAdapter = CustomerAdapter(
            this,
            this
        )
        findViewById<RecyclerView>(R.id.recyclerView).adapter = customerAdapter
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        // setPadding takes raw pixels, so the 16 here is not scaled for screen density.
        findViewById<RecyclerView>(R.id.recyclerView).setPadding(16, 16, 16, 16)

        findViewById<FloatingActionButton>(R.id.fab).setOnClickListener(
            CustomerSettingsClickListener(this,1))

        val mStateful = findViewById<SimpleStatefulLayout>(R.id.stateful)
        // Progress is shown before the list load is launched, so the progress state is visible
        // while displayCustomerList runs.
        mStateful.showProgress()
        scope.launch { displayCustomerList() }
        // All banner setup sits inside this try block, so any exception is printed and the screen
        // carries on without a banner.
        try{

        val adUnitId = resources.getString(R.string.ad_customer_list_activity)
        val adViewBanner = AdView(this)
        adViewBanner.setAdSize(AdSize.BANNER);
        adViewBanner.setAdUnitId(adUnitId);

        val builder = AdRequest.Builder();
        val adRequest = builder.build();
        adViewBanner.loadAd(adRequest);
        // onStart runs again on each return: the banner of the earlier start makes way for this one.
        findViewById<RelativeLayout>(R.id.adBanner).removeAllViews()
        findViewById<RelativeLayout>(R.id.adBanner).addView(adViewBanner);
            }catch (e:Exception){
                e.printStackTrace()
            }
    }

    override fun onResume() {
        super.onResume()
        // This relaunches displayCustomerList every time the screen resumes, for example after
        // returning from the edit screen.
        scope.launch { displayCustomerList() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow simply finishes this screen, returning to whatever started
            // it.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
}
