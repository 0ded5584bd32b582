package app.dao

import android.content.Context
import com.vp.stock.manager.database.AppDatabase
import com.vp.stock.manager.database.model.Customer
import com.vp.stock.manager.database.model.Expense
import com.vp.stock.manager.database.model.Invoice
import com.vp.stock.manager.database.model.ProfitLoss
import com.vp.stock.manager.database.model.Product
import com.vp.stock.manager.database.model.Purchase
import com.vp.stock.manager.database.model.PurchaseItem
import com.vp.stock.manager.database.model.Sales
import com.vp.stock.manager.database.model.SalesItem
import com.vp.stock.manager.database.model.Stock
import com.vp.stock.manager.database.model.SummaryProfitLoss
import com.vp.stock.manager.database.model.Vendor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar

/**
 * The screens' one way to the database: each member wraps the DAO query of its table. The save
 * and delete bodies are the Save*Coroutine, Save*Continuation and Delete*Continuation pieces.
 */
class DatabaseHelper(context: Context) {
    /**
     * Every member below reads this with !!, so each of them throws if it is null.
     */
    @JvmField
    var database: AppDatabase? = AppDatabase.getInstance(context)

    // The Java Save*Coroutine classes are the compiled bodies of these withContext blocks.
    @Suppress("UNCHECKED_CAST")
    private suspend fun onIo(block: Any) = withContext(Dispatchers.IO, block as suspend CoroutineScope.() -> Any?)

    suspend fun saveCustomer(customer: Customer?) {
        // Suspends the caller until the save, run on Dispatchers.IO, has finished. The same holds
        // for the other save methods below.
        onIo(SaveCustomerCoroutine(customer, this, null))
    }

    suspend fun saveVendor(vendor: Vendor?) {
        onIo(SaveVendorCoroutine(vendor, this, null))
    }

    suspend fun saveExpense(expense: Expense?) {
        onIo(SaveExpenseCoroutine(expense, this, null))
    }

    suspend fun saveInvoice(invoice: Invoice?) {
        onIo(SaveInvoiceCoroutine(invoice, this, null))
    }

    /**
     * Ids go to the DAOs as strings, e.g. 42 is passed as "42". Every lookup here does the same.
     */
    fun getCustomerById(customerId: Long): Customer = database!!.getCustomerDao().findById("$customerId")

    /**
     * The name is wrapped in % on both sides: "ab" is sent as "%ab%".
     */
    fun searchCustomers(name: String): ArrayList<Customer> = database!!.getCustomerDao().searchByName("%$name%")

    /**
     * Counts by loading every matching sale and taking the list size.
     */
    fun countSalesForCustomer(customerId: Long): Int = database!!.getSalesDao().findByCustomerId("$customerId").size

    fun getVendorById(vendorId: Long): Vendor = database!!.getVendorDao().findById("$vendorId")

    fun searchSuppliers(name: String): ArrayList<Vendor> = database!!.getVendorDao().search("%$name%")

    fun countPurchasesForVendor(vendorId: Long): Int = database!!.getPurchaseDao().findByVendorId("$vendorId").size

    fun getProduct(productId: Long): Product? = database!!.getProductDao().findById("$productId")

    fun getProductByBarcode(barcode: String?): Product? = database!!.getProductDao().findByBarcode(barcode)

    fun searchProducts(name: String): ArrayList<Product> = database!!.getProductDao().findAllByName("%$name%")

    /** Saves the product, then its Stock row and SummaryProfitLoss with the opening stock. */
    suspend fun saveProduct(product: Product, openingStock: String = "0") =
        saveProductContinuation(product, this, openingStock)

    fun getStockByIdAndBarcode(productId: String, barcode: String): Stock? =
        database!!.getStockDao().findByProductIdAndBarcode(productId, barcode)

    fun saveStock(stock: Stock) {
        // An id above 0 marks a saved row to update. Any other id inserts a new row.
        if (stock.id > 0) database!!.getStockDao().update(stock) else database!!.getStockDao().insert(stock)
    }

    /** The latest sales (type 2) ProfitLoss row of the product, whose price prefills a sale. */
    fun getLatestSalesProfitLoss(productId: Long): ProfitLoss? = database!!.getProfitLossDao().findLatest("$productId", "2")

    /** Deletes the latest ProfitLoss row of the product and type (1 purchase, 2 sales). */
    fun deleteLatestProfitLoss(productId: String, type: String) {
        // Does nothing when the product has no row of that type.
        database!!.getProfitLossDao().findLatest(productId, type)?.let { database!!.getProfitLossDao().delete(it) }
    }

    /** Inserts a new purchase or updates a saved one, and returns its id. */
    fun savePurchase(purchase: Purchase): Long {
        // An id above 0 means the purchase was saved before. Otherwise the insert's new row id is
        // returned, so callers get a usable id either way.
        if (purchase.id > 0) {
            database!!.getPurchaseDao().update(purchase)
            return purchase.id
        }
        return database!!.getPurchaseDao().insert(purchase)
    }

    fun deletePurchase(purchase: Purchase) = database!!.getPurchaseDao().delete(purchase)

    /** Takes the purchased units back out of stock, then deletes the purchase. */
    suspend fun deletePurchaseItem(purchaseItem: PurchaseItem) = deletePurchaseItemContinuation(this, purchaseItem)

    /** An id with no row gives an empty Purchase, whose id is 0. */
    fun getPurchaseById(purchaseId: Long): Purchase = database!!.getPurchaseDao().findById("$purchaseId") ?: Purchase()

    fun getPurchasesByProductId(productId: String): ArrayList<PurchaseItem> = database!!.getPurchaseDao().findItemsByProductId(productId)

    /** Inserts a new sale or updates a saved one, and returns its id. */
    fun saveSales(sales: Sales): Long {
        // Same rule as savePurchase: an id above 0 is updated, and any other id is inserted and
        // gets the new row id.
        if (sales.id > 0) {
            database!!.getSalesDao().update(sales)
            return sales.id
        }
        return database!!.getSalesDao().insert(sales)
    }

    fun deleteSales(sales: Sales) = database!!.getSalesDao().delete(sales)

    /** Puts the sold units back into stock, then deletes the sale. */
    suspend fun deleteSalesItem(salesItem: SalesItem) = deleteSalesItemContinuation(this, salesItem)

    /** An id with no row gives an empty Sales, whose id is 0. */
    fun getSalesById(salesId: Long): Sales = database!!.getSalesDao().findById("$salesId") ?: Sales()

    /** The sales lines of one invoice number; "0000" gives the cart. */
    fun getSalesByInvoiceNumber(invoiceNumber: String): ArrayList<Sales> = database!!.getSalesDao().findByInvoiceNumber(invoiceNumber)

    /** The latest sale of the product, or null. */
    fun getLatestSalesByProductId(productId: Long): Sales? = database!!.getSalesDao().findLatestByProductId("$productId")

    fun getSalesByProductId(productId: String): ArrayList<SalesItem> = database!!.getSalesDao().findItemsByProductId(productId)

    fun deleteInvoice(invoice: Invoice) = database!!.getInvoiceDao().delete(invoice)

    /**
     * Prefix match: "Fo" is sent as "Fo%".
     */
    fun getTitleSuggestions(title: String): ArrayList<String> = database!!.getExpenseDao().findTitles("$title%")

    fun getCategorySuggestions(category: String): ArrayList<String> = database!!.getExpenseDao().findCategories("$category%")

    /** Total amount of one month's expenses (type 1) or incomes (type 2), "0" when there is none. */
    fun getMonthlyAmount(type: Int, month: String, year: String): String =
        database!!.getExpenseDao().getTotal("$type", "$year-$month-01 00:00:00", "$year-$month-31 23:59:59") ?: "0"

    fun saveSummaryProfitLoss(summary: SummaryProfitLoss) {
        // Same id rule as saveStock: an id above 0 is updated, and any other id is inserted.
        if (summary.id > 0) database!!.getReportDao().update(summary) else database!!.getReportDao().insert(summary)
    }

    companion object {
        /**
         * A new Calendar at the current time, in the default time zone and locale.
         */
        fun getCalendar(): Calendar = Calendar.getInstance()

        /**
         * Sets the calendar to 00:00:00.000 of the same day, the lower bound of a whole-day range.
         */
        fun setStartOfDay(calendar: Calendar) {
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
        }

        /**
         * Sets 23:59:59.999, so a range ending here still takes in the last second of the day.
         */
        fun setEndOfDay(calendar: Calendar) {
            calendar.set(Calendar.HOUR_OF_DAY, 23)
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.SECOND, 59)
            calendar.set(Calendar.MILLISECOND, 999)
        }
    }
}
