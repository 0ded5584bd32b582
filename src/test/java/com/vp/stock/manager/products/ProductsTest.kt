/*
 * Covers the product, stock and product-summary screens under Robolectric with native graphics, so
 * bitmaps can be drawn and their pixels read back. Products are seeded through stored, or opened
 * by following main-screen tiles and screens started for a result. scan and answer complete those
 * results by hand, and MediaStoreProvider stands in for the media store during picture picking.
 * rowTexts and pageRow wait for background loads before reading rows, and texts flattens a row
 * into its TextView strings in layout order, which is what most assertions compare.
 */
package com.vp.stock.manager.products

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import app.dao.DatabaseHelper
import com.vp.stock.manager.Host
import com.vp.stock.manager.Host.text
import com.vp.stock.manager.MainActivity
import com.vp.stock.manager.R
import com.vp.stock.manager.activity.AddProductActivity
import com.vp.stock.manager.activity.BarCodeScannerActivity
import com.vp.stock.manager.activity.PurchaseSummaryActivity
import com.vp.stock.manager.activity.StockActivity
import com.vp.stock.manager.database.model.Customer
import com.vp.stock.manager.database.model.Product
import com.vp.stock.manager.database.model.Purchase
import com.vp.stock.manager.database.model.Sales
import com.vp.stock.manager.database.model.Vendor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductsTest {
    /**
     * Lazy, so the helper is built inside a test after start has opened the shop.
     */
    private val db by lazy { DatabaseHelper(Host.context) }

    @Before
    fun start() {
        Host.openShop()
    }

    @After
    fun closeDatabase() = Host.closeDatabase()

    @Test
    fun productListShowsProductsWithPriceAndOpensAdd() {
        stored("Pen", "111", 2.5, "4")
        val list = tile(PRODUCTS)
        // A product row's first four texts are the name, an empty text, "Available : " plus the
        // stock, and the price with two decimals (2.5 shown as "$2.50").
        assertEquals(listOf("Pen", "", "Available : 4", "$2.50"), rowTexts(list, 0).take(4))
        list.findViewById<View>(R.id.fab).performClick()
        assertTrue(Host.follow(list) is AddProductActivity)
    }

    @Test
    fun addedProductIsListedAndInStock() {
        val add = addScreen()
        // Name, barcode and price are filled first; color and opening stock are separate fields.
        fill(add, "Pen", "111", "2.5")
        type(add, R.id.edtColor, "blue")
        type(add, R.id.edtOpeningStock, "7")
        save(add)
        assertEquals("Product saved", ShadowToast.getTextOfLatestToast())
        assertEquals("blue", db.getProductByBarcode("111")!!.color)
        assertEquals(listOf("Pen", "", "Available : 7", "$2.50"), rowTexts(tile(PRODUCTS), 0).take(4))
        // The stock screen shows the same 7 units with two decimals.
        assertEquals(listOf("Pen", "7.00"), rowTexts(tile(STOCK), 0))
    }

    @Test
    fun scannedBarcodeAndPickedPictureAreKept() {
        // Grants both permissions so that scanning and picking a picture go ahead without a
        // permission prompt.
        shadowOf(Host.context as Application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Registers MediaStoreProvider under the media store authority, so the picture is stored
        // there.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        val add = addScreen()
        // The scan icon starts the scanner for a result, and scan answers it.
        add.findViewById<View>(R.id.imgScanBarcode).performClick()
        scan(add, "4006381333931")
        assertEquals("4006381333931", text(add, R.id.edtBarcode))

        add.findViewById<View>(R.id.imgProduct).performClick()
        // The picture picker must use ACTION_GET_CONTENT; the reply is the uri of an 8x8 red PNG.
        answer(add) { intent ->
            assertEquals(Intent.ACTION_GET_CONTENT, intent.action)
            Activity.RESULT_OK to Intent().setData(Uri.fromFile(redPicture()))
        }
        // A null barcode leaves the scanned code in place.
        fill(add, "Pen", null, "2")
        save(add)
        // The saved product points at a non-empty picture file.
        assertTrue(File(db.getProductByBarcode("4006381333931")!!.imagePath!!).length() > 0)
        for (screen in listOf(tile(PRODUCTS), tile(STOCK))) {
            // Called for its wait, so the row exists before its image is checked.
            rowTexts(screen, 0)
            showsRedPicture(row(screen, 0).findViewById(R.id.imgProduct))
        }
    }

    @Test
    fun editedProductIsSaved() {
        stored("Pen", "111", 2.5, "4")
        val list = tile(PRODUCTS)
        rowTexts(list, 0)
        // The product summary icon opens the edit screen here.
        row(list, 0).findViewById<View>(R.id.txtIconProductSummary).performClick()
        val edit = Host.follow(list) as AddProductActivity
        assertEquals("Update Product", edit.supportActionBar!!.title)
        assertEquals("Pen", text(edit, R.id.edtProductName))
        // The edit screen shows the price with two decimals.
        assertEquals("2.50", text(edit, R.id.edtPrice))
        type(edit, R.id.edtProductName, "Blue pen")
        type(edit, R.id.edtPrice, "3")
        save(edit)
        val product = db.getProductByBarcode("111")!!
        assertEquals("Blue pen" to 3.0, product.productName to product.price)
    }

    @Test
    fun deletedProductLeavesNoStockOrSummary() {
        val product = stored("Pen", "111", 2.5, "4")
        val list = tile(PRODUCTS)
        rowTexts(list, 0)
        row(list, 0).findViewById<View>(R.id.txtIconProductSummary).performClick()
        val edit = Host.follow(list)
        // The delete item is shown for an existing product, and for a product with no purchases or
        // sales it deletes and closes at once.
        assertTrue(edit.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_delete).isVisible)
        shadowOf(edit).clickMenuItem(R.id.action_delete)
        assertTrue(edit.isFinishing)
        assertNull(db.getProduct(product.id))
        // Deleting also removes the product's stock row and its report entries.
        assertNull(db.getStockByIdAndBarcode("${product.id}", "111"))
        assertEquals(0, db.database!!.getReportDao().getListByProductId("${product.id}").size)
    }

    @Test
    fun stockListsCountsSearchesAndOpensSummary() {
        stored("Pen", "111", 2.5, "4")
        stored("Ink", "222", 9.0, "12")
        val stock = tile(STOCK)
        // Compared as a set, because the stock list's order is not checked.
        assertEquals(setOf(listOf("Pen", "4.00"), listOf("Ink", "12.00")), setOf(rowTexts(stock, 0), rowTexts(stock, 1)))
        // Typing "iN" keeps only Ink, so the search ignores case and matches inside names.
        type(stock, R.id.edtSearch, "iN")
        assertEquals(listOf("Ink", "12.00"), rowTexts(stock, 0))
        assertEquals(1, stock.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        // Tapping a stock row opens PurchaseSummaryActivity for that product.
        row(stock, 0).findViewById<View>(R.id.layoutParrent).performClick()
        val summary = Host.follow(stock)
        assertTrue(summary is PurchaseSummaryActivity)
        assertEquals("Ink", text(summary, R.id.txtProductName))
        assertEquals("12.00", text(summary, R.id.txtProductStock))
    }

    @Test
    fun stockShownAgainKeepsOneBanner() {
        val stock = Host.start(StockActivity::class.java)
        // A stop, restart and start cycle must not add a second banner.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnStop(stock); callActivityOnRestart(stock); callActivityOnStart(stock) }
        assertEquals(1, stock.findViewById<ViewGroup>(R.id.adBanner).childCount)
    }

    @Test
    fun summaryOfAnUnknownCodeOpensWithEmptyPages() {
        // comeFrom 3 with a barcode no product has still builds both pages.
        val summary = Host.start(PurchaseSummaryActivity::class.java, Intent().putExtra("comeFrom", 3).putExtra("bCode", "999"))
        assertEquals(2, summary.supportFragmentManager.fragments.size)
    }

    @Test
    fun stockScanOpensTheScannedProductsSummary() {
        shadowOf(Host.context as Application).grantPermissions(Manifest.permission.CAMERA)
        stored("Pen", "111", 2.5, "4")
        val stock = tile(STOCK)
        stock.findViewById<View>(R.id.fab).performClick()
        scan(stock, "111")
        val summary = Host.follow(stock)
        assertEquals("Pen", text(summary, R.id.txtProductName))
        assertEquals("4.00", text(summary, R.id.txtProductStock))
    }

    @Test
    fun lowStockListFollowsTheLimit() {
        // With the limit at 4, Pen at 4 units is listed and Ink at 12 is not, so a stock equal to
        // the limit counts as low.
        Host.prefs.edit().putInt("low_stock_limit", 4).commit()
        stored("Pen", "111", 2.5, "4")
        stored("Ink", "222", 9.0, "12")
        // the low-stock notification's intent
        val main = Host.start(Intent(Host.context, MainActivity::class.java).putExtra("come_from", 2))
        // The main screen starts the stock list on its own, possibly after a delay, so the test
        // waits for it.
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val stock = Host.follow(main)
        assertTrue(stock is StockActivity)
        assertEquals(listOf("Pen", "4.00"), rowTexts(stock, 0))
        assertEquals(1, stock.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        // Low stock counts are shown in red.
        assertEquals(Host.context.getColor(R.color.red), row(stock, 0).findViewById<TextView>(R.id.txtStockCount).currentTextColor)
    }

    @Test
    fun productSummaryListsSalesAndPurchasesInGridOrList() {
        val product = stored("Pen", "111", 2.5, "4")
        // Sets the picture path straight through the DAO, so the summary has an image to load.
        db.database!!.getProductDao().update(product.apply { imagePath = redPicture().path })
        purchasedAndSold(product)
        val list = tile(PRODUCTS)
        rowTexts(list, 0)
        row(list, 0).findViewById<View>(R.id.layoutParrent).performClick()
        val summary = Host.follow(list) as PurchaseSummaryActivity
        assertEquals("Pen", text(summary, R.id.txtProductName))
        assertEquals("4.00", text(summary, R.id.txtProductStock))
        showsRedPicture(summary.findViewById(R.id.imgProduct))
        // The sales page defaults to the grid list and shows the customer's name.
        assertTrue(pageTexts(summary, "Sales").any { "Ann" in it })
        assertTrue(pageTexts(summary, "Purchase").any { "Acme" in it })

        // The type menu item switches from grid to list and stores false under list_type_gride.
        // The assert's default of true means the key must really be written.
        shadowOf(summary).clickMenuItem(R.id.action_type)
        Host.idle()
        assertFalse(Host.prefs.getBoolean("list_type_gride", true))
        assertTrue(pageTexts(summary, "Sales", R.id.recyclerViewList).any { "Ann" in it })
        assertTrue(pageTexts(summary, "Purchase", R.id.recyclerViewList).any { "Acme" in it })
    }

    @Test
    fun summaryDeletesTheSaleThenThePurchaseItFollowed() {
        val product = stored("Pen", "111", 2.5, "4")
        purchasedAndSold(product)
        // Opens the summary directly, with comeFrom 1 and the product id as a string.
        val summary = Host.start(PurchaseSummaryActivity::class.java, Intent().putExtra("comeFrom", 1).putExtra("data", "${product.id}"))
        pageRow(summary, "Purchase").findViewById<View>(R.id.txtIconDelete).performClick()
        ShadowDialog.getLatestDialog().let {
            // The sale is newer than the purchase, so the purchase cannot be deleted and its
            // dialog offers only Cancel.
            assertEquals("You can't delete this Purchase. \nYou made sales after purchase this product", it.findViewById<TextView>(R.id.txtContent).text)
            assertEquals(View.GONE, it.findViewById<View>(R.id.btnOk).visibility)
            it.findViewById<View>(R.id.btnCancel).performClick()
        }
        pageRow(summary, "Sales").findViewById<View>(R.id.txtIconDelete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOk).performClick()
        waitUntil { db.getSalesByProductId("${product.id}").isEmpty() }
        // After the sale is deleted, the stock stands at 6.
        assertEquals(6.0, db.getStockByIdAndBarcode("${product.id}", "111")!!.unit, 0.0)

        pageRow(summary, "Purchase").findViewById<View>(R.id.txtIconDelete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOk).performClick()
        waitUntil { db.getPurchasesByProductId("${product.id}").isEmpty() }
        // Deleting the purchase then takes its 3 units back off, leaving 3.
        assertEquals(3.0, db.getStockByIdAndBarcode("${product.id}", "111")!!.unit, 0.0)
    }

    @Test
    fun priceNameAndBarcodeAreChecked() {
        val add = addScreen()
        val price = add.findViewById<EditText>(R.id.edtPrice)
        // An empty price sets the error synchronously on the click.
        fill(add, "Pen", "111", "")
        add.findViewById<View>(R.id.fab).performClick()
        assertEquals("Please enter price!", price.error)
        type(add, R.id.edtPrice, "two")
        // The error is cleared so that the next assertion proves the second click set it again for
        // the non-numeric "two".
        price.error = null
        add.findViewById<View>(R.id.fab).performClick()
        Host.idle()
        assertEquals("Please enter price!", price.error)
        assertFalse(add.isFinishing)
        assertNull(db.getProductByBarcode("111"))

        // Field checks run one at a time: a missing name or a missing barcode each block the save
        // with their own error.
        fill(add, "", "111", "2")
        add.findViewById<View>(R.id.fab).performClick()
        assertEquals("Please enter product name!", add.findViewById<EditText>(R.id.edtProductName).error)
        fill(add, "Pen", "", "2")
        add.findViewById<View>(R.id.fab).performClick()
        assertEquals("Please enter product barcode!", add.findViewById<EditText>(R.id.edtBarcode).error)
        Host.idle()
        // Gives any delayed finish a chance to run before checking the screen stayed open and
        // nothing was saved.
        Thread.sleep(500)
        Host.idle()
        assertFalse(add.isFinishing)
        assertEquals(0, db.searchProducts("").size)
    }

    @Test
    @Config(qualifiers = "de")
    fun priceShownWithADecimalCommaIsSavedBack() {
        val product = stored("Pen", "111", 2.5, "4")
        val edit = editScreen(product)
        assertEquals("2,50", text(edit, R.id.edtPrice))
        type(edit, R.id.edtProductName, "Blue pen")
        save(edit)
        assertEquals("Blue pen" to 2.5, db.getProduct(product.id)!!.let { it.productName to it.price })
    }

    @Test
    fun leavingWithUnsavedChangesAsksToDiscardOrUpdate() {
        val product = stored("Pen", "111", 2.5, "4")
        val discard = editScreen(product)
        // Without changes, back closes the screen directly.
        discard.onBackPressed()
        assertTrue(discard.isFinishing)

        val edit = editScreen(product)
        type(edit, R.id.edtPrice, "3")
        edit.onBackPressed()
        // With a changed field, back shows a dialog whose cancel button reads "Discard"; it closes
        // without saving, so the price stays 2.5.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btnCancel).let {
            assertEquals("Discard", it.text)
            it.performClick()
        }
        assertTrue(edit.isFinishing)
        assertEquals(2.5, db.getProduct(product.id)!!.price, 0.0)

        val update = editScreen(product)
        type(update, R.id.edtPrice, "3")
        update.onBackPressed()
        // The dialog's OK saves the change before closing, so the price becomes 3.0.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btnOk).performClick()
        waitUntil { update.isFinishing }
        assertEquals(3.0, db.getProduct(product.id)!!.price, 0.0)
    }

    @Test
    fun deleteIsRefusedWhilePurchasesOrSalesReferToTheProduct() {
        val product = stored("Pen", "111", 2.5, "4")
        val purchaseId = purchasedAndSold(product)
        shadowOf(editScreen(product)).clickMenuItem(R.id.action_delete)
        // Purchases are checked first: while both a purchase and a sale exist, the toast names
        // purchases.
        assertEquals("Can't delete this product now, one or more purchase entry available, it's affected!", ShadowToast.getTextOfLatestToast())
        // Once the purchase is removed, the sale alone still blocks the delete.
        db.deletePurchase(db.getPurchaseById(purchaseId))
        val edit = editScreen(product)
        shadowOf(edit).clickMenuItem(R.id.action_delete)
        assertEquals("Can't delete this product now, one or more sales entry available, it's affected!", ShadowToast.getTextOfLatestToast())
        assertFalse(edit.isFinishing)
        assertEquals("Pen", db.getProduct(product.id)!!.productName)
    }

    @Test
    fun openingStockIsTakenOnlyWhileThereIsNoStock() {
        // Opening stock "0" leaves the product with no stock, which is when the edit screen offers
        // the opening stock field.
        val product = stored("Pen", "111", 2.5, "0")
        val edit = editScreen(product)
        assertEquals(View.VISIBLE, edit.findViewById<View>(R.id.layoutOpeningStock).visibility)
        type(edit, R.id.edtOpeningStock, "6")
        save(edit)
        assertEquals(6.0, db.getStockByIdAndBarcode("${product.id}", "111")!!.unit, 0.0)
        // The entered opening stock reaches both the stock row and the product's report entry.
        assertEquals(6.0, db.database!!.getReportDao().getByProductId("${product.id}").openingStock!!, 0.0)
        // Once stock exists, the field is hidden.
        assertEquals(View.GONE, editScreen(product).findViewById<View>(R.id.layoutOpeningStock).visibility)
    }

    /** The device's media store, where the app keeps product pictures (MediaStore.Images). */
    class MediaStoreProvider : ContentProvider() {
        /**
         * Each inserted uri maps to its own file in filesDir, named after the uri's last segment.
         */
        private fun file(uri: Uri) = File(context!!.filesDir, "media-${uri.lastPathSegment}.jpg")
        override fun onCreate() = true
        /**
         * Appends a running counter, so every insert gets a new uri and so a new file.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = uri.buildUpon().appendPath("${++count}").build()
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode))
        /**
         * Answers any query with one DATA row that holds the file's path.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply { addRow(arrayOf(file(uri).path)) }
        override fun getType(uri: Uri) = "image/jpeg"
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        /**
         * Counts inserts; declared last, but still set to 0 when the provider is constructed,
         * before any insert.
         */
        private var count = 0
    }

    /**
     * Writes an 8x8 solid red PNG to the cache and returns the file.
     */
    private fun redPicture() = File(Host.context.cacheDir, "pen.png").apply {
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Waits for the image loader to show the red picture in [image]. */
    private fun showsRedPicture(image: ImageView) = waitUntil {
        val bitmap = (image.drawable as? BitmapDrawable)?.bitmap
        // Checks the centre pixel with loose bounds rather than an exact colour, so scaling or
        // re-encoding by the image loader still passes.
        bitmap != null && bitmap.getPixel(bitmap.width / 2, bitmap.height / 2).let { Color.red(it) > 200 && Color.green(it) < 60 }
    }

    /** The scanner, started for a result by [from], sees [code]; its answer goes back to [from]. */
    private fun scan(from: Activity, code: String) {
        // Must be set before answer starts the scanner.
        System.setProperty("codescanner.code", code)
        answer(from) { intent ->
            val scanner = Host.start(intent) as BarCodeScannerActivity
            shadowOf(scanner).resultCode to shadowOf(scanner).resultIntent
        }
    }

    /** A purchase of 3 from Acme on 1 March, then a sale of 2 to Ann on 2 March; returns the purchase's id. */
    private fun purchasedAndSold(product: Product): Long {
        runBlocking {
            db.saveVendor(Vendor().apply { vendorname = "Acme" })
            db.saveCustomer(Customer().apply { customername = "Ann" })
        }
        db.saveSales(Sales().apply {
            // The sale refers to the customer by the id found through search.
            productid = product.id; name = "Pen"; bcode = "111"; unit = 2.0; customerid = db.searchCustomers("Ann")[0].id
            invoiceSalesNumber = "S1"; createdtime = "2024-03-02 10:00:00"; updatedtime = "2024-03-02 10:00:00"
        })
        // Returns the id from savePurchase, which
        // deleteIsRefusedWhilePurchasesOrSalesReferToTheProduct uses to delete this purchase.
        return db.savePurchase(Purchase().apply {
            // searchSuppliers("") returns every vendor, and the first one found is used.
            productId = product.id; name = "Pen"; bcode = "111"; unit = 3.0; vendorId = db.searchSuppliers("")[0].id
            invoicePurchaseNumber = "P1"; updatedTime = "2024-03-01 10:00:00"
        })
    }

    /**
     * Stores the product with its opening stock, then reloads it by barcode to get the generated
     * id.
     */
    private fun stored(name: String, barcode: String, price: Double, openingStock: String): Product = runBlocking {
        db.saveProduct(Product().apply { productName = name; bcode = barcode; this.price = price }, openingStock)
        db.getProductByBarcode(barcode)!!
    }

    /** Opens a main-screen tile ([position] in dashboard.json), from the launcher. */
    private fun tile(position: Int): Activity {
        // Each call starts a new main screen from the launcher intent.
        val main = Host.follow(Host.start(Host.launcherIntent()))
        val tiles = main.findViewById<RecyclerView>(R.id.recyclerView)
        tiles.scrollToPosition(position)
        // Idling after the scroll lays out the holder that the next line needs.
        Host.idle()
        tiles.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.layoutParrent).performClick()
        return Host.follow(main)
    }

    private fun addScreen(): AddProductActivity {
        val list = tile(PRODUCTS)
        list.findViewById<View>(R.id.fab).performClick()
        return Host.follow(list) as AddProductActivity
    }

    /** The product's edit screen, as the product list's edit icon opens it. */
    private fun editScreen(product: Product): AddProductActivity =
        Host.start(AddProductActivity::class.java, Intent().putExtra("comeFrom", 1).putExtra("productID", product.id)
            .putExtra("productBcode", product.bcode))

    /**
     * setText fires the field's text listeners, as typing would.
     */
    private fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    /**
     * A null barcode leaves the barcode field as it is.
     */
    private fun fill(add: Activity, name: String, barcode: String?, price: String) {
        type(add, R.id.edtProductName, name)
        barcode?.let { type(add, R.id.edtBarcode, it) }
        type(add, R.id.edtPrice, price)
    }

    private fun save(add: Activity) {
        add.findViewById<View>(R.id.fab).performClick()
        // Saving is asynchronous, so the test waits until the screen finishes.
        waitUntil { add.isFinishing }
    }

    /** Answers the activity that [from] started for a result with what [result] makes of its intent. */
    private fun answer(from: Activity, result: (Intent) -> Pair<Int, Intent?>) {
        // Takes the activity that from most recently started for a result.
        val started = shadowOf(from).nextStartedActivityForResult
        val (code, data) = result(started.intent)
        shadowOf(from).receiveResult(started.intent, code, data)
        // Lets from handle the result before the caller checks it.
        Host.idle()
    }

    /**
     * The holder must already be laid out; callers make sure of this through rowTexts or pageRow
     * first.
     */
    private fun row(activity: Activity, position: Int, listId: Int = R.id.recyclerView): View =
        activity.findViewById<RecyclerView>(listId).findViewHolderForAdapterPosition(position)!!.itemView

    /** The texts of a list row, once the list's background load has filled it. */
    private fun rowTexts(activity: Activity, position: Int): List<String> {
        // Waits until the list's background load has produced a row at position.
        waitUntil { (activity.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount ?: 0) > position }
        Host.idle()
        return texts(row(activity, position))
    }

    /** The first row of a summary tab ([tab] is its title), in the list [listId]. */
    private fun pageRow(summary: FragmentActivity, tab: String, listId: Int = R.id.recyclerViewGride): View {
        val tabs = summary.findViewById<ViewGroup>(R.id.mTabLayout)
        (0 until tabs.childCount).map { tabs.getChildAt(it) as TextView }.first { it.text == tab }.performClick()
        Host.idle()
        @Suppress("DEPRECATION")
        val page: Fragment = summary.supportFragmentManager.fragments.first { it.isResumed && it.userVisibleHint && it.view != null }
        val list = page.requireView().findViewById<RecyclerView>(listId)
        // The list the caller asks for must be the one shown, grid or plain list.
        assertEquals(View.VISIBLE, list.visibility)
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    private fun pageTexts(summary: FragmentActivity, tab: String, listId: Int = R.id.recyclerViewGride) =
        texts(pageRow(summary, tab, listId))

    /**
     * Walks the view tree depth first and keeps every TextView's text, empty ones included, which
     * is why a product row's second text is "".
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /**
     * Every wait in this class passes 20_000 to Host.waitUntil as its limit.
     */
    private fun waitUntil(condition: () -> Boolean) = Host.waitUntil(20_000, condition)

    companion object {
        // Places of the products and stock tiles in the main screen's tile list.
        const val PRODUCTS = 4
        const val STOCK = 5
    }
}
