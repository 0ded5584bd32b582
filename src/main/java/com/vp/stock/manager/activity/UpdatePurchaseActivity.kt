/*
 * Runs a form for adding or editing one purchase: product, barcode, vendor, unit, unit price,
 * date, payment type and order status. onCreate picks the mode from the integer extra comeFrom,
 * loads or creates the purchase and wires the two search lists. onStart then attaches text
 * watchers and click listeners that use the database helper and adapters onCreate created, so
 * onCreate must run first. Typing a product or vendor name queries the database and shows matches,
 * and a tap on a match comes back through onSelect or onItemSelected. Those callbacks, the
 * app.jobs listeners and updatePurchase all share the public fields declared near the end.
 */
package com.vp.stock.manager.activity

import formatting.DateFormatter
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.Layout
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.vp.stock.manager.R
import kotlinx.android.synthetic.main.activity_update_purchase.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.jobs.CameraVendorClickListener
import app.jobs.InvoiceProductClickListener
import app.jobs.CustomerIntroProductClickListener
import app.jobs.PurchaseDateClickListener
import app.jobs.ScanBarcodeClickListener
import app.jobs.UpdatePurchaseBarcodeResultCallback
import app.jobs.UpdatePurchaseDateListener
import app.jobs.updatePurchase
import adapters.VendorSearchAdapter
import adapters.ProductSearchAdapter
import app.dao.DatabaseHelper
import com.vp.stock.manager.database.model.Product
import com.vp.stock.manager.database.model.Purchase
import com.vp.stock.manager.database.model.Vendor
import utils.FontUtils
import app.backup.IconDrawable
import prefs.MyPreferences
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Implements both adapters' SearchCallback interfaces, so each search list reports a tapped row
 * straight back to this activity.
 */
class UpdatePurchaseActivity : AppCompatActivity(), VendorSearchAdapter.SearchCallback,
    ProductSearchAdapter.SearchCallback {


    @JvmField val TAG = "UpdatePurchaseActivity"

    /**
     * Request code that onRequestPermissionsResult compares against before it opens the barcode
     * scanner.
     */
    @JvmField val CAMERA_PERMISSION_REQUEST = 1001

    /**
     * Main-thread scope used only by the save button; savePurchase moves the actual work onto the
     * IO dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Records both the id and the name of the picked vendor. The name matters because setText
     * below fires the vendor watcher, which returns early when the text equals selectedVendorName,
     * so the id just stored is not cleared.
     */
    override fun onItemSelected(vendor: Vendor) {
        selectedVendorId = vendor.id
        // Must be set before the setText call on the next line, or the watcher would see a stale
        // name, reset selectedVendorId to 0 and reopen the list.
        selectedVendorName = vendor.vendorname
        edtVendor.setText(vendor.vendorname.toString())
        edtVendor.setSelection(edtVendor.text!!.length)
        // Hidden after setText, so the list stays closed even if the watcher made it visible while
        // running the search.
        recyclerViewVendor.visibility = View.GONE
        edtVendor.error = null
    }

    /**
     * Mirrors onItemSelected for products and also copies the product's barcode into the barcode
     * field. The name is stored first so the product watcher keeps selectedProductId.
     */
    override fun onSelect(product: Product) {
        selectedProductId = product.id
        selectedProductName = product.productName
        edtProductName.setText(product.productName.toString())
        edtBarcode.setText(product.bcode.toString())
        edtProductName.setSelection(edtProductName.text!!.length)
        recyclerViewProduct.visibility = View.GONE
        edtProductName.error = null
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_purchase)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = "Purchase"
        // Both helpers are assigned here and used later by the watchers and menu handlers, so they
        // must exist before onStart runs.
        dbHandler = DatabaseHelper(this)
        myPreferences = MyPreferences(this)

        edtProductName.requestFocus()
        // A missing extra gives COME_FROM_NONE (0), which falls to the else branch and starts from
        // an empty Purchase.
        val comeFrom = intent.getIntExtra("comeFrom", COME_FROM_NONE)
        when (comeFrom) {
            // Mode 1 edits a stored purchase whose id arrives as the long extra "data", which
            // defaults to 0 when absent.
            1 -> {
                supportActionBar!!.title = "Update Purchase"
                val id = intent.getLongExtra("data", 0)
                purchase = dbHandler.getPurchaseById(id)
                originalPurchase = dbHandler.getPurchaseById(id)
                // If no purchase is found, the form stays blank and purchase stays null, so the
                // delete item is neither hidden nor able to delete anything.
                purchase?.let { purchase ->
                    selectedProductId = purchase.productId
                    selectedVendorId = purchase.vendorId
                    edtProductName.setText(purchase.name)
                    edtBarcode.setText(purchase.bcode)
                    edtVendor.setText("" + dbHandler.getVendorById(purchase.vendorId).vendorname)

                    edtUnit.setText("" + purchase.unit)
                    edtUnitPrice.setText("" + purchase.unitPrice)
                    val sharedPreferences =
                        getSharedPreferences("vpnews24", Context.MODE_PRIVATE)
                    // The display format comes from shared preferences and falls back to
                    // dd/MM/yyyy. onStart reads the same key for the date hint.
                    val dateFormat = sharedPreferences.getString("date_format", "dd/MM/yyyy")
                    val updatedTime = purchase.updatedTime
                    // updatedTime must be non-null here, since the !! throws a
                    // NullPointerException otherwise.
                    edtPurchaseDate.setText(DateFormatter.formatDate(dateFormat!!, updatedTime!!))
                    // The comparison is case-sensitive: exactly "Cash" checks the first payment
                    // button and any other value checks the second.
                    if (purchase.paymentType.equals("Cash", false)) {
                        radioGroup.check(radioGroup.getChildAt(0).id)
                    } else {
                        radioGroup.check(
                            radioGroup.getChildAt(1).id
                        )
                    }
                    // purchaseDate keeps only the day part, in yyyy-MM-dd, of updatedTime, which
                    // is parsed as yyyy-MM-dd HH:mm:ss. A time in any other layout makes parse
                    // throw.
                    val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    val date =
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(purchase.updatedTime)
                    purchaseDate = dayFormat.format(date)
                    // orderStatus is used as a child index of radioGroupStatus. It must lie
                    // between 0 and childCount minus 1, because getChildAt returns null beyond
                    // that and reading .id then throws.
                    radioGroupStatus.check(
                        radioGroupStatus.getChildAt(
                            purchase.orderStatus
                        ).id
                    )

                }
                edtUnit.requestFocus()
            }
            // Mode 3 starts a new purchase from a scanned code in the "bCode" extra. When a
            // product has that barcode, its id is selected and its name shown.
            3 -> {
                purchase = Purchase()
                supportActionBar!!.title = "Add Purchase"
                val barCode = intent.getStringExtra("bCode")
                edtBarcode.setText(barCode)
                edtBarcode.setSelection(edtBarcode.text.toString().length)
                val product = dbHandler.getProductByBarcode(barCode)
                if (product != null) {
                    selectedProductId = product.id
                    edtProductName.setText(product.productName)
                }

            }
            else -> purchase = Purchase()
        }


        // Each tap launches a fresh coroutine on the Main scope, so repeated taps can start
        // overlapping saves.
        fab.setOnClickListener { view ->
            scope.launch {
                savePurchase(view)
            }
        }
        // The icon TextViews show their text in the material icon font, which is also used for the
        // delete menu icon.
        val materialFont = FontUtils.getTypeface(this, FontUtils.MATERIAL_ICON_FONT)
        txtIconBarcode.typeface = materialFont
        txtIconProductName.typeface = materialFont
        txtIconAddProduct.typeface = materialFont
        txtIconVendor.typeface = materialFont
        txtIconAddVendor.typeface = materialFont
        txtIconUnit.typeface = materialFont
        txtIconUnitPrice.typeface = materialFont
        txtIconDate.typeface = materialFont
        txtIconPaymentType.typeface = materialFont
        txtIconStatus.typeface = materialFont
        // Each RecyclerView gets its own StaggeredGridLayoutManager because a LayoutManager can be
        // attached to only one RecyclerView. After onCreate the field holds the product list's
        // manager.
        layoutManager =
            StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        recyclerViewVendor.layoutManager = layoutManager
        // Passing this as the callback routes taps in the vendor list to onItemSelected; the
        // product adapter below routes taps to onSelect.
        vendorAdapter = VendorSearchAdapter(this, this)
        recyclerViewVendor.adapter = vendorAdapter
        recyclerViewVendor.setHasFixedSize(true)
        layoutManager = StaggeredGridLayoutManager(
            1,
            StaggeredGridLayoutManager.VERTICAL
        )
        recyclerViewProduct.layoutManager = layoutManager
        productAdapter = ProductSearchAdapter(this, this)
        recyclerViewProduct.adapter = productAdapter
        recyclerViewProduct.setHasFixedSize(true)

    }

    // Runs the save task on the IO dispatcher
    private suspend fun savePurchase(view: View) {
        // The Main coroutine suspends until updatePurchase returns. That function gets the whole
        // activity and runs on an IO thread, so any view work it does has to go back to the main
        // thread.
        withContext(Dispatchers.IO) { updatePurchase(this@UpdatePurchaseActivity) }
    }


    /**
     * Builds the delete icon as text drawn with the icon font at 25dp in titleColor, then shows
     * the item only for a purchase with a non-zero id.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menuInflater.inflate(R.menu.menu_entry, menu)
            val delete = menu.findItem(R.id.action_delete)
            val titleColor = ContextCompat.getColor(this, R.color.titleColor)
            val iconDrawable = IconDrawable(this)
            iconDrawable.setTextSize(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    25f,
                    iconDrawable.resources.displayMetrics
                )
            )
            iconDrawable.setTextColor(ColorStateList.valueOf(titleColor))
            val alignment = Layout.Alignment.ALIGN_CENTER
            // The content is measured again after changing the alignment, and again after the text
            // is set, so the drawable's size matches what it draws.
            if (iconDrawable.textAlign != alignment) {
                iconDrawable.textAlign = alignment
                iconDrawable.measureContent()
            }
            iconDrawable.setTypeface(FontUtils.getTypeface(this, FontUtils.MATERIAL_ICON_FONT))
            iconDrawable.text = "delete"
            iconDrawable.measureContent()
            delete.icon = iconDrawable


            // With an id of 0 the delete item is hidden. With purchase null its visibility is left
            // as the menu resource defines it.
            if (purchase != null) {
                val mMenuItem = menu.findItem(R.id.action_delete)
                val isDelete = purchase!!.id != 0L
                mMenuItem.isVisible = isDelete
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }


        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            // Deletes only a purchase with a non-zero id, then leaves the screen. Otherwise
            // nothing happens, but the event is still reported as handled.
            R.id.action_delete -> {
                if (purchase != null) {
                    if (purchase!!.id != 0L) {
                        dbHandler.deletePurchase(purchase!!)
                        onBackPressed()
                    }
                }

                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The scanner opens only when exactly one result was returned and it is
        // PERMISSION_GRANTED. It is started through barcodeLauncher with come_from set to 2.
        if (requestCode == CAMERA_PERMISSION_REQUEST && grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            val intent = Intent(this, BarCodeScannerActivity::class.java)
            intent.putExtra("come_from", 2)
            barcodeLauncher.launch(intent)
        } else {
            Toast.makeText(this, "Please accept camera permission", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Registered while the activity is being constructed, as registerForActivityResult requires a
     * call before the activity reaches STARTED. Scanner results go to
     * UpdatePurchaseBarcodeResultCallback, which holds this activity.
     */
    @JvmField val barcodeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            UpdatePurchaseBarcodeResultCallback(
                this
            )
        )

    override fun onStart() {
        super.onStart()
        val sharedPreferences =
            getSharedPreferences("vpnews24", Context.MODE_PRIVATE)
        val dateFormat = sharedPreferences.getString("date_format", "dd/MM/yyyy")
        // The hint shows today's date in the user's chosen format, formatted with Locale.US.
        edtPurchaseDate.hint = SimpleDateFormat(dateFormat!!, Locale.US).format(Date())
        txtIconAddProduct.setOnClickListener(CustomerIntroProductClickListener(this, 2))

        txtIconAddVendor
            .setOnClickListener(CameraVendorClickListener(this, 2))
        // Keeps selectedProductId non-zero only while the field exactly matches a picked product
        // name. Empty text returns at once and leaves the list as it was. When the text equals
        // selectedProductName the watcher returns with the id intact. Any other text clears the
        // id, and then shows or hides the list depending on whether searchProducts found matches.
        edtProductName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (s.toString().isEmpty()) return
                val dataSourceProducts =
                    dbHandler.searchProducts(s.toString())
                Log.d("datasize", "" + dataSourceProducts.size)
                if (dataSourceProducts.size > 0) {
                    if (selectedProductName != null) {
                        if (selectedProductName!!.equals(
                                s.toString(),
                                false
                            )
                        ) {
                            return
                        } else {
                            selectedProductId = 0
                            recyclerViewProduct.visibility = View.VISIBLE
                        }
                    } else {
                        selectedProductId = 0
                        recyclerViewProduct.visibility = View.VISIBLE
                    }
                    productAdapter.setItems(dataSourceProducts)
                } else {
                    selectedProductId = 0
                    recyclerViewProduct.visibility = View.GONE
                }
            }
        })

        edtUnitPrice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // A total needs both fields to be non-empty. The watcher is attached only to the
                // price field, so it runs on price edits.
                if (s.length > 0 && edtUnit.text!!.length > 0) {
                    layoutPurchaseTotal.visibility = View.VISIBLE
                    // The total is recomputed on every price edit from both fields, with commas
                    // replaced by dots so that "2,5" parses as 2.5. For example, a unit of 3 and a
                    // price of 2,5 show "3 X 2,5 = 7.50". Unparseable text such as a lone "."
                    // makes parseDouble throw, and the total is hidden until the text parses.
                    try {
                        txotalAmount.text = "Total amount(" + myPreferences.preferences
                            .getString("app_currency", null) + ") : " + edtUnit.text + " X " + edtUnitPrice.text + " = " + java.lang.String.format(
                            "%.2f",
                            (java.lang.Double.parseDouble(
                                edtUnit.text.toString().replace(
                                    ",",
                                    "."
                                )
                            )
                                    * java.lang.Double.parseDouble(
                                edtUnitPrice.text.toString().replace(
                                    ",",
                                    "."
                                )
                            ))
                        )
                    } catch (e: NumberFormatException) {
                        layoutPurchaseTotal.visibility = View.GONE
                    }
                } else {
                    layoutPurchaseTotal.visibility = View.GONE
                }
            }
        })
        // Same selection rule as the product watcher, applied to vendors: selectedVendorId
        // survives only while the text equals selectedVendorName, and searchSuppliers supplies the
        // matches.
        edtVendor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (s.toString().isEmpty()) return
                val vendorMatches =
                    dbHandler.searchSuppliers(s.toString())
                Log.d("datasize", "" + vendorMatches.size)
                if (vendorMatches.size > 0) {
                    if (selectedVendorName != null) {
                        if (selectedVendorName!!.equals(
                                s.toString(),
                                false
                            )
                        ) {
                            return
                        } else {
                            selectedVendorId = 0
                            recyclerViewVendor.visibility = View.VISIBLE
                        }
                    } else {
                        selectedVendorId = 0
                        recyclerViewVendor.visibility = View.VISIBLE
                    }
                    vendorAdapter.setItems(vendorMatches)
                } else {
                    selectedVendorId = 0
                    recyclerViewVendor.visibility = View.GONE
                }
            }
        })

        layoutDate
            .setOnClickListener(InvoiceProductClickListener(this, 2))
        edtPurchaseDate
            .setOnClickListener(PurchaseDateClickListener(this, 2))

        imgScanBarcode.setOnClickListener(
            ScanBarcodeClickListener(
                this,
                2
            )
        )
    }


    lateinit var productAdapter: ProductSearchAdapter
    lateinit var vendorAdapter: VendorSearchAdapter

    lateinit var layoutManager: StaggeredGridLayoutManager

    lateinit var dbHandler: DatabaseHelper


    /**
     * Null until onCreate runs. Modes other than 1 give a fresh Purchase, and mode 1 gives
     * whatever getPurchaseById returned.
     */
    var purchase: Purchase? = null


    /**
     * Assigned only in mode 1, from a second read of the same id.
     */
    var originalPurchase: Purchase? = null
    lateinit var myPreferences: MyPreferences
    /**
     * Set only by onSelect; the product watcher compares typed text against it case-sensitively.
     */
    @JvmField var selectedProductName: String? = null
    /**
     * 0 means no product is selected. The product watcher resets it to 0 whenever the text stops
     * matching the picked name.
     */
    @JvmField var selectedProductId: Long = 0


    /**
     * 0 means no vendor is selected, under the same reset rule in the vendor watcher.
     */
    @JvmField var selectedVendorId: Long = 0
    @JvmField var selectedVendorName: String? = null
    /**
     * Holds a yyyy-MM-dd day string. In this class it is assigned only in mode 1, from
     * updatedTime.
     */
    @JvmField var purchaseDate: String? = null

    companion object {
        const val COME_FROM_NONE = 0
    }

    /**
     * Opens a date picker at today's date. Calendar.MONTH is zero-based, which is also what
     * DatePickerDialog expects. The chosen date is handled by UpdatePurchaseDateListener, which
     * holds this activity.
     */
    fun showDatePicker() {
        val myCalendar = Calendar.getInstance()
        val year = myCalendar.get(Calendar.YEAR)
        val month = myCalendar.get(Calendar.MONTH)
        val day = myCalendar.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(
            this,
            UpdatePurchaseDateListener(this),
            year,
            month,
            day
        )
        datePickerDialog.show()
    }

}
