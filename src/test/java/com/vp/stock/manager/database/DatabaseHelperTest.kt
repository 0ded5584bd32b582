/*
 * Robolectric tests of DatabaseHelper against the real stock_db SQLite file, run under a bare
 * Application so none of the app's own startup code runs. Each test builds its own helper, writes
 * rows through the helper's save methods and reads them back through its getters and the DAOs it
 * exposes. The @After hook closes the shared database instance and clears it, so the next helper
 * opens the database anew.
 */
package com.vp.stock.manager.database

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import app.dao.DatabaseHelper
import app.dao.ProductSummaryUpdate
import com.vp.stock.manager.Host
import com.vp.stock.manager.database.model.Customer
import com.vp.stock.manager.database.model.Expense
import com.vp.stock.manager.database.model.Product
import com.vp.stock.manager.database.model.Purchase
import com.vp.stock.manager.database.model.Sales
import com.vp.stock.manager.database.model.Vendor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseHelperTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @After
    fun closeDatabase() = Host.closeDatabase()

    /**
     * Saves "Pen" with barcode 111 and reloads it by that barcode, so the returned copy carries
     * the id the database assigned.
     */
    private fun savedProduct(helper: DatabaseHelper, openingStock: String): Product = runBlocking {
        helper.saveProduct(Product().apply { productName = "Pen"; bcode = "111"; price = 2.0 }, openingStock)
        helper.getProductByBarcode("111")!!
    }

    @Test
    fun productSavedWithOpeningStockGetsStockAndSummary() {
        val helper = DatabaseHelper(context)
        val product = savedProduct(helper, "5")
        // An opening stock of "5" produces both a Stock row of 5 units and the openingStock of the
        // product's summary row.
        assertEquals(5.0, helper.getStockByIdAndBarcode("${product.id}", "111")!!.unit, 0.0)
        val summary = helper.database!!.getReportDao().getByProductId("${product.id}")
        assertEquals("Pen", summary.productName)
        assertEquals(5.0, summary.openingStock!!, 0.0)
    }

    @Test
    fun checkoutMovesCartLinesToTheirInvoiceAndStock() {
        val helper = DatabaseHelper(context)
        val product = savedProduct(helper, "5")
        // The search matches on the prefix "An", which finds Ann.
        runBlocking { helper.saveCustomer(Customer().apply { customername = "Ann" }) }
        val customer = helper.searchCustomers("An")[0]
        // Both lines use invoice number 0000, which puts them in the carts; the purchase line
        // stays in its cart for the whole test.
        helper.savePurchase(Purchase().apply {
            productId = product.id; bcode = "111"; unit = 3.0; invoicePurchaseNumber = "0000"
        })
        helper.saveSales(Sales().apply {
            productid = product.id; customerid = customer.id; bcode = "111"; unit = 2.0; invoiceSalesNumber = "0000"
        })
        assertEquals(1, helper.database!!.getPurchaseDao().getCart().size)
        // single() fails unless the sales cart holds exactly this one line.
        val sale = helper.getSalesByInvoiceNumber("0000").single()

        // the sales checkout: the cart line gets the invoice number and leaves stock
        sale.invoiceSalesNumber = "202403011"
        // Saving under the same id updates the row rather than adding one, which is why the 0000
        // lookup below comes back empty.
        helper.saveSales(sale)
        val stock = helper.getStockByIdAndBarcode("${product.id}", "111")!!
        // The test does the stock step itself: 5 units minus the 2 sold leaves 3, and the 3 units
        // in the purchase cart are never added.
        stock.unit -= sale.unit
        helper.saveStock(stock)

        assertEquals(0, helper.getSalesByInvoiceNumber("0000").size)
        assertEquals("Ann", helper.getSalesByProductId("${product.id}").single().customername)
        assertEquals(3.0, helper.getStockByIdAndBarcode("${product.id}", "111")!!.unit, 0.0)
        // The sales checkout leaves the purchase cart line untouched.
        assertEquals(1, helper.database!!.getPurchaseDao().findByInvoiceNumber("0000").size)
    }

    @Test
    fun productSummaryUpdateTotalsTheMonth() {
        val helper = DatabaseHelper(context)
        val product = savedProduct(helper, "5")
        // Uses the stored date format, so both lines below fall in the current month.
        val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        helper.savePurchase(Purchase().apply { productId = product.id; unit = 3.0; purchaseTotalAmount = 6.0; updatedTime = now })
        helper.saveSales(Sales().apply { productid = product.id; unit = 2.0; salesTotalAmount = 8.0; updatedtime = now })
        // Closing stock is set to 6, unlike the opening stock of 5, so the two summary columns can
        // be told apart.
        helper.saveStock(helper.getStockByIdAndBarcode("${product.id}", "111")!!.apply { unit = 6.0 })
        // Splitting "2024-03-05 10:00:00" on '-' gives "2024" and "03" as the first two parts; the
        // rest is ignored.
        val (year, month) = now.split("-")
        ProductSummaryUpdate(year, month, helper, product).run()
        val summary = helper.database!!.getReportDao().getListByProductId("${product.id}").single()
        // Expected order: 3 units bought for 6.0, 2 sold for 8.0, opening stock 5 from the saved
        // product, closing stock 6 from the stock row.
        assertEquals(listOf(3.0, 6.0, 2.0, 8.0, 5.0, 6.0), with(summary) {
            listOf(purchaseUnit, purchaseAmount, salesUnit, salesAmount, openingStock, closingStock)
        })
    }

    @Test
    fun deleteGuardsCountTheRowsThatUseACustomerOrVendor() = runBlocking {
        val helper = DatabaseHelper(context)
        helper.saveCustomer(Customer().apply { customername = "Ann" })
        helper.saveVendor(Vendor().apply { vendorname = "Bob" })
        val customer = helper.searchCustomers("Ann")[0]
        val vendor = helper.searchSuppliers("Bob")[0]
        assertEquals(0, helper.countSalesForCustomer(customer.id))
        assertEquals(0, helper.countPurchasesForVendor(vendor.id))
        // Rows with nothing set but the customer or vendor id are enough to count as a use.
        helper.saveSales(Sales().apply { customerid = customer.id })
        helper.savePurchase(Purchase().apply { vendorId = vendor.id })
        assertEquals(1, helper.countSalesForCustomer(customer.id))
        assertEquals(1, helper.countPurchasesForVendor(vendor.id))
    }

    @Test
    fun monthlyAmountAddsUpOneTypeInOneMonth() = runBlocking {
        val helper = DatabaseHelper(context)
        // Two type-1 rows fall in March, including the 31st, one type-2 row in March, and one
        // type-1 row on the first of April.
        for ((type, amount, date) in listOf(Triple(1, 10.0, "2024-03-02"), Triple(1, 5.0, "2024-03-31"),
                Triple(2, 7.0, "2024-03-15"), Triple(1, 9.0, "2024-04-01"))) {
            helper.saveExpense(Expense().apply { inexpences = type; this.amount = amount; inexdate = "$date 10:00:00" })
        }
        // 10 + 5 = 15; the row dated April 1 falls outside March.
        assertEquals(15.0, helper.getMonthlyAmount(1, "03", "2024").toDouble(), 0.0)
        assertEquals(7.0, helper.getMonthlyAmount(2, "03", "2024").toDouble(), 0.0)
        // April holds only a type-1 row, so the type-2 total is 0.
        assertEquals(0.0, helper.getMonthlyAmount(2, "04", "2024").toDouble(), 0.0)
    }

    @Test
    fun versionOneDatabaseMigratesToVersionThreeKeepingItsRows() {
        // version 1 is the version 3 schema without what the two migrations add
        DatabaseHelper(context).database!!.openHelper.writableDatabase
        // The database must be closed before the file is reopened by hand below.
        closeDatabase()
        // Opens the file directly through the framework API, outside the helper, to rebuild the
        // older schema.
        SQLiteDatabase.openDatabase(context.getDatabasePath("stock_db").path, null, SQLiteDatabase.OPEN_READWRITE).use { db ->
            db.execSQL("DROP TABLE Invoice")
            db.execSQL("ALTER TABLE Product DROP COLUMN imagepath")
            db.execSQL("ALTER TABLE Product DROP COLUMN price")
            db.execSQL("INSERT INTO Product (productname, bcode) VALUES ('Pen', '111')")
            db.execSQL("INSERT INTO Customer (customername) VALUES ('Ann')")
            // Marking the file as version 1 makes the next helper run both migrations on open.
            db.version = 1
        }
        val helper = DatabaseHelper(context)
        // The old product row comes back with price 0.0 from the column the migration adds.
        assertEquals(0.0, helper.getProductByBarcode("111")!!.price, 0.0)
        assertEquals("Ann", helper.searchCustomers("Ann")[0].customername)
        // The Invoice table dropped above exists again, and it is empty.
        assertEquals(0, helper.database!!.getInvoiceDao().getAll().size)
    }
}
