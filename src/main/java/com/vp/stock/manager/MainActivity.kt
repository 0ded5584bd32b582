/*
 * Runs the dashboard screen. It wires a collapsing app bar, a navigation drawer whose entries are
 * parsed from an asset JSON file, and a floating button that scans a barcode and offers search,
 * sale or purchase actions for the matching product. onCreate does one-time setup inside one try
 * block: database, preferences, remote config defaults, default currency, background jobs, and the
 * Play update and review checks. onStart refreshes the account name, rebuilds the drawer menu,
 * schedules the notification worker and fetches remote config. Views are looked up through
 * findCachedView, which keeps them by id.
 */
package com.vp.stock.manager

import android.Manifest
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.dao.DatabaseHelper
import app.holder.DashboardMenuAdapter
import app.ui.AddPurchaseClickListener
import app.ui.AddSalesClickListener
import app.ui.ProfitLossSummaryCoroutine
import app.ui.PurchaseSummaryClickListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vp.stock.manager.activity.AboutActivity
import com.vp.stock.manager.activity.AddPurchaseActivity
import com.vp.stock.manager.activity.BackupRestoreActivity
import com.vp.stock.manager.activity.BarCodeScannerActivity
import com.vp.stock.manager.activity.CurrencyListActivity
import com.vp.stock.manager.activity.FeedbackActivity
import com.vp.stock.manager.activity.MoreAppsActivity
import com.vp.stock.manager.activity.SettingsActivity
import com.vp.stock.manager.database.model.Customer
import com.vp.stock.manager.database.model.Product
import com.vp.stock.manager.database.model.Vendor
import utils.FontUtils
import java.io.IOException
import java.io.InputStream
import java.util.Currency
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import menu.DashboardMenuItem
import prefs.MyPreferences

/**
 * Acts as its own listener for drawer navigation, adapter menu clicks, app bar offset changes and
 * Play in-app update install states; the install listener is registered in onCreate and removed in
 * onDestroy.
 */
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener,
    DashboardMenuAdapter.MenuCallback, AppBarLayout.OnOffsetChangedListener, InstallStateUpdatedListener {

    /**
     * Assigned in onCreate; any member that reads it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dbHandler: DatabaseHelper
    /**
     * Defaults come from R.xml.remote_config_defaults; fetched values take effect only after the
     * activate call in onStart.
     */
    lateinit var mRemoteConfig: FirebaseRemoteConfig
    private lateinit var drawerMenuAdapter: DashboardMenuAdapter
    lateinit var myPreferences: MyPreferences
    private lateinit var appUpdateManager: AppUpdateManager
    private var reviewInfo: ReviewInfo? = null
    private var reviewManager: ReviewManager? = null
    /**
     * Backs findCachedView; entries stay valid only while the layout set in onCreate remains the
     * content view.
     */
    private val viewCache = mutableMapOf<Int, View>()
    private val TAG = AddPurchaseActivity::class.java.simpleName

    /**
     * Matched in onRequestPermissionsResult to recognise the camera permission request made by
     * openBarcodeScanner.
     */
    private val cameraRequestCode = 1001
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Passed to every startUpdateFlowForResult call, both the flexible flow in onCreate and the
     * immediate one in onResume.
     */
    private val updateRequestCode = 17362

    // Initialize ActivityResultLauncher for barcode scanning
    private var barcodeScannerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            // Only a non-null "bCode" extra on RESULT_OK is acted on; a cancelled scan or a
            // missing extra shows nothing.
            val barcode = result.data?.getStringExtra("bCode")
            if (barcode != null) {
                Log.d(TAG, "barcode=$barcode")
                // An unknown barcode gets an empty Product, so the home alert shows the scanned
                // text instead of a product name.
                val product = dbHandler.getProductByBarcode(barcode)
                showHomeAlert(this, barcode, product ?: Product())
            }
        }
    }

    /**
     * Receives install-state changes for the flexible update started in onCreate; only DOWNLOADED
     * is acted on, and the indefinite snackbar stays until the user taps restart.
     */
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            // After the update is downloaded, show a notification
            // and request user confirmation to restart the app.
            Snackbar.make(
                findCachedView(R.id.toolbar) as Toolbar,
                R.string.restart_to_update,
                Snackbar.LENGTH_INDEFINITE
            ).setAction(R.string.action_restart) {
                // Completing the update restarts the app
                appUpdateManager.completeUpdate()
            }.show()
        }

    }

    // Navigation is handled by the drawer menu adapter
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        return false
    }

    /**
     * An open drawer is closed first; the default back handling runs only when the drawer is
     * already closed.
     */
    override fun onBackPressed() {
        if ((findCachedView(R.id.drawerLayout) as DrawerLayout).isDrawerOpen(GravityCompat.START)) {
            (findCachedView(R.id.drawerLayout) as DrawerLayout).closeDrawers()
        } else {
            super.onBackPressed()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any findCachedView call, because the cache stores views
        // taken from this content view.
        this.setContentView(R.layout.activity_dash_board)
        val toolbar = (this.findCachedView(R.id.toolbar) as Toolbar?)
        this.setSupportActionBar(toolbar)
        // All later steps share one catch that only prints the stack trace, so a failure skips
        // every step after it, e.g. a missing view would leave the update check and the default
        // customer step undone.
        try {
            dbHandler = DatabaseHelper(this)
            supportActionBar!!.setTitle("")
            myPreferences = MyPreferences(this)
            FirebaseApp.initializeApp(this)
            this.mRemoteConfig = FirebaseRemoteConfig.getInstance()
            // Until a fetched config is activated, getString returns values from this defaults
            // file, or an empty string for keys it does not define.
            mRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)


            // Stores the device locale's currency symbol once; Currency.getInstance throws for a
            // locale without a supported country, and that case sends the user to pick a currency
            // by hand.
            try {
                val prefs = this.getSharedPreferences("vpnews24", Context.MODE_PRIVATE)
                val appCurrency = prefs.getString("app_currency", null)
                // if app currency not available
                if (appCurrency == null) {
                    val deviceCurrency = Currency.getInstance(Locale.getDefault()).symbol
                    val editor = this.getSharedPreferences("vpnews24", Context.MODE_PRIVATE).edit()
                    editor.putString("app_currency", deviceCurrency)
                    editor.apply()
                }
            } catch (ex: Exception) {
                this.startActivity(Intent(this, CurrencyListActivity::class.java))
            }
            // With no stored account name the user is sent to the backup/restore screen and this
            // activity is finished; finish does not return early, so the setup below still runs.
            val prefs = this.applicationContext.getSharedPreferences("vpnews24", Context.MODE_PRIVATE)
            val accountName = prefs.getString("account_name", null)
            if (accountName == null) {
                this.startActivity(Intent(this.applicationContext, BackupRestoreActivity::class.java))
                this.finish()
            }

            (findCachedView(R.id.fab) as FloatingActionButton).setOnClickListener {
                openBarcodeScanner()
            }

            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            val appBarLayout = findCachedView(R.id.appBarLayout) as AppBarLayout
            appBarLayout.addOnOffsetChangedListener(this)
            val drawer: DrawerLayout = this.findViewById(R.id.drawerLayout)
            // Both the toolbar navigation icon and the launcher image only open the drawer;
            // closing is left to back press, item clicks and swipes.
            toolbar!!.setNavigationOnClickListener(NavigationToggleListener(drawer))
            (findCachedView(R.id.imgLauncher) as ImageView).setOnClickListener {
                if (!drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.openDrawer(GravityCompat.START)
                }

            }

            // scope is bound to the main thread, so the work of ActivityExtras.run is moved to
            // Dispatchers.Default explicitly.
            scope.launch {
                withContext(Dispatchers.Default) {
                    ActivityExtras.run(this@MainActivity)
                }
            }
            // This month's profit/loss summaries are recomputed at most once a day.
            scope.launch { ProfitLossSummaryCoroutine(this@MainActivity).run() }

            appUpdateManager = AppUpdateManagerFactory.create(this@MainActivity)
            appUpdateManager.registerListener(this)
            appUpdateManager.appUpdateInfo
            // Starts a flexible update only when Play reports an available update that allows the
            // flexible type; progress then reaches onStateUpdate, and onResume handles an update
            // already in progress.
            appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(
                        AppUpdateType.FLEXIBLE
                    )
                ) {
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.FLEXIBLE,
                        this,
                        updateRequestCode
                    )
                }
            }


            // The review prompt runs while feedback_ask is unset or true, or when remote
            // feedback_ask_force equals 1; here that remote value is the default or the last
            // activated one, since fetching happens in onStart.
            if (myPreferences.preferences.getBoolean("feedback_ask", true) || mRemoteConfig.getString("feedback_ask_force") == "1") {
                requestInAppReview()
            }

            addDefaultCustomerAndVendor()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only a single granted result for cameraRequestCode launches the scanner, with the same
        // come_from 2 extra as openBarcodeScanner; anything else, including other request codes or
        // an empty result array, shows the toast.
        if (requestCode == cameraRequestCode && grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Permission granted, open the barcode scanner
            val intent = Intent(this, BarCodeScannerActivity::class.java)
            intent.putExtra("come_from", 2)
            barcodeScannerLauncher.launch(intent)
        } else {
            // Permission denied
            Toast.makeText(this, "Please accept camera permission", Toast.LENGTH_LONG).show()
        }
    }

    public override fun onResume() {
        super.onResume()
        // On each resume, an update that Play reports as developer-triggered and in progress is
        // reopened as an immediate update, so a user who left that flow returns to it.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                // Resume an update that is already in progress
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    this,
                    updateRequestCode
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // 15 minutes is the shortest period WorkManager allows for periodic work.
        val notificationGen = PeriodicWorkRequest.Builder(
            com.vp.stock.manager.NotificationWorker::class.java, 15, TimeUnit.MINUTES
        ).build()
        // KEEP leaves an already enqueued job named VPStock untouched, so running this on every
        // onStart does not restart its schedule.
        WorkManager.getInstance(this)
            .enqueueUniquePeriodicWork(
                "VPStock",
                ExistingPeriodicWorkPolicy.KEEP,
                notificationGen
            )
        // Both title views show the stored account name, or User Name when none is saved.
        val txtAppTitle = findCachedView(R.id.txtAppTitle) as AppCompatTextView
        txtAppTitle.text = this.getSharedPreferences("vpnews24", Context.MODE_PRIVATE)
            .getString("account_name", "User Name")
        val txtAccountName = findCachedView(R.id.txtAccountName) as AppCompatTextView
        txtAccountName.text = this.getSharedPreferences("vpnews24", Context.MODE_PRIVATE)
            .getString("account_name", "User Name")
        // Reads the drawer menu definition from assets; on an IOException jsonString is null and
        // the error is only printed.
        val jsonString: String? = try {
            val inputStream: InputStream = this@MainActivity.getAssets().open("drawermenu.json")
            val size: Int = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            String(buffer, Charsets.UTF_8)
        } catch (ex: IOException) {
            ex.printStackTrace()
            null
        }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // DashboardMenuItem objects rather than maps.
        val typeToken: TypeToken<MutableList<DashboardMenuItem>> =
            object : TypeToken<MutableList<DashboardMenuItem>>() {}
        val drawerMenuItems = Gson().fromJson<MutableList<DashboardMenuItem>>(jsonString, typeToken.type)

        val drawerMenuLayoutManager = LinearLayoutManager(this)
        (findCachedView(R.id.recyclerViewMenu) as RecyclerView).setLayoutManager(
            drawerMenuLayoutManager
        )
        // A new adapter is made on every onStart and given the freshly parsed list as both
        // pendingItems and menuItems.
        drawerMenuAdapter = DashboardMenuAdapter(this@MainActivity)
        (findCachedView(R.id.recyclerViewMenu) as RecyclerView).setAdapter(drawerMenuAdapter)
        (findCachedView(R.id.recyclerViewMenu) as RecyclerView).setHasFixedSize(true)
        drawerMenuAdapter.pendingItems = drawerMenuItems
        drawerMenuAdapter.menuItems = drawerMenuItems
        drawerMenuAdapter.notifyDataSetChanged()

        // Activation happens in the same callback, so later reads such as share_text and
        // play_store in onItemClick see the fetched values; a failed fetch keeps the earlier ones.
        mRemoteConfig.fetch().addOnCompleteListener(this) { task ->
            if (task.isSuccessful) {
                mRemoteConfig.activate()
            }
        }

    }

    /**
     * Seeds one Unknown Customer and one Unknown Vendor the first time it runs, gated by the
     * default_cus_ven_details preference.
     */
    fun addDefaultCustomerAndVendor() {
        // Check and add default customer and vendor
        if (!this.myPreferences.preferences.getBoolean("default_cus_ven_details", false)) {
            val customer = Customer()
            customer.customername = "Unknown Customer"
            // Each save runs on Dispatchers.Default in its own coroutine, so the customer and
            // vendor saves may finish in either order.
            scope.launch {
                val db = this@MainActivity.dbHandler
                withContext(Dispatchers.Default) { db.saveCustomer(customer) }
            }
            val vendor = Vendor()
            vendor.vendorname = "Unknown Vendor"
            scope.launch {
                val db = this@MainActivity.dbHandler
                withContext(Dispatchers.Default) { db.saveVendor(vendor) }
            }

            // The flag is written right after both saves are launched, without waiting for them,
            // so later launches skip this block whatever the saves' outcome.
            myPreferences.saveBoolean("default_cus_ven_details", true)
        }
    }

    /**
     * The product name is shown when there is one; otherwise the scanned text (filter) is shown.
     * Every action passes filter on as "bCode", with comeFrom / come_from 3.
     */
    fun showHomeAlert(activity: MainActivity, filter: String, product: Product) {
        // Inflated with a null parent because the AlertDialog supplies the container.
        val homeAlertView = activity.layoutInflater.inflate(R.layout.custom_alert_home, null)

        val txtIconSearch = homeAlertView.findViewById<TextView>(R.id.txtIconSearch)
        val txtIconSales = homeAlertView.findViewById<TextView>(R.id.txtIconSales)
        val txtIconPurchase = homeAlertView.findViewById<TextView>(R.id.txtIconPurchase)

        val txtProductName = homeAlertView.findViewById<TextView>(R.id.txtProductName)

        val layoutSearch = homeAlertView.findViewById<LinearLayout>(R.id.layoutSearch)
        val layoutSales = homeAlertView.findViewById<LinearLayout>(R.id.layoutSales)
        val layoutPurchase = homeAlertView.findViewById<LinearLayout>(R.id.layoutPurchase)

        val btnCancel = homeAlertView.findViewById<AppCompatButton>(R.id.btnCancel)
        val btnRetry = homeAlertView.findViewById<AppCompatButton>(R.id.btnRetry)

        val typeface = FontUtils.getTypeface(this, FontUtils.MATERIAL_ICON_FONT)
        txtIconSearch.typeface = typeface
        txtIconSales.typeface = typeface
        txtIconPurchase.typeface = typeface

        val productName = product.productName
        txtProductName.text = productName ?: filter

        val builder = AlertDialog.Builder(activity)
        builder.setView(homeAlertView)
        // Not cancelable, so the dialog closes only through Cancel, Retry or the three action
        // listeners, which are each handed the dialog.
        builder.setCancelable(false)
        val alert = builder.create()

        btnCancel.setOnClickListener { alert.dismiss() }
        // Retry closes this dialog before calling openBarcodeScanner, so only the dialog for the
        // new scan stays on screen.
        btnRetry.setOnClickListener {
            alert.dismiss()
            openBarcodeScanner()
        }
        layoutSearch.setOnClickListener(PurchaseSummaryClickListener(this, filter, alert))
        layoutSales.setOnClickListener(AddSalesClickListener(this, filter, alert))
        layoutPurchase.setOnClickListener(AddPurchaseClickListener(this, filter, alert))

        alert.show()
        // A transparent window background lets the inflated layout draw its own shape.
        alert.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Shows a one-button notice with message as its content; id 2 relabels the button to Update
     * and makes it open this app's Play Store page, while any other id only dismisses.
     */
    fun showConfirmationAlert(activity: MainActivity, message: String, id: Int) {
        val confirmationAlertView = activity.layoutInflater.inflate(R.layout.custom_alert_conformation, null)

        val txtTitle = confirmationAlertView.findViewById<TextView>(R.id.txtTitle)
        val txtContent = confirmationAlertView.findViewById<TextView>(R.id.txtContent)

        val btnCancel = confirmationAlertView.findViewById<AppCompatButton>(R.id.btnCancel)
        val btnOk = confirmationAlertView.findViewById<AppCompatButton>(R.id.btnOk)

        if (id == 2) {
            btnOk.text = "Update"
        }

        txtTitle.text = "Alerts for you!"
        txtTitle.setTextColor(ContextCompat.getColor(this, R.color.red))
        txtContent.text = message

        val builder = androidx.appcompat.app.AlertDialog.Builder(activity)
        builder.setView(confirmationAlertView)
        builder.setCancelable(false)
        val alert = builder.create()

        // Cancel is hidden, so OK is the only way out of this non-cancelable dialog.
        btnCancel.visibility = View.GONE
        btnCancel.setOnClickListener { alert.dismiss() }
        btnOk.setOnClickListener {
            if (id == 2) {
                val appId = packageName
                // If no app can handle the store link, ActivityNotFoundException is caught and the
                // dialog still closes.
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=$appId")
                        )
                    )
                } catch (ex: ActivityNotFoundException) {
                    ex.printStackTrace()
                }
            }
            alert.dismiss()
        }

        alert.show()
        alert.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * The drawer is closed first, then the item is dispatched by id; ids without a branch, such as
     * 7, do nothing.
     */
    override fun onItemClick(drawerMenuItem: DashboardMenuItem) {
        (findCachedView(R.id.drawerLayout) as DrawerLayout).closeDrawers()
        if (drawerMenuItem.id == 0) {
            // the first item has no action
        } else if (drawerMenuItem.id == 1) {
            // The shared text is the remote share_text and play_store values joined by a newline,
            // e.g. a short pitch on the first line and the store link on the second.
            val androidAppName = mRemoteConfig.getString("share_text")
            val playStoreURL = mRemoteConfig.getString("play_store")
            val shareBodyText = androidAppName + "\n" + playStoreURL
            try {
                val intent = Intent(Intent.ACTION_SEND)
                intent.setType("text/html")
                intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here")
                intent.putExtra(Intent.EXTRA_TEXT, shareBodyText)
                this.startActivity(Intent.createChooser(intent, "VPStock"))
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } else if (drawerMenuItem.id == 2) {
            startActivity(Intent(this, FeedbackActivity::class.java))
        } else if (drawerMenuItem.id == 3) {
            // An empty play_store value shows an error toast instead of starting a view intent.
            val playStoreURL = mRemoteConfig.getString("play_store")
            if (playStoreURL != ""){
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setData(Uri.parse(playStoreURL))
                startActivity(intent)
            } else {
                Toast.makeText(this, "Somthing went wrong!", Toast.LENGTH_LONG).show()
            }
        } else if (drawerMenuItem.id == 4) {
            startActivity(Intent(this, AboutActivity::class.java))
        } else if (drawerMenuItem.id == 5) {
            startActivity(Intent(this, SettingsActivity::class.java))
        } else if (drawerMenuItem.id == 6) {
            startActivity(Intent(this, MoreAppsActivity::class.java))
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        appUpdateManager.unregisterListener(this)
    }

    /**
     * Launches the scanner when the camera permission is already held; otherwise it only requests
     * the permission, and the scan then starts from onRequestPermissionsResult after a grant.
     */
    fun openBarcodeScanner() {
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
            Log.d(TAG, "camera_permission_granted")
            val intent = Intent(this, BarCodeScannerActivity::class.java)
            intent.putExtra("come_from", 2)
            barcodeScannerLauncher.launch(intent)
        }
        else
        {
            ActivityCompat.requestPermissions(this,arrayOf(Manifest.permission.CAMERA), cameraRequestCode)
        }
    }

    /**
     * Asks Play for review info and, on success, launches the review flow on this activity; Play
     * decides whether a dialog actually appears, and a failed request is ignored.
     */
    fun requestInAppReview() {
        val context = this.applicationContext ?: this
        reviewManager = ReviewManagerFactory.create(context)
        val request = reviewManager!!.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewInfo = task.result
                reviewManager!!.launchReviewFlow(this, requireNotNull(reviewInfo))
            }
        }
    }

    /**
     * Swaps the two title views as the app bar collapses: an offset below -240, e.g. -300, shows
     * toolbarTitle and hides txtAppTitle, while -200 does the reverse; an offset of 0 changes
     * nothing.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (verticalOffset == 0) {
            Log.d("Appbarlayout", "expanded" + verticalOffset)
        } else {
            if (verticalOffset <= -340 || verticalOffset < -240) {
                (findCachedView(R.id.toolbarTitle) as AppCompatTextView).setVisibility(View.VISIBLE)
                (findCachedView(R.id.txtAppTitle) as AppCompatTextView).setVisibility(View.GONE)
            } else {
                (findCachedView(R.id.toolbarTitle) as AppCompatTextView).setVisibility(View.GONE)
                (findCachedView(R.id.txtAppTitle) as AppCompatTextView).setVisibility(View.VISIBLE)
            }
            Log.d("Appbarlayout", "collapsed  " + verticalOffset)
        }
    }

    /**
     * Returns the view from viewCache, falling back to findViewById and caching only non-null
     * hits, so a missing id is searched again on every call and returns null; callers that cast
     * with a non-null as then throw.
     */
    fun findCachedView(id: Int): View? {
        val cachedView = viewCache[id]
        if (cachedView != null) return cachedView
        val findViewById = findViewById<View>(id)
        if (findViewById != null) {
            viewCache[id] = findViewById
        }
        return findViewById
    }

}
