/*
 * Lets the user record a purchase by choosing a vendor and a product from live database search
 * lists, typing a unit count and a unit price, and seeing a total that updates as those change.
 * Saved cart rows come from the purchase DAO, and while any exist the vendor field is disabled and
 * pinned to the first row's vendor. onCreate either prefills the product fields from a barcode
 * extra (comeFrom 3) or loads the cart with a keep-or-delete prompt, and every onResume reloads
 * the cart without the prompt. Text watchers and click listeners are attached in onStart, after
 * onCreate has filled the fields, and the click handlers are separate listener classes that
 * receive this activity. The selected ids, purchase and cartItems are the state these methods and
 * those listeners share.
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
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.vp.stock.manager.R

import adapters.VendorSearchAdapter
import adapters.ProductSearchAdapter

import actions.FabClickListener

import app.dao.DatabaseHelper

import app.backup.IconDrawable

import app.ui.MenuClickListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.jobs.ActionClickListener
import app.jobs.VendorDismissClickListener
import app.jobs.CameraScanClickListener
import app.jobs.DismissOrNavigateClickListener
import app.jobs.MultiActionClickListener
import app.jobs.VendorResultCallback

import com.vp.stock.manager.database.model.Product
import com.vp.stock.manager.database.model.Purchase
import com.vp.stock.manager.database.model.Vendor

import prefs.MyPreferences

import results.ProductPickResultCallback

import app.crashlytics.BarcodeResultCallback

import utils.FontUtils

class AddPurchaseActivity : AppCompatActivity(),
    VendorSearchAdapter.SearchCallback, ProductSearchAdapter.SearchCallback {
    @JvmField val TAG = "AddPurchaseActivity"
    /**
     * Request code matched in onRequestPermissionsResult; the barcode scanner opens only when a
     * grant arrives under this code.
     */
    @JvmField val CAMERA_PERMISSION_REQUEST = 1001
    /**
     * Reassigned in onCreate, so after setup it holds the product list's manager while the vendor
     * list keeps the earlier instance.
     */
    lateinit var layoutManager: StaggeredGridLayoutManager
    lateinit var vendorAdapter: VendorSearchAdapter
    lateinit var productAdapter: ProductSearchAdapter
    /**
     * Created in onCreate; every search, lookup and delete in this activity goes through it.
     */
    lateinit var dbHandler: DatabaseHelper
    /**
     * Replaced with a fresh Purchase on onCreate's barcode path, in refreshCart and in resetForm;
     * the delete menu item and the delete action only act when its id is not 0.
     */
    lateinit var purchase: Purchase
    /**
     * Name of the last product picked from the list; the product watcher returns before touching
     * the list or the id when the typed text is contained in this name.
     */
    @JvmField var selectedProductName: String? = null
    /**
     * 0 means no product is chosen; the product watcher sets it back to 0 whenever typing brings
     * up new suggestions or finds no match.
     */
    @JvmField var selectedProductId: Long = 0
    /**
     * Follows the same rule that 0 means none; while the cart has rows, refreshCart sets it to the
     * first row's vendor.
     */
    @JvmField var selectedVendorId: Long = 0
    @JvmField var selectedVendorName: String? = null
    /**
     * Keep-or-delete prompt built by refreshCart(1), kept as a field so it stays reachable after
     * refreshCart returns.
     */
    @JvmField var cartDialog: AlertDialog? = null
    lateinit var myPreferences: MyPreferences
    /**
     * Value of the comeFrom intent extra, 0 when absent; 3 selects the barcode prefill path and
     * stops refreshCart from resetting the form when the cart is empty.
     */
    @JvmField var comeFrom: Int = 0
    /**
     * Rows returned by the DAO's getCart; their count decides whether the vendor field is locked
     * and whether the cart bar is shown.
     */
    @JvmField var cartItems: ArrayList<Purchase> = ArrayList()
    /**
     * Clears product, barcode, unit and price for the next entry and starts a new Purchase. The
     * vendor text is cleared and the field re-enabled only when the cart is empty, so a cart in
     * progress keeps its vendor; selectedVendorId and selectedProductName are left unchanged.
     */
    fun resetForm() {
        findViewById<AppCompatEditText>(R.id.edtVendor).isEnabled = cartItems.size <= 0
        if (cartItems.size == 0) {
            findViewById<AppCompatEditText>(R.id.edtVendor).setText("")
        }
        purchase = Purchase()
        findViewById<TextInputEditText>(R.id.edtProductName).setText("")
        findViewById<TextInputEditText>(R.id.edtBarcode).setText("")
        findViewById<AppCompatEditText>(R.id.edtUnit).setText("")
        findViewById<AppCompatEditText>(R.id.edtUnitPrice).setText("")
        selectedProductId = 0
        findViewById<TextInputEditText>(R.id.edtProductName).requestFocus()
    }
    /**
     * Main-thread scope used by the clear menu action to run deletePurchaseHistory, which moves
     * its own database work to IO.
     */
    @JvmField val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Every cart item is deleted on the IO dispatcher before the cart is emptied. A failure
     * partway skips the clearing steps and only prints the stack trace.
     */
    suspend fun deletePurchaseHistory() {
        try {
            withContext(Dispatchers.IO) {
                // Each row is deleted by its own call in list order, so when an exception stops
                // the loop, the rows before it are already deleted.
                for (cartItem in cartItems) {
                    dbHandler.deletePurchase(cartItem)
                }
                // Views may only be touched on the main thread, so view and field updates switch
                // back to Main.
                withContext(Dispatchers.Main) {
                    findViewById<LinearLayout>(R.id.layoutCart).visibility = View.GONE
                    cartItems = ArrayList()
                    selectedVendorId = 0
                }
                withContext(Dispatchers.Main) {
                    findViewById<AppCompatEditText>(R.id.edtVendor).setText("")
                    // Runs with cartItems already empty, so it re-enables the vendor field; the
                    // vendor watcher ignores empty text, so clearing it triggers no search.
                    resetForm()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Handles a vendor pick from the search list. The id and name are stored before setText
     * because setText runs the vendor watcher, which returns early when the picked name contains
     * the new text and the search has matches, leaving the id in place.
     */
    override fun onItemSelected(vendor: Vendor) {
        selectedVendorId = vendor.id
        selectedVendorName = vendor.vendorname
        findViewById<AppCompatEditText>(R.id.edtVendor).setText("${vendor.vendorname}")
        // Puts the cursor at the end of the inserted name.
        findViewById<AppCompatEditText>(R.id.edtVendor).setSelection(
            findViewById<AppCompatEditText>(R.id.edtVendor).text!!.length
        )
        // Hides the suggestion list and clears any earlier error on the field.
        findViewById<RecyclerView>(R.id.recyclerViewVendor).visibility = View.GONE
        findViewById<AppCompatEditText>(R.id.edtVendor).setError(null)
    }

    /**
     * Handles a product pick in the same order as onItemSelected so the product watcher keeps the
     * id. Barcode and unit price are copied from the product, and the price change runs the price
     * watcher, which shows a total once a unit count is present.
     */
    override fun onSelect(product: Product) {
        selectedProductId = product.id
        selectedProductName = product.productName
        findViewById<TextInputEditText>(R.id.edtProductName).setText("${product.productName}")
        findViewById<TextInputEditText>(R.id.edtBarcode).setText("${product.bcode}")
        findViewById<TextInputEditText>(R.id.edtProductName).setSelection(
            findViewById<TextInputEditText>(R.id.edtProductName).text!!.length
        )
        findViewById<AppCompatEditText>(R.id.edtUnitPrice).setText("${product.price}")
        findViewById<RecyclerView>(R.id.recyclerViewProduct).visibility = View.GONE
        findViewById<TextInputEditText>(R.id.edtProductName).setError(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_purchase)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = "Purchase"
        dbHandler = DatabaseHelper(this@AddPurchaseActivity)
        myPreferences = MyPreferences(this@AddPurchaseActivity)
        findViewById<TextInputEditText>(R.id.edtProductName).requestFocus()
        // The value defaults to 0 when the extra is missing, which equals NO_SOURCE.
        comeFrom = intent.getIntExtra("comeFrom", 0)
        // On the barcode entry path the form is prefilled from the scanned code and the cart
        // prompt is skipped. The watchers are only added in onStart, so these setText calls leave
        // selectedProductId as it is assigned below.
        if (comeFrom == 3) {
            purchase = Purchase()
            supportActionBar!!.title = "Add Purchase"
            val barCode = intent.getStringExtra("bCode")
            findViewById<TextInputEditText>(R.id.edtBarcode).setText(barCode)
            findViewById<TextInputEditText>(R.id.edtBarcode).setSelection(
                findViewById<TextInputEditText>(R.id.edtBarcode).getText().toString().length
            )

            // When no product has this barcode, the barcode stays filled and the other fields stay
            // empty for manual entry.
            val product = dbHandler.getProductByBarcode(barCode)
            if (product != null) {
                selectedProductId = product.id
                findViewById<TextInputEditText>(R.id.edtProductName).setText(product.productName)
                findViewById<TextInputEditText>(R.id.edtBarcode).setSelection(
                    findViewById<TextInputEditText>(R.id.edtBarcode).getText().toString().length
                )
                findViewById<AppCompatEditText>(R.id.edtUnitPrice).setText("${product.price}")
                // Once the product is known, focus moves on to the vendor field.
                findViewById<AppCompatEditText>(R.id.edtVendor).requestFocus()
            }
        } else {
            // Loads the cart and, when it has rows, asks whether to continue or delete them;
            // onResume calls refreshCart(2) again right after this.
            refreshCart(1)
        }
        findViewById<ExtendedFloatingActionButton>(R.id.fab).setOnClickListener(
            FabClickListener(
                2, this
            )
        )
        // Both typefaces load the same icon font and are applied to the icon labels and the cart
        // icon.
        val iconfontRegularTypeface =
            FontUtils.getTypeface(this, FontUtils.MATERIAL_ICON_FONT)
        val iconfontSolidTypeface =
            FontUtils.getTypeface(this, FontUtils.MATERIAL_ICON_FONT)
        findViewById<AppCompatTextView>(R.id.txtCartIcon).setTypeface(iconfontSolidTypeface)
        findViewById<AppCompatTextView>(R.id.txtIconBarcode).setTypeface(
            iconfontRegularTypeface
        )
        findViewById<AppCompatTextView>(R.id.txtIconProductName).setTypeface(
            iconfontRegularTypeface
        )
        findViewById<AppCompatTextView>(R.id.txtIconAddProduct).setTypeface(
            iconfontRegularTypeface
        )
        findViewById<AppCompatTextView>(R.id.txtIconVendor).setTypeface(
            iconfontRegularTypeface
        )
        findViewById<AppCompatTextView>(R.id.txtIconAddVendor).setTypeface(
            iconfontRegularTypeface
        )
        findViewById<AppCompatTextView>(R.id.txtIconUnit).setTypeface(
            iconfontRegularTypeface
        )
        findViewById<AppCompatTextView>(R.id.txtIconUnitPrice).setTypeface(
            iconfontRegularTypeface
        )
        // Builds a single-column vertical list for vendor suggestions. A LayoutManager can be
        // attached to only one RecyclerView, so a second instance is built for the product list
        // below.
        layoutManager =
            StaggeredGridLayoutManager(
                1,
                StaggeredGridLayoutManager.VERTICAL
            )
        findViewById<RecyclerView>(R.id.recyclerViewVendor).layoutManager = layoutManager
        // The activity serves as both context and SearchCallback, so vendor picks arrive at
        // onItemSelected.
        vendorAdapter = VendorSearchAdapter(this@AddPurchaseActivity, this)
        findViewById<RecyclerView>(R.id.recyclerViewVendor).adapter = vendorAdapter
        findViewById<RecyclerView>(R.id.recyclerViewVendor).setHasFixedSize(true)
        layoutManager =
            StaggeredGridLayoutManager(
                1,
                StaggeredGridLayoutManager.VERTICAL
            )
        findViewById<RecyclerView>(R.id.recyclerViewProduct).layoutManager = layoutManager
        // Product picks reach onSelect through the same callback arrangement.
        productAdapter = ProductSearchAdapter(this@AddPurchaseActivity, this)
        findViewById<RecyclerView>(R.id.recyclerViewProduct).adapter = productAdapter
        findViewById<RecyclerView>(R.id.recyclerViewProduct).setHasFixedSize(true)
    }
    /**
     * Builds the delete icon as an IconDrawable that draws the text delete in the icon font, sized
     * 25dp converted to pixels and tinted colorPrimaryDark2. Delete is shown only when the current
     * purchase has a nonzero id. Any exception is printed and the menu is still displayed.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menuInflater.inflate(R.menu.menu_entry, menu)
            val menuItem = menu.findItem(R.id.action_delete)
            val menuColor = ContextCompat.getColor(this,
                R.color.colorPrimaryDark2
            )
            val iconfontSolidTypeface =
                FontUtils.getTypeface(this, FontUtils.MATERIAL_ICON_FONT)
            val iconDrawable= IconDrawable(this)
            iconDrawable.setTextSize(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 25f,
                    this.resources.getDisplayMetrics()
                )
            )
            iconDrawable.setTextColor(ColorStateList.valueOf(menuColor))
            iconDrawable.setTextAlign(Layout.Alignment.ALIGN_CENTER)
            iconDrawable.setTypeface(iconfontSolidTypeface)
            iconDrawable.setText("delete")
            menuItem.setIcon(iconDrawable)
            menu.findItem(R.id.action_delete).setVisible(purchase.id != 0L)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_clear -> {
                // Runs the cart deletion in a coroutine so this handler can return at once.
                scope.launch{deletePurchaseHistory()}
                return true
            }
            R.id.action_delete -> {
                // Deletes the current purchase on the calling thread and leaves the screen; with
                // id 0 the item is consumed and nothing happens.
                if (purchase.id != 0L) {
                    dbHandler.deletePurchase(purchase)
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
    /**
     * Launchers are registered as field initializers, so registration happens at construction,
     * before the activity reaches STARTED, as the Activity Result API requires. Results from this
     * launcher go to BarcodeResultCallback.
     */
    @JvmField val barcodeScannerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), BarcodeResultCallback(this))
    /**
     * Results from this launcher go to ProductPickResultCallback.
     */
    @JvmField val cameraPermissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ProductPickResultCallback(this))
    /**
     * Results from this launcher go to VendorResultCallback.
     */
    @JvmField val productPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), VendorResultCallback(this))
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The scanner opens only when this request code returned exactly one result and that
        // result is a grant; a denial, or any other request code, shows the toast instead.
        if (requestCode == CAMERA_PERMISSION_REQUEST && grantResults.size == 1
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            try {
                val intent = Intent(this@AddPurchaseActivity, BarCodeScannerActivity::class.java)
                // Passes come_from = 2 to the scanner, whose result returns through
                // barcodeScannerLauncher.
                intent.putExtra("come_from", 2)
                barcodeScannerLauncher.launch(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            Toast.makeText(this, "Please accept camera permission", Toast.LENGTH_LONG).show()
        }
    }



    /**
     * Reloads the cart from the purchase DAO on the calling thread and updates the form around it.
     * A cartstatus of 1 also shows the keep-or-delete prompt, while any other value (onResume
     * passes 2) only refreshes. purchase is replaced first in every case.
     */
    fun refreshCart(cartstatus: Int) {
        purchase = Purchase()
        cartItems = dbHandler.database!!.getPurchaseDao().getCart()
        if (cartItems.size > 0) {
            findViewById<AppCompatEditText>(R.id.edtVendor).isEnabled = false
            // Pins the vendor to the first cart row's vendor. When called from onResume, this
            // setText runs the vendor watcher, which can zero selectedVendorId and show the list,
            // so the id is assigned and the list hidden only after it.
            findViewById<AppCompatEditText>(R.id.edtVendor).setText(dbHandler.getVendorById(cartItems[0].vendorId).vendorname)
            selectedVendorId = cartItems[0].vendorId
            findViewById<LinearLayout>(R.id.layoutCart).visibility = View.VISIBLE
            // Shows the row count, for example 3 for three cart rows.
            findViewById<AppCompatTextView>(R.id.txtCartValue).text =
                "${cartItems.size}"
            if (findViewById<RecyclerView>(R.id.recyclerViewVendor) != null) {
                findViewById<RecyclerView>(R.id.recyclerViewVendor).visibility =
                    View.GONE
            }
            // 1: ask whether to keep or delete the items already in the cart
            if (cartstatus == 1) {
                try {
                    val promptsView = layoutInflater.inflate(R.layout.custom_alert_conformation, null)
                    val txtTitle=  promptsView.findViewById<View>(R.id.txtTitle) as TextView
                    val txtContent = promptsView.findViewById<View>(R.id.txtContent) as TextView
                    val btnCancel = promptsView.findViewById<View>(R.id.btnCancel) as AppCompatButton
                    val btnOK = promptsView.findViewById<View>(R.id.btnOk) as AppCompatButton
                    btnCancel.text = "Delete"
                    btnOK.text = "Continue"
                    txtTitle.text = "Are you sure.."
                    // With 3 rows the message begins 3 Purchase history records in cart and then
                    // asks the question.
                    txtContent.text =
                    "${cartItems.size} Purchase history records in cart. You want to Continue or Delete history records"
                    // The dialog is not cancelable, so back or an outside tap cannot close it and
                    // the choice is left to the two buttons.
                    cartDialog = AlertDialog.Builder(
                        this@AddPurchaseActivity
                    )
                        .setView(promptsView)
                        .setCancelable(false)
                        .create()
                    // Delete is handled by MenuClickListener with 1, and Continue by
                    // DismissOrNavigateClickListener with 0; both listeners are given this
                    // activity.
                    btnCancel.setOnClickListener(
                        MenuClickListener(this, 1))
                    btnOK.setOnClickListener(
                        DismissOrNavigateClickListener(
                            0, this
                        )
                    )
                    // The window background is made transparent after show so the dialog's default
                    // background is not drawn behind the inflated layout.
                    cartDialog!!.show()
                    cartDialog!!.window!!.setBackgroundDrawable(
                        ColorDrawable(
                            Color.TRANSPARENT
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        } else {
            // On the barcode path the empty-cart branch skips resetForm, so the onResume refresh
            // that follows onCreate does not wipe the prefilled barcode and product fields.
            if (comeFrom != 3) {
                findViewById<LinearLayout>(R.id.layoutCart).visibility = View.GONE
                resetForm()
            }
        }
    }
    /**
     * Watchers and listeners are attached here rather than in onCreate, so text set during
     * onCreate does not pass through them.
     */
    override fun onStart() {
        super.onStart()
        findViewById<AppCompatTextView>(R.id.txtIconAddProduct).setOnClickListener(
            ActionClickListener(
                this, 0
            )
        )
        findViewById<AppCompatTextView>(R.id.txtIconAddVendor).setOnClickListener(
            VendorDismissClickListener(
                0, this
            )
        )
        findViewById<TextInputEditText>(R.id.edtProductName).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                // Empty text does nothing, so clearing the field keeps the current list and id.
                // Any other text runs the database search on the main thread on every edit.
                override fun afterTextChanged(s: Editable) {
                    try {
                        if (s.toString().length != 0) {
                            val products: List<Product> = dbHandler.searchProducts("$s")
                            if (products.size > 0) {
                                // The containment check is case-sensitive: after picking Apple
                                // Juice, the text Apple keeps the pick, but apple does not.
                                if (selectedProductName != null && selectedProductName!!.contains(
                                        s.toString(), false
                                    )
                                ) {
                                    return
                                }
                                // Any other text means the pick no longer applies, so the id is
                                // cleared before the new suggestions are shown.
                                selectedProductId = 0
                                findViewById<RecyclerView>(R.id.recyclerViewProduct).visibility =
                                    View.VISIBLE
                                productAdapter.setItems(products)
                            } else {
                                // With no match the id is cleared and the list hidden, leaving a
                                // typed name that matches no stored product.
                                selectedProductId = 0
                                findViewById<RecyclerView>(R.id.recyclerViewProduct).visibility =
                                    View.GONE
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        findViewById<AppCompatEditText>(R.id.edtUnit).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Recomputes the total from both fields' current text whenever the unit count changes.
            // Commas become dots before parsing, so unit 2,5 and price 4 show 2,5 X 4 = 10.00,
            // formatted with two decimals in the default locale. When the app_currency preference
            // is missing, the label reads Total amount(null).
            override fun afterTextChanged(s: Editable) {
                try {
                    // If either field is empty, the total is hidden.
                    if (s.length > 0 && findViewById<AppCompatEditText>(R.id.edtUnit).text!!.length > 0
                        && findViewById<AppCompatEditText>(R.id.edtUnitPrice).text!!.length > 0
                    ) {
                        findViewById<LinearLayout>(R.id.layoutPurchaseTotal).visibility =
                            View.VISIBLE
                        findViewById<AppCompatTextView>(R.id.txotalAmount).setText(
                            "Total amount(" + myPreferences.preferences.getString(
                                "app_currency", null
                            ) + ") : " + findViewById<AppCompatEditText>(R.id.edtUnit).text + " X " +
                                    findViewById<AppCompatEditText>(R.id.edtUnitPrice).text +
                                    " = " + String.format(
                                "%.2f",
                                findViewById<AppCompatEditText>(R.id.edtUnit).getText().toString()
                                    .replace(",", ".").toDouble() *
                                        findViewById<AppCompatEditText>(R.id.edtUnitPrice).getText()
                                            .toString().replace(",", ".").toDouble()
                            )
                        )
                    } else {
                        findViewById<LinearLayout>(R.id.layoutPurchaseTotal).visibility =
                            View.GONE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        findViewById<AppCompatEditText>(R.id.edtUnitPrice).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Uses the same computation as the unit watcher, so editing either field refreshes the
            // total.
            override fun afterTextChanged(s: Editable) {
                try {
                    if (s.length > 0 && findViewById<AppCompatEditText>(R.id.edtUnit).text!!.length > 0
                        && findViewById<AppCompatEditText>(R.id.edtUnitPrice).text!!.length > 0
                    ) {
                        findViewById<LinearLayout>(R.id.layoutPurchaseTotal).visibility =
                            View.VISIBLE
                        findViewById<AppCompatTextView>(R.id.txotalAmount).setText(
                            "Total amount(" + myPreferences.preferences.getString(
                                "app_currency", null
                            ) + ") : " + findViewById<AppCompatEditText>(R.id.edtUnit).text + " X " +
                                    findViewById<AppCompatEditText>(R.id.edtUnitPrice).text +
                                    " = " + String.format(
                                "%.2f",
                                findViewById<AppCompatEditText>(R.id.edtUnit).getText().toString()
                                    .replace(",", ".").toDouble() *
                                        findViewById<AppCompatEditText>(R.id.edtUnitPrice).getText()
                                            .toString().replace(",", ".").toDouble()
                            )
                        )
                    } else {
                        findViewById<LinearLayout>(R.id.layoutPurchaseTotal).visibility =
                            View.GONE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        findViewById<AppCompatEditText>(R.id.edtVendor).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Mirrors the product watcher for vendors: empty text is ignored, and a case-sensitive
            // match with selectedVendorName keeps the pick. Other text with matches clears
            // selectedVendorId and shows suggestions, while no match clears the id and hides the
            // list. The user cannot type while the cart locks the field, but refreshCart's setText
            // still reaches this watcher.
            override fun afterTextChanged(s: Editable) {
                try {
                    if (s.toString().length != 0) {
                        val vendors: List<Vendor> = dbHandler.searchSuppliers("$s")
                        if (vendors.size > 0) {
                            if (selectedVendorName != null && selectedVendorName!!.contains(
                                    s.toString(), false
                                )
                            ) {
                                return
                            }
                            selectedVendorId = 0
                            findViewById<RecyclerView>(R.id.recyclerViewVendor).visibility =
                                View.VISIBLE
                            vendorAdapter.setItems(vendors)
                        } else {
                            selectedVendorId = 0
                            findViewById<RecyclerView>(R.id.recyclerViewVendor).visibility =
                                View.GONE
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        // Scan and cart-bar clicks are handled by separate listener classes that receive this
        // activity.
        findViewById<ImageView>(R.id.imgScanBarcode).setOnClickListener(
            CameraScanClickListener(
                this, 0
            )
        )
        findViewById<LinearLayout>(R.id.layoutCart).setOnClickListener(
            MultiActionClickListener(
                0, this
            )
        )
    }

    /**
     * Every return to the foreground reloads the cart without the prompt, including right after
     * onCreate and after a launched scanner or picker activity finishes.
     */
    override fun onResume() {
        super.onResume()
        refreshCart(2)
    }
    companion object {
        /**
         * Equals the default value of the comeFrom extra read in onCreate.
         */
        const val NO_SOURCE = 0
    }
}
