/*
 * Drives a screen for entering a new sale or editing a saved one, chosen by the "comeFrom" intent
 * extra. In edit mode onCreate loads the sale from DatabaseHelper and fills every field. In add
 * mode it starts from an empty Sales, optionally with a barcode already filled in. Typing in the
 * customer or product fields queries the database and shows a suggestion list. Picking a
 * suggestion stores the chosen id and name, and editing the text away from that name resets the id
 * to 0. A scanner result also fills the barcode field, and the options menu offers deletion only
 * for a sale that already has an id.
 */
package com.vp.stock.manager.activity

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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.vp.stock.manager.R
import kotlinx.android.synthetic.main.activity_update_sales.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import utils.FontUtils
import formatting.DateFormatter
import app.backup.IconDrawable
import app.dao.DatabaseHelper
import com.vp.stock.manager.database.model.Customer
import com.vp.stock.manager.database.model.Product
import com.vp.stock.manager.database.model.Sales
import adapters.CustomerSearchAdapter
import adapters.ProductSearchAdapter
import app.jobs.BackupSalesCameraClickListener
import app.jobs.AddCustomerClickListener
import app.jobs.DialogDismissListener
import app.jobs.NavigationClickListener
import app.jobs.OptionClickListener
import app.jobs.UpdateSalesDateListener
import app.jobs.VendorPurchaseClickListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class UpdateSalesActivity : AppCompatActivity(), CustomerSearchAdapter.OnCustomerClickListener, ProductSearchAdapter.SearchCallback {
    companion object {
        /**
         * Used when the intent has no "comeFrom" extra, which sends onCreate into its else branch
         * with a blank Sales.
         */
        val DEFAULT_COME_FROM = 0
    }

    val logTag = "AddPurchaseActivity"

    /**
     * Matched in onRequestPermissionsResult; any other request code falls through to the
     * permission toast.
     */
    val cameraRequestCode = 1001
    val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Registered during field initialisation, before the activity starts, as the Activity Result
     * API requires. A cancelled scan gives null data, so nothing changes.
     */
    var barcodeScannerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        scope.launch {
            val data = it.data?.getStringExtra("bCode")
            data?.let {
                // A product is matched only among productAdapter.items by exact bcode. With no
                // match, only the barcode text changes and productId keeps its earlier value.
                edtBarcode.setText(data)
                edtBarcode.setSelection(edtBarcode.text.toString().length)
                (productAdapter.items as? MutableList<Product>)?.let { list ->
                    list.find { it.bcode.equals(data) }?.let {
                        // This setText fires the product watcher while productName still holds the
                        // old value, and the watcher resets productId to 0. Assigning productId
                        // and productName afterwards overwrites that reset.
                        edtProductName.setText(String.format("%s", it.productName))
                        edtProductName.setSelection(edtProductName.text.toString().length)
                        productId = it.id
                        productName = it.productName
                    }
                }
            }
        }
    }

    /**
     * In edit mode this holds the sale's date as yyyy-MM-dd, without the time part.
     */
    var purchaseDate: String? = null
    var productName: String? = null
    var customerName: String? = null

    /**
     * 0 means no product is chosen; the watchers reset these ids to 0 whenever the text no longer
     * equals the chosen name.
     */
    var productId = 0L
    var customerId = 0L

    lateinit var layoutManager: StaggeredGridLayoutManager
    lateinit var productAdapter: ProductSearchAdapter
    lateinit var customerSearchAdapter: CustomerSearchAdapter
    lateinit var dbHandler: DatabaseHelper
    /**
     * Every branch of onCreate's when assigns this, so the menu and delete code can read it safely
     * after creation.
     */
    lateinit var sales: Sales
    /**
     * Loaded by a second getSalesById call in edit mode; it stays null for a new sale.
     */
    var originalSales: Sales? = null

    override fun onCustomerSelected(customer: Customer) {
        // Name and id are stored before setText, so the customer watcher sees matching text,
        // returns early and leaves the list hidden.
        customerName = customer.customername
        customerId = customer.id
        edtCustomer.setText(customer.customername.toString())
        edtCustomer.setSelection(edtCustomer.text!!.length)
        recyclerViewCustomer.visibility = View.GONE
    }


    override fun onSelect(product: Product) {
        // Set before the text changes for the same reason: the product watcher then finds
        // productName equal to the text and does not reset productId.
        productId = product.id
        productName = product.productName

        edtProductName.setText(product.productName.toString())
        edtBarcode.setText(product.bcode.toString())
        edtProductName.setSelection(edtProductName.text!!.length)
        recyclerViewProduct.visibility = View.GONE
        edtProductName.error = null
        // Pre-fills the unit price from the latest record for this product when one exists;
        // otherwise the field keeps its current text.
        dbHandler.getLatestSalesProfitLoss(product.id)?.let {
            edtUnitPrice.setText("" + it.price)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_sales)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = "Sales"
        dbHandler = DatabaseHelper(this)
        // 1 loads the sale whose id is in the "data" extra, 3 starts a new sale with the "bCode"
        // barcode, and any other value starts a blank sale.
        val comeFrom = intent.getIntExtra("comeFrom", DEFAULT_COME_FROM)
        when (comeFrom) {
            1 -> {
                supportActionBar!!.title = "Update Sales"
                val id = intent.getLongExtra("data", 0L)
                sales = dbHandler.getSalesById(id)
                originalSales = dbHandler.getSalesById(id)

                productId = sales.productid
                customerId = sales.customerid

                edtProductName.setText(sales.name)
                edtBarcode.setText(sales.bcode)
                // The customer name is read through getCustomerById using the sale's customerId.
                edtCustomer.setText("" + dbHandler.getCustomerById(sales.customerid).customername)
                edtUnit.setText("" + sales.unit)
                edtUnitPrice.setText("" + sales.salesprice)

                // The display pattern comes from the "date_format" preference, defaulting to
                // dd/MM/yyyy. The !! means updatedtime must not be null here.
                edtPurchaseDate.setText(
                    DateFormatter.formatDate(
                        getSharedPreferences("vpnews24", Context.MODE_PRIVATE)
                            .getString("date_format", "dd/MM/yyyy")!!,
                        sales.updatedtime!!
                    )
                )

                // updatedtime must follow yyyy-MM-dd HH:mm:ss or parse throws. Re-formatting it
                // keeps only the date part.
                purchaseDate =
                    SimpleDateFormat("yyyy-MM-dd", Locale.US).format(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(sales.updatedtime))

                // The comparison is case-sensitive, so only exactly "Cash" checks the first radio
                // button. Any other value, including "cash", checks the second.
                if (sales.paymenttype.equals(
                        "Cash",
                        false
                    )
                ) radioGroup.check(radioGroup.getChildAt(0).id) else radioGroup.check(
                    radioGroup.getChildAt(1).id
                )

                // salesstatus is used directly as a child index, so it must be smaller than
                // radioGroupStatus's child count.
                radioGroupStatus.check(radioGroupStatus.getChildAt(sales.salesstatus).id)

                edtUnit.requestFocus()
            }
            3 -> {
                sales = Sales()
                supportActionBar!!.title = "Add Sales"
                // A missing extra gives null, which shows an empty field, and the selection then
                // lands at position 0.
                val barcode = intent.getStringExtra("bCode")
                edtBarcode.setText(barcode)
                edtBarcode.setSelection(edtBarcode.text.toString().length)
            }
            else -> sales = Sales()
        }

        fab.setOnClickListener(NavigationClickListener(this,2))

        val font = FontUtils.getTypeface(
            this,
            FontUtils.MATERIAL_ICON_FONT
        )
        txtIconBarcode.typeface = font
        txtIconProductName.typeface = font
        txtIconAddProduct.typeface = font
        txtIconCustomer.typeface = font
        txtIconAddCustomer.typeface = font
        txtIconUnit.typeface = font
        txtIconUnitPrice.typeface = font
        txtIconDate.typeface = font
        txtIconPaymentType.typeface = font
        txtIconStatus.typeface = font

        // A LayoutManager cannot be shared between RecyclerViews, so each list gets its own. The
        // field ends up referring to the product list's manager.
        layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        recyclerViewCustomer.layoutManager = layoutManager
        customerSearchAdapter = CustomerSearchAdapter(this, this)
        recyclerViewCustomer.adapter = customerSearchAdapter
        recyclerViewCustomer.setHasFixedSize(true)

        layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        recyclerViewProduct.layoutManager = layoutManager
        productAdapter = ProductSearchAdapter(this, this)
        recyclerViewProduct.adapter = productAdapter
        recyclerViewProduct.setHasFixedSize(true)
    }

    /**
     * Icon errors are caught and printed, and true is still returned so the menu is shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menuInflater.inflate(R.menu.menu_entry, menu)
            val item = menu.findItem(R.id.action_delete)
            val color = ContextCompat.getColor(
                this,
                R.color.colorPrimaryDark2
            )
            val iconDrawable = IconDrawable(this)
            iconDrawable.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25f, iconDrawable.resources.displayMetrics))
            iconDrawable.setTextColor(ColorStateList.valueOf(color))
            // Changing the alignment changes the layout, so the content is measured again. It is
            // measured once more after the text is set.
            if (iconDrawable.textAlign !== Layout.Alignment.ALIGN_CENTER) {
                iconDrawable.textAlign = Layout.Alignment.ALIGN_CENTER
                iconDrawable.measureContent()
            }

            iconDrawable.setTypeface(
                FontUtils.getTypeface(this, FontUtils.MATERIAL_ICON_FONT)
            )
            iconDrawable.text = "delete"
            iconDrawable.measureContent()
            item.icon = iconDrawable
            // Deletion is offered only for a sale already stored, meaning a non-zero id.
            menu.findItem(R.id.action_delete)
                .setVisible(sales.id != 0L)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_delete -> {
                // A new sale (id 0) is left untouched. For a saved one the sale is deleted and
                // the screen closes.
                if (sales.id != 0L) {
                    dbHandler.deleteSales(sales)
                    onBackPressed()
                }
                return true
            }
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only a single granted result for cameraRequestCode opens the scanner. A denial or any
        // other request shows the toast.
        if (requestCode == cameraRequestCode && grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            val intent = Intent(this, BarCodeScannerActivity::class.java)
            intent.putExtra("come_from", 2)
            barcodeScannerLauncher.launch(intent)
        } else {
            Toast.makeText(
                this,
                "Please accept camera permission",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onStart() {
        super.onStart()
        // The hint shows today's date in the user's chosen pattern.
        edtPurchaseDate.hint = SimpleDateFormat(
            getSharedPreferences("vpnews24", Context.MODE_PRIVATE)
                .getString("date_format", "dd/MM/yyyy")!!, Locale.US
        ).format(Date())
        txtIconAddProduct.setOnClickListener(VendorPurchaseClickListener(this, 2))
        txtIconAddCustomer.setOnClickListener(DialogDismissListener(3,this))
        edtCustomer.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // This runs on every change, empty text included, and queries the database on the
                // main thread.
                val dataList =
                    dbHandler.searchCustomers(s.toString())
                Log.d("datasize", "" + dataList.size)
                if (dataList.size > 0) {
                    // Text that exactly equals the chosen name keeps customerId and leaves the
                    // list as it is. Any other text clears the id and shows the list.
                    if (customerName == null) {
                        customerId = 0
                        recyclerViewCustomer.visibility = View.VISIBLE
                    } else if (!customerName.equals(s.toString(), false)) {
                        customerId = 0
                        recyclerViewCustomer.visibility = View.VISIBLE
                    } else {
                        return
                    }
                    customerSearchAdapter.setItems(dataList)
                } else {
                    customerId = 0
                    recyclerViewCustomer.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        edtProductName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Clearing the field skips the search, so productId and the list's visibility stay
                // as they were.
                if (s.toString().isEmpty()) {
                    return
                }
                val dataList =
                    dbHandler.searchProducts(s.toString())
                Log.d("datasize", "" + dataList.size)
                if (dataList.size > 0) {
                    if (productName == null) {
                        productId = 0
                        recyclerViewProduct.visibility = View.VISIBLE
                    } else if (!productName.equals(s.toString(), false)) {
                        productId = 0
                        recyclerViewProduct.visibility = View.VISIBLE
                    } else {
                        return
                    }
                    productAdapter.setItems(dataList)
                } else {
                    // With no matching products the id is cleared and the list hidden, so free
                    // text leaves productId at 0.
                    productId = 0
                    recyclerViewProduct.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })


        layoutDate.setOnClickListener(AddCustomerClickListener(this,2))
        edtPurchaseDate.setOnClickListener(OptionClickListener(3,this))
        imgScanBarcode.setOnClickListener(BackupSalesCameraClickListener(this,2))
    }

   /**
    * Opens the picker at today's date, and UpdateSalesDateListener receives the chosen date.
    */
   fun showDatePicker() {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        DatePickerDialog(this, UpdateSalesDateListener(this), year, month, day).show()
    }

}
