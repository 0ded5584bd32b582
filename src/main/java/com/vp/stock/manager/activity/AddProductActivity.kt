/*
 * Shows a form for creating or editing one stock product: onCreate fills it from intent extras or
 * the database, and the save button writes it back. The launch mode read in onCreate decides
 * whether the form starts blank, prefilled with a barcode or a name, or loaded from an existing
 * product, and that product object is the state every handler reads and fills. Image and barcode
 * capture pass through a camera permission check that branches on comeFrom, and their results
 * return to the form through activity result launchers. Text watchers and the crop result raise
 * two change flags that back navigation checks before leaving, and delete runs only when no
 * purchases or sales refer to the product.
 */
package com.vp.stock.manager.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Layout
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.vp.stock.manager.R
import com.vp.stock.manager.helper.cropper.CropImageView
import cropper.CropImageContract
import cropper.CropImageContractOptions
import cropper.CropImageOptions
import app.dao.DatabaseHelper
import app.backup.IconDrawable
import com.vp.stock.manager.database.model.Product
import utils.FontUtils
import app.service.ImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class AddProductActivity : AppCompatActivity() {
    private val TAG = "AddPurchaseActivity"
    /**
     * Created in onCreate, so any use before then fails as an uninitialized lateinit property.
     */
    lateinit var dbHandler: DatabaseHelper
    /**
     * Stays null only if mode 1's lookup finds nothing; the save button then does nothing and the
     * menu setup throws at its non-null assertion.
     */
    var product: Product? = null

    // 1 when the camera is requested for barcode scanning, otherwise for the product image
    var comeFrom = DEFAULT_MODE
    /**
     * Passed with the permission request and checked again in onRequestPermissionsResult to pick
     * out this request's answer.
     */
    private val CAMERA_PERMISSION_REQUEST = 1001
    /**
     * Kept as a field so the dialog's button listeners, built before it exists, can dismiss it.
     */
    var dialog: AlertDialog? = null
    /**
     * Set only by a successful crop; the form fields never set it.
     */
    var isDirty = false
    /**
     * Set by the text watchers added in onStart. Since onStart runs after onCreate, the setText
     * calls in onCreate do not raise it, but a scanned barcode written later does.
     */
    var isProductChanged = false
    /**
     * Main dispatcher: the save coroutine starts on the UI thread and saveProductInBackground
     * moves the work off it.
     */
    val scope = CoroutineScope(Dispatchers.Main)


    /**
     * Receives the scanned code under the "bCode" extra and writes it into the barcode field,
     * which in turn marks the product as changed.
     */
    private var barcodeScannerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult? ->
            if (result?.resultCode == RESULT_OK) {
                val data: Intent? = result.data
                if (data != null) {
                    val returnValue = data.getStringExtra("bCode")
                    // Use the barcode value
                    findViewById<AppCompatEditText>(R.id.edtBarcode).setText(returnValue)
                }
            }
        }


    /**
     * Handles the crop screen's result. On success it shows the cropped image URI and sets
     * isDirty; the product's own image fields are not touched here. A null URI or a failed crop
     * leaves the view unchanged.
     */
    private val cropImageLauncher =
        registerForActivityResult(CropImageContract()) { result ->
            if (result.isSuccessful) {
                val uriContent = result.uriContent
                uriContent?.let {
                    findViewById<ImageView>(R.id.imgProduct).setImageURI(it)
                    isDirty = true
                }
            } else {
                result.error?.printStackTrace()
            }
        }


    companion object {
        /**
         * Used both as the default launch mode in onCreate and as comeFrom's starting value, which
         * checkCameraPermission treats like any value other than 1, as an image request.
         */
        const val DEFAULT_MODE = 0
    }

    /**
     * Needs both camera and storage permission before it continues. If either is missing, both are
     * requested, and onRequestPermissionsResult repeats the same comeFrom branch, so comeFrom must
     * be set before this call.
     */
    fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Permissions already granted
            Log.d(TAG, "camera_permission_granted")

            if (comeFrom == 1) {
                val intent = Intent(this, BarCodeScannerActivity::class.java)
                intent.putExtra("come_from", 2)

                barcodeScannerLauncher.launch(intent)

            } else {
                launchCropImage()
            }

        } else {
            // Request camera and storage permissions
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), CAMERA_PERMISSION_REQUEST
            )
        }
    }


    override fun onBackPressed() {
        // Leaves at once when neither flag is set; otherwise it asks first whether to keep the
        // edits.
        if (isDirty || isProductChanged) {
            try {
                val inflater = layoutInflater
                val view: View = inflater.inflate(R.layout.custom_alert_conformation, null)

                val header = view.findViewById<TextView>(R.id.txtTitle)
                val message = view.findViewById<TextView>(R.id.txtContent)
                val cancelButton = view.findViewById<AppCompatButton>(R.id.btnCancel)
                val confirmButton = view.findViewById<AppCompatButton>(R.id.btnOk)
                cancelButton.text = "Discard"
                // The labels swap the usual roles: cancel discards the edits and closes, confirm
                // runs the save.
                confirmButton.text = "Update"
                header.text = "Are you sure.."
                message.text =
                    "Product information changes are not updated, please select update or else select discard"
                val builder = AlertDialog.Builder(this)
                builder.setView(view)
                // Tapping outside closes the dialog without finishing, so the user stays on the
                // form with the edits kept.
                builder.setCancelable(true)

                dialog = builder.create()

                cancelButton.setOnClickListener(View.OnClickListener {
                    dialog!!.dismiss()
                    finish()
                })

                confirmButton.setOnClickListener(View.OnClickListener {
                    dialog!!.dismiss()
                    // Reuses the save button's click handler, so the same checks run and invalid
                    // fields are flagged instead of being saved.
                    findViewById<ExtendedFloatingActionButton>(R.id.fab).performClick()
                })



                dialog!!.show()
                // Clears the default window background so only the inflated layout's own shape
                // shows.
                dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            } catch (e: Exception) {
                // If inflation or the dialog setup fails, the back press is swallowed and the
                // activity stays open.
                e.printStackTrace()
            }
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_product)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // Safe to assert right after setSupportActionBar installs the toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle("Add Product")
        dbHandler = DatabaseHelper(this)
        findViewById<ImageView>(R.id.imgProduct).setImageResource(R.drawable.no_image)

        // Launch modes: 3 prefills the barcode, 2 prefills the name, 1 loads an existing product
        // for editing, and any other value starts a blank product.
        when (intent.getIntExtra("comeFrom", DEFAULT_MODE)) {
            3 -> {
                product = Product()
                supportActionBar!!.setTitle("Add Product")
                val bCode = intent.getStringExtra("bCode")
                findViewById<AppCompatEditText>(R.id.edtBarcode).setText(
                    bCode.toString()
                )
            }

            2 -> {
                product = Product()
                supportActionBar!!.setTitle("Add Product")
                val productName = intent.getStringExtra("productName")
                findViewById<AppCompatEditText>(R.id.edtProductName).setText(
                    productName.toString()
                )
            }

            1 -> {
                supportActionBar!!.setTitle("Update Product")
                val productId: Long = intent.getLongExtra("productID", 0)
                val productBarcodeExtra: String? = intent.getStringExtra("productBcode")
                // A non-empty productBcode extra takes precedence: with productID 42 and
                // productBcode "890123" the lookup is by barcode and 42 is ignored; with no
                // barcode extra, product 42 is loaded by id.
                product =
                    if (productBarcodeExtra.isNullOrEmpty()) dbHandler.getProduct(productId) else dbHandler.getProductByBarcode(
                        productBarcodeExtra
                    )
                product?.let {
                    val stock = dbHandler.getStockByIdAndBarcode(
                        "${it.id}",
                        "${it.bcode}"
                    )
                    // Opening stock may only be entered while the product has no stock: a stock
                    // row with unit 3.0 hides the section, while a missing row or unit 0.0 shows
                    // it.
                    if (stock != null && stock.unit > 0.0) {
                        findViewById<LinearLayout>(R.id.layoutOpeningStock).visibility = View.GONE
                    } else {
                        findViewById<LinearLayout>(R.id.layoutOpeningStock).visibility = View.VISIBLE
                    }
                    findViewById<AppCompatEditText>(R.id.edtProductName).setText(it.productName)
                    findViewById<AppCompatEditText>(R.id.edtBarcode).setText(it.bcode)
                    findViewById<AppCompatEditText>(R.id.edtColor).setText(it.color)
                    findViewById<AppCompatEditText>(R.id.edtSize).setText(it.size)
                    findViewById<AppCompatEditText>(R.id.edtType).setText(it.type)
                    findViewById<AppCompatEditText>(R.id.edtWeight).setText(it.weight)
                    findViewById<AppCompatEditText>(R.id.edtMaterial).setText(it.material)
                    findViewById<AppCompatEditText>(R.id.edtDesc).setText(it.description)
                    // Two decimals in the default locale, so 12.5 shows as "12.50", or "12,50"
                    // where the decimal mark is a comma; the save parser accepts both forms.
                    findViewById<AppCompatEditText>(R.id.edtPrice).setText(
                        String.format(
                            "%.2f",
                            it.price
                        )
                    )
                    val image = it.image
                    // Stored image bytes take precedence over imagePath; the path is only used
                    // when no bytes are stored.
                    if (image != null) {

                        val bitmap =
                            BitmapFactory.decodeByteArray(image, 0, image.size)
                        findViewById<ImageView>(R.id.imgProduct).setImageBitmap(bitmap)
                    } else {
                        it.imagePath?.let { path ->
                            val imageUri = Uri.fromFile(File(path))
                            ImageLoader.load(
                                this@AddProductActivity,
                                imageUri,
                                findViewById(R.id.imgProduct)
                            )
                        }
                        // Runs right after load for the path case as well, so the final image
                        // depends on whether the loader sets it later.
                        findViewById<ImageView>(R.id.imgProduct).setImageResource(R.drawable.no_image)
                    }

                    this.isProductChanged = false
                }
            }


            else -> {
                product = Product()
            }
        }


        // Copies every field into product, validates, and saves in the background when price,
        // name and barcode are present.
        findViewById<ExtendedFloatingActionButton>(R.id.fab).setOnClickListener {


            try {
                // Fields are copied into product before validation, so a failed save still leaves
                // the form's values in the in-memory product.
                if (product != null) {
                    product?.productName = findViewById<AppCompatEditText>(R.id.edtProductName).text.toString()
                    product?.bcode = findViewById<AppCompatEditText>(R.id.edtBarcode).text.toString()
                    product?.color = findViewById<AppCompatEditText>(R.id.edtColor).text.toString()
                    product?.size = findViewById<AppCompatEditText>(R.id.edtSize).text.toString()
                    product?.type = findViewById<AppCompatEditText>(R.id.edtType).text.toString()
                    product?.weight = findViewById<AppCompatEditText>(R.id.edtWeight).text.toString()
                    product?.material = findViewById<AppCompatEditText>(R.id.edtMaterial).text.toString()
                    product?.description = findViewById<AppCompatEditText>(R.id.edtDesc).text.toString()
                    // A blank or non-numeric price gives null, which the price check below flags. A
                    // comma is read as a decimal point, as the field shows it in such locales.
                    val price = findViewById<AppCompatEditText>(R.id.edtPrice).text.toString().replace(",", ".").toDoubleOrNull()
                    // An unparsable price leaves the earlier price on product, but the save below
                    // is skipped in that case.
                    price?.let { product?.price = it }

                    // Empty name or barcode flags the field and, like a missing price, stops the
                    // save.
                    if (product?.productName.isNullOrEmpty()) {
                        // Each failed check calls requestFocus, and the later call wins, so focus
                        // ends on price if it is missing, otherwise on barcode, otherwise on name;
                        // an empty name plus a missing price flags both fields and focuses price.
                        findViewById<AppCompatEditText>(R.id.edtProductName).error =
                            "Please enter product name!"
                        findViewById<AppCompatEditText>(R.id.edtProductName).requestFocus()
                    }

                    if (product?.bcode.isNullOrEmpty()) {
                        findViewById<AppCompatEditText>(R.id.edtBarcode).error =
                            "Please enter product barcode!"

                        findViewById<AppCompatEditText>(R.id.edtBarcode).requestFocus()

                    }
                    if (price == null) {
                        findViewById<AppCompatEditText>(R.id.edtPrice).error =
                            "Please enter price!"
                        findViewById<AppCompatEditText>(R.id.edtPrice).requestFocus()

                    } else if (!product?.productName.isNullOrEmpty() && !product?.bcode.isNullOrEmpty()) {

                        // The save runs only when all three checks pass; several clicks launch
                        // several independent saves, since nothing here blocks a second launch.
                        scope.launch {
                            saveProductInBackground()
                        }
                    }
                }
            } catch (error: Exception) {
                error.printStackTrace()
            }
        }


        // Icon-font typefaces: one for the field icons, one for the expand arrow.
        val iconFont: Typeface = FontUtils.getTypeface(this, FontUtils.MATERIAL_ICON_FONT)
        // Loaded with the same font constant as iconFont.
        val expandIconFont: Typeface = FontUtils.getTypeface(this, FontUtils.MATERIAL_ICON_FONT)

        findViewById<AppCompatTextView>(R.id.txtIconProductName).typeface = iconFont
        findViewById<AppCompatTextView>(R.id.txtIconBarcode).typeface = iconFont
        findViewById<AppCompatTextView>(R.id.txtIconColor).typeface = iconFont
        findViewById<AppCompatTextView>(R.id.txtIconSize).typeface = iconFont
        findViewById<AppCompatTextView>(R.id.txtIconType).typeface = iconFont
        findViewById<AppCompatTextView>(R.id.txtIconWeight).typeface = iconFont
        findViewById<AppCompatTextView>(R.id.txtIconMaterial).typeface = iconFont
        findViewById<AppCompatTextView>(R.id.txtIconDesc).typeface = iconFont
        findViewById<AppCompatTextView>(R.id.txtIconDesign).typeface = iconFont
        findViewById<AppCompatTextView>(R.id.txtIconStock).typeface = iconFont
        // These views show icon glyphs chosen by their text, as the expand toggle in onStart does
        // by setting "expand_more" or "expand_less".
        findViewById<AppCompatTextView>(R.id.txtIconExpandMore).typeface = expandIconFont

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {

            menuInflater.inflate(R.menu.menu_entry, menu)

            val itemDelete = menu.findItem(R.id.action_delete)
            // Despite the local name, the colour is whatever colorPrimaryDark2 resolves to.
            val redColor = ContextCompat.getColor(this, R.color.colorPrimaryDark2)
            val deleteIcon = IconDrawable(this)

            deleteIcon.apply {
                // Converts 25dp to pixels for the current screen density before the drawable uses
                // it.
                setTextSize(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        25f,
                        deleteIcon.resources.displayMetrics

                    )
                )

                setTextColor(

                    ColorStateList.valueOf(
                        redColor
                    )

                )
                setTextAlign(Layout.Alignment.ALIGN_CENTER)
                setTypeface(FontUtils.getTypeface(this@AddProductActivity, FontUtils.MATERIAL_ICON_FONT))
                // Under the icon font this text is drawn as the delete glyph instead of as a word.
                setText("delete")
            }
            itemDelete.icon = deleteIcon

            // A product id of 0 means it has not been saved yet, so there is nothing to delete. If
            // product is null the assertion throws, the catch logs it, and the menu is still
            // shown.
            menu.findItem(R.id.action_delete).isVisible = product!!.id != 0L
            // Clear is not offered on this screen at all.
            menu.findItem(R.id.action_clear).isVisible = false
        } catch (error: Exception) {
            error.printStackTrace()
        }
        // Returns true even after a caught failure, so the menu is still displayed.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Goes through the same unsaved-changes check as the system back press.
                onBackPressed()
                true
            }

            R.id.action_delete -> {
                product?.let { product ->
                    if (product.id != 0L) {

                        val purchaseList =
                            dbHandler.getPurchasesByProductId("${product.id}")
                        val salesList =
                            dbHandler.getSalesByProductId("${product.id}")
                        // Purchases are checked before sales, so a product with both gets the
                        // purchase message only; either kind of entry blocks the delete entirely.
                        if (purchaseList.size > 0) {
                            Toast.makeText(
                                this,
                                "Can't delete this product now, one or more purchase entry available, it's affected!",
                                Toast.LENGTH_LONG
                            ).show()
                        } else if (salesList.size > 0) {
                            Toast.makeText(
                                this,
                                "Can't delete this product now, one or more sales entry available, it's affected!",
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            // Removes the product row, then its stock row found by id and barcode
                            // when one exists, then every report row for the id. These calls run
                            // on the UI thread.
                            dbHandler.database!!.getProductDao().delete(product)
                            dbHandler.getStockByIdAndBarcode(
                                "${product.id}",
                                "${product.bcode}"
                            )?.let { dbHandler.database!!.getStockDao().delete(it) }

                            dbHandler.database!!.getReportDao()
                                .getListByProductId("${product.id}")
                                .forEach { dbHandler.database!!.getReportDao().delete(it) }
                            // Leaves the screen only when no change flag is set; with pending
                            // edits it shows the confirmation dialog instead.
                            onBackPressed()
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
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is tested, which is the camera permission given the order in
        // checkCameraPermission's request array.
        if (requestCode == CAMERA_PERMISSION_REQUEST && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            // Repeats checkCameraPermission's branch using the comeFrom value set before the
            // request.
            if (comeFrom == 1) {
                val intent = Intent(this, BarCodeScannerActivity::class.java)
                intent.putExtra("come_from", 2)

                barcodeScannerLauncher.launch(intent)

            } else {
                launchCropImage()
            }

        } else {
            // Shown whenever the first check fails, including a denied camera permission.
            Toast.makeText(this, "Please accept camera permission", Toast.LENGTH_LONG).show()
        }
    }

    private fun launchCropImage() {


        // start cropping activity, letting the user pick the image
        cropImageLauncher
            .launch(
                CropImageContractOptions(
                    null,
                    CropImageOptions().apply {
                        // Centre scaling, a rectangular crop frame and visible guidelines; the
                        // result returns to cropImageLauncher.
                        scaleType = CropImageView.ScaleType.CENTER
                        cropShape = CropImageView.CropShape.RECTANGLE
                        guidelines = CropImageView.Guidelines.ON
                    }
                )
            )


    }

    override fun onStart() {
        super.onStart()


        findViewById<ImageView>(R.id.imgScanBarcode).setOnClickListener {
            // Chooses the barcode branch in checkCameraPermission and in
            // onRequestPermissionsResult.
            comeFrom = 1
            checkCameraPermission()
        }



        findViewById<ImageView>(R.id.imgProduct).setOnClickListener {
            // Any value but 1 picks the image crop branch; 2 is used here for that purpose.
            comeFrom = 2
            checkCameraPermission()
        }


        findViewById<RelativeLayout>(R.id.layoutExpand).setOnClickListener {
            // Toggles the extra fields section, and the arrow icon's text tracks the new state.
            if (findViewById<LinearLayout>(R.id.linearExpand).visibility == View.VISIBLE) {
                findViewById<LinearLayout>(R.id.linearExpand).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.txtIconExpandMore).text = "expand_more"

            } else {
                findViewById<LinearLayout>(R.id.linearExpand).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.txtIconExpandMore).text = "expand_less"

            }
        }

        findViewById<AppCompatEditText>(R.id.edtProductName).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Any edit, even one that restores the earlier text, marks the product as changed; the
            // other field watchers below do the same.
            override fun afterTextChanged(editable: Editable?) {
                isProductChanged = true
            }
        })
        findViewById<AppCompatEditText>(R.id.edtPrice).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                isProductChanged = true
            }
        })
        findViewById<AppCompatEditText>(R.id.edtBarcode).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                isProductChanged = true
            }
        })
        findViewById<AppCompatEditText>(R.id.edtColor).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                isProductChanged = true
            }
        })
        findViewById<AppCompatEditText>(R.id.edtSize).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                isProductChanged = true
            }
        })
        findViewById<AppCompatEditText>(R.id.edtType).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                isProductChanged = true
            }
        })
        findViewById<AppCompatEditText>(R.id.edtWeight).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                isProductChanged = true
            }
        })
        findViewById<AppCompatEditText>(R.id.edtDesc).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                isProductChanged = true
            }
        })
        findViewById<AppCompatEditText>(R.id.edtMaterial).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                isProductChanged = true
            }
        })
    }

}
