/*
 * Screen for entering one sales line at a time into a cart. The user picks a customer and a
 * product by typing into search fields that query DatabaseHelper, enters units and a unit price,
 * and sees a live total. loadCart reads the stored entries back and locks the customer to the
 * first entry's customer; on the load from onCreate it also asks, through a dialog, whether to
 * continue or delete them. productId, productName, customerId and customerName are shared between
 * the selection callbacks and the text watchers. Saving, scanning, adding products or customers
 * and opening the cart are handed to listener and result-callback objects that receive this
 * activity.
 */
package com.vp.stock.manager.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Layout
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import adapters.CustomerSearchAdapter
import adapters.ProductSearchAdapter
import callbacks.ProductPickResultCallback
import com.vp.stock.manager.R
import app.dao.DatabaseHelper
import app.backup.IconDrawable
import app.jobs.AddSalesCustomerResultListener
import app.jobs.CameraVendorClickListener
import app.jobs.InvoiceProductClickListener
import app.jobs.CustomerIntroProductClickListener
import app.jobs.PurchaseDateClickListener
import app.jobs.SaveSalesCoroutine
import app.jobs.ScanBarcodeClickListener
import kotlinx.android.synthetic.main.activity_add_sales.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.vp.stock.manager.database.model.Customer
import com.vp.stock.manager.database.model.Product
import com.vp.stock.manager.database.model.Sales
import prefs.MyPreferences
import app.ui.ActivityResultHandler
import app.ui.ViewClickListener
import utils.FontUtils

class AddSalesActivity : AppCompatActivity(), CustomerSearchAdapter.OnCustomerClickListener,
    ProductSearchAdapter.SearchCallback {



    val TAG = "AddPurchaseActivity"
    /**
     * Request code checked in onRequestPermissionsResult; only a grant under this code opens the
     * scanner.
     */
    val PERMISSION_REQUEST_CODE = 1001
    private lateinit var customerSearchAdapter: CustomerSearchAdapter
    private lateinit var productAdapter: ProductSearchAdapter
    private lateinit var layoutManager: StaggeredGridLayoutManager
    private lateinit var dbHandler: DatabaseHelper
    private lateinit var sales: Sales
    lateinit var myPreferences: MyPreferences
    /**
     * Cart entries from the last loadCart; their count decides whether the customer field is
     * locked and whether resetInputs clears the customer.
     */
    var salesList: ArrayList<Sales> = ArrayList()
    /**
     * Id of the picked product, 0 when none is picked; cleared by the product watcher when typed
     * text stops matching productName, and by resetInputs.
     */
    var productId = 0L
    /**
     * Id of the picked customer, 0 when none; cleared by the customer watcher on empty or
     * non-matching text.
     */
    var customerId = 0L
    /**
     * Compared case-sensitively with the field text, so the setText in onSelect does not reopen
     * the suggestion list.
     */
    var productName: String? = null
    var customerName: String? = null
    var alertDialog: AlertDialog? = null
    val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Read from the "come_from" extra; 3 means the screen opened with a barcode to prefill, and it
     * stops loadCart from wiping that prefill when the cart is empty.
     */
    var comeFrom = DEFAULT_COME_FROM

    /**
     * The launchers are property initializers because registerForActivityResult must be called
     * before the activity is started; result handling lives in the passed callback objects.
     */
    val barcodeScannerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this, 1)
    )

    val customerPickLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        AddSalesCustomerResultListener(this)
    )

    val addProductLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ProductPickResultCallback(1, this)
    )


    companion object {
        const val DEFAULT_COME_FROM = 0
    }

    /**
     * With come_from 3 the barcode extra is looked up and the form prefilled; otherwise the cart
     * is loaded with returnFrom 1, which may show the continue-or-delete dialog. onResume then
     * runs loadCart(2) in both cases.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_sales)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = "Sales"
        dbHandler = DatabaseHelper(this)

        myPreferences = MyPreferences(this)
        comeFrom = intent.getIntExtra("come_from", 0)
        if (comeFrom == 3) {
            sales = Sales()
            supportActionBar!!.title = "Add Sales"
            val bcode = intent.getStringExtra("bCode")
            edtBarcode.setText(bcode)
            edtBarcode.setSelection(edtBarcode.text.toString().length)
            val product = getDbHandler().getProductByBarcode(bcode)
            // An unknown barcode leaves the name and price empty and productId at 0.
            if (product != null) {
                productId = product.id
                edtProductName.setText(product.productName)
                edtUnitPrice.setText(StringBuilder().append("").append(product.price).toString())
                edtCustomer.requestFocus()
            }
        } else {
            loadCart(1)
        }

        // The scope is bound to Main; saveSales moves the work onto Default.
        fab.setOnClickListener { view ->
            scope.launch {
                saveSales(view)
            }
        }
        val font = FontUtils.getTypeface(this, FontUtils.MATERIAL_ICON_FONT)
        val cartIconFont = FontUtils.getTypeface(this, FontUtils.MATERIAL_ICON_FONT)
        txtCartIcon.typeface = cartIconFont
        txtIconBarcode.typeface = font
        txtIconProductName.typeface = font
        txtIconAddProduct.typeface = font
        txtIconCustomer.typeface = font
        txtIconAddCustomer.typeface = font
        txtIconUnit.typeface = font
        txtIconUnitPrice.typeface = font
        // A single-span vertical staggered grid lays the suggestions out as a plain list.
        layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        recyclerViewCustomer.layoutManager = layoutManager
        customerSearchAdapter = CustomerSearchAdapter(this, this)
        recyclerViewCustomer.adapter = customerSearchAdapter
        recyclerViewCustomer.setHasFixedSize(true)

        // A new layout manager is needed because one cannot be attached to two RecyclerViews; the
        // field ends up holding the product list's one.
        layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        recyclerViewProduct.layoutManager = layoutManager
        productAdapter = ProductSearchAdapter(this, this)
        recyclerViewProduct.adapter = productAdapter
        recyclerViewProduct.setHasFixedSize(true)

    }

    /**
     * Adds the form's line to the cart with SaveSalesCoroutine on Default; the job switches to
     * Main itself for the views.
     */
    private suspend fun saveSales(view: View) = withContext(Dispatchers.Default) {
        with(SaveSalesCoroutine) { this@AddSalesActivity.invoke() }
    }

    /**
     * The delete icon is the text "delete" drawn by IconDrawable in the Material icon font at
     * 25dp, tinted colorPrimaryDark2. Any exception while building it is printed and the menu is
     * still shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        try {
            menuInflater.inflate(R.menu.menu_entry, menu)
            val deleteItem = menu.findItem(R.id.action_delete)
            val iconColor = ContextCompat.getColor(this, R.color.colorPrimaryDark2)
            val icon = IconDrawable(this)
            icon.setTextSize(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    25f,
                    icon.resources.displayMetrics
                )
            )
            icon.setTextColor(ColorStateList.valueOf(iconColor))
            val alignment = Layout.Alignment.ALIGN_CENTER
            if (icon.textAlign != alignment) {
                icon.textAlign = alignment
                icon.measureContent()
            }
            icon.setTypeface(FontUtils.getTypeface(this, FontUtils.MATERIAL_ICON_FONT))
            icon.text = "delete"
            icon.measureContent()
            deleteItem.icon = icon
            val delete = menu.findItem(R.id.action_delete)
            // Shown only when the current sales record has a nonzero id.
            delete.isVisible = getSales().id != 0L
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        return when (id) {
            android.R.id.home -> {
                finish()
                true
            }
            // Deletes only a record with a nonzero id, then leaves the screen; otherwise nothing
            // happens.
            R.id.action_delete -> {
                if (getSales().id != 0L) {
                    getDbHandler().deleteSales(getSales())
                    onBackPressed()
                }
                true
            }
            // Deletes every cart entry on IO, then reloads on Main with returnFrom 2, so no dialog
            // appears and an emptied cart resets the inputs unless comeFrom is 3.
            R.id.action_clear -> {
                scope.launch {
                    withContext(Dispatchers.IO) {
                        for (item in salesList) {
                            getDbHandler().deleteSales(item)
                        }
                        withContext(Dispatchers.Main) {
                            loadCart(2)
                        }
                    }
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Exactly one granted result under PERMISSION_REQUEST_CODE opens BarCodeScannerActivity
        // with come_from 2; every other outcome, including a different request code, shows the
        // toast.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Permission granted, launch the scanner
            val intent = Intent(this, BarCodeScannerActivity::class.java)
            intent.putExtra("come_from", 2)
            barcodeScannerLauncher.launch(intent)

        } else {
            Toast.makeText(
                this@AddSalesActivity,
                "Please accept camera permission",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * customerName and customerId are set before setText so the customer watcher sees matching
     * text and neither clears customerId nor reopens the list.
     */
    override fun onCustomerSelected(customer: Customer) {
        customerName = customer.customername
        customerId = customer.id
        edtCustomer.setText(customer.customername.toString())
        edtCustomer.setSelection(edtCustomer.text!!.length)
        recyclerViewCustomer.visibility = View.GONE
    }

    /**
     * productId and productName are set before setText for the same reason as in
     * onCustomerSelected. Writing edtUnitPrice runs the price watcher, which recomputes the total
     * when units are filled.
     */
    override fun onSelect(product: Product) {
        productId = product.id
        productName = product.productName
        edtProductName.setText(product.productName.toString())
        edtBarcode.setText(product.bcode.toString())
        edtProductName.setSelection(edtProductName.text!!.length)
        edtUnitPrice.setText(StringBuilder().append("").append(product.price).toString())
        recyclerViewProduct.visibility = View.GONE
        edtProductName.error = null

        // A returned record's price replaces the product price just written; with null the product
        // price stays.
        val productStock = getDbHandler().getLatestSalesProfitLoss(product.id)
        if (productStock != null) {
            edtUnitPrice.setText(
                StringBuilder().append("").append(productStock.price).toString())
        }
    }

    /**
     * returnFrom 1 (from onCreate) adds the confirmation dialog; 2 (onResume, clear) only
     * refreshes. With entries, the customer field is locked to the first entry's customer and the
     * badge shows the count, e.g. 3 entries give "3" and a dialog text starting "3 Sales history
     * records". With none, inputs are reset unless comeFrom is 3.
     */
    fun loadCart(returnFrom: Int) {

        sales = Sales()
        // Cart entries are stored under the key "0000"
        salesList = getDbHandler().getSalesByInvoiceNumber("0000") as ArrayList<Sales>
        if (salesList.size > 0) {
            edtCustomer.isEnabled = false
            // Once onStart has added the watcher, this setText sets customerId to 0 and shows the
            // list, since customerName does not match; the two lines below undo that, so they must
            // stay after setText.
            edtCustomer.setText(getDbHandler().getCustomerById(salesList[0].customerid).customername)
            recyclerViewCustomer.visibility = View.GONE
            customerId = salesList[0].customerid

            layoutCart.visibility = View.VISIBLE
            txtCartValue.text = salesList.size.toString()

            if (returnFrom == 1) {
                val builder = AlertDialog.Builder(this)
                val dialogView: View =
                    layoutInflater.inflate(R.layout.custom_alert_conformation, null)
                val title: TextView = dialogView.findViewById(R.id.txtTitle)
                val description: TextView = dialogView.findViewById(R.id.txtContent)
                val btnCancel: AppCompatButton = dialogView.findViewById(R.id.btnCancel)
                val btnOk: AppCompatButton = dialogView.findViewById(R.id.btnOk)
                btnCancel.text = "Delete"
                btnOk.text = "Continue"
                title.text = "Are you sure.."
                description.text =
                    "${salesList.size.toString()} Sales history records in cart. You want to Continue or Delete history records"
                builder.setView(dialogView)
                // Back presses and outside touches do not dismiss the dialog; only its buttons act
                // on it.
                builder.setCancelable(false);
                alertDialog = builder.create()
                // The Cancel view acts as Delete and the OK view as Continue, matching the labels
                // set above.
                btnCancel.setOnClickListener(PurchaseDateClickListener(this, 0))
                btnOk.setOnClickListener(ScanBarcodeClickListener(this, 0))
                if (alertDialog != null && !alertDialog!!.isShowing()) {
                    alertDialog!!.show()
                    // The transparent window background leaves only the inflated custom layout
                    // visible.
                    alertDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
            }
        } else {
            // Keeps the barcode prefill from onCreate when onResume reloads an empty cart.
            if (comeFrom!=3){
            layoutCart.visibility = View.GONE
            resetInputs()}
        }
    }



    /**
     * With an open cart the customer field stays disabled and keeps its text, so the next line
     * goes to the same customer. With an empty cart it is enabled and cleared, which clears
     * customerId through the watcher. Clearing the product name hits the watcher's empty-text
     * branch, which does nothing, so productId is reset here.
     */
    fun resetInputs() {
        edtCustomer.isEnabled = salesList.size <= 0
        if (salesList.size == 0) {
            edtCustomer.setText("")
        }
        sales = Sales()
        edtProductName.setText("")
        edtBarcode.setText("")
        edtUnit.setText("")
        edtUnitPrice.setText("")
        productId = 0L
        edtProductName.requestFocus()
    }

    /**
     * Public accessors for the private database helper and current sales record.
     */
    fun getDbHandler(): DatabaseHelper {
        return dbHandler
    }
    fun getSales(): Sales {
        return sales
    }
    /**
     * Runs after onCreate and on every return to the screen, refreshing with returnFrom 2 so the
     * dialog appears only at creation.
     */
    override fun onResume() {
        super.onResume()
        loadCart(2);
    }

    /**
     * Listeners attach after onCreate, so text set by onCreate's loadCart(1) does not reach the
     * watchers; text set by onResume's loadCart(2) does.
     */
    override fun onStart() {
        super.onStart()
        txtIconAddProduct.setOnClickListener(ViewClickListener(1, this))
        txtIconAddCustomer.setOnClickListener(CustomerIntroProductClickListener(this, 0));
        edtCustomer.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Searches on every change, even for empty text. Non-empty text differing from
            // customerName clears customerId and shows the matches; empty text clears customerId
            // and hides the list.
            override fun afterTextChanged(string: Editable?) {
                try {
                    val customerSearchList =
                        getDbHandler().searchCustomers(string.toString())
                    Log.d("datasize", "" + customerSearchList.size)
                    if (string.toString().length > 0) {
                        if (customerName == null || !customerName!!.equals(
                                string.toString(), false
                            )
                        ) {
                            customerId = 0
                            recyclerViewCustomer.visibility = View.VISIBLE
                            customerSearchAdapter.setItems(customerSearchList)
                        }
                    } else {
                        customerId = 0
                        recyclerViewCustomer.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        //Add Products
        edtProductName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Empty text is ignored, so productId survives a cleared field. Text with matches
            // behaves like the customer watcher; text with no matches clears productId and hides
            // the list.
            override fun afterTextChanged(editable: Editable?) {
                try {
                    if (editable.toString().length != 0) {
                        val productSearchList =
                            getDbHandler().searchProducts(editable.toString())
                        Log.d("datasize", "" + productSearchList.size)
                        if (productSearchList.size > 0) {
                            if (productName == null || !productName!!.equals(
                                    editable.toString(), false
                                )
                            ) {
                                productId = 0
                                recyclerViewProduct.visibility = View.VISIBLE
                                productAdapter.setItems(productSearchList)
                            }
                        } else {
                            productId = 0
                            recyclerViewProduct.visibility = View.GONE
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        edtUnitPrice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Total is units times price with commas read as decimal points, formatted to two
            // decimals in the default locale. For example, units "3" and price "2,5" give "3 X 2,5
            // = 7.50". Text that will not parse, such as ".", throws NumberFormatException, which
            // is printed and leaves the total line as it was.
            override fun afterTextChanged(editable: Editable?) {
                try {
                    if (editable!!.length > 0 && edtUnit.text!!.length > 0 && edtUnitPrice.text!!.length > 0) {
                        layoutSalesTotal.visibility = View.VISIBLE
                        txotalAmount.text =
                            "Total amount(" + myPreferences.getPreferences().getString(
                                "app_currency",
                                null
                            ) + ") : " + edtUnit.text + " X " + edtUnitPrice.text + " = " + String.format(
                                "%.2f",
                                edtUnit.text.toString().replace(
                                    ",",
                                    "."
                                )
                                    .toDouble() * edtUnitPrice.text.toString().replace(
                                    ",",
                                    "."
                                ).toDouble()
                            )
                    } else {
                        layoutSalesTotal.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        edtUnit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Computes the same total as the price watcher, so editing either field keeps it
            // current; if either field is empty, the total is hidden.
            override fun afterTextChanged(editable: Editable?) {
                try {
                    if (editable!!.length > 0 && edtUnit.text!!.length > 0 && edtUnitPrice.text!!.length > 0) {
                        layoutSalesTotal.visibility = View.VISIBLE
                        txotalAmount.text =
                            "Total amount(" + myPreferences.getPreferences().getString(
                                "app_currency",
                                null
                            ) + ") : " + edtUnit.text + " X " + edtUnitPrice.text + " = " + String.format(
                                "%.2f",
                                edtUnit.text.toString().replace(
                                    ",",
                                    "."
                                )
                                    .toDouble() * edtUnitPrice.text.toString().replace(
                                    ",",
                                    "."
                                ).toDouble()
                            )
                    } else {
                        layoutSalesTotal.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        // The scan icon and the cart badge delegate to listener objects that receive this
        // activity.
        imgScanBarcode.setOnClickListener(CameraVendorClickListener(this, 0))
        layoutCart.setOnClickListener(InvoiceProductClickListener(this, 0))


    }


}
