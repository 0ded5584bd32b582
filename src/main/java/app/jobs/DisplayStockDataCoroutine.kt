/*
 * Loads stock items by type and hands them to the display step on the main thread. Type 1 loads
 * every item, type 2 loads items whose unit is at most the saved low stock limit, and any other
 * type shows an empty list. The database reads run on the caller's dispatcher, which is IO when
 * reached through DisplayDataCoroutine.
 */
package app.jobs

import android.content.Context
import android.content.SharedPreferences
import com.vp.stock.manager.database.model.StockItem
import com.vp.stock.manager.activity.StockActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList

internal suspend fun DisplayStockDataCoroutine(stockType: Int, activity: StockActivity) {
    // Only the fallback branch uses this empty list.
    val stockItems: List<StockItem> = ArrayList()
    when (stockType) {

        1 -> {
            val stockList: List<StockItem> = activity.databaseHelper.database!!.getStockDao().getAllItems()
            withContext(Dispatchers.Main) {
                DisplayStockResultCoroutine(
                    stockList, activity, stockType
                )
            }
        }

        2 -> {
            val dbHandler = activity.databaseHelper
            val sharedPreferences: SharedPreferences = activity.applicationContext!!.getSharedPreferences("vpnews24", Context.MODE_PRIVATE)
            // With the default limit of 5, the query gets the text "5" and selects items with a
            // unit of at most 5.
            val defaultStockQuantity = sharedPreferences.getInt("low_stock_limit", 5)
            // a missing database or dao ends up in the empty state
            val stockList: List<StockItem> = dbHandler.database?.getStockDao()?.findByUnitAtMost("$defaultStockQuantity") ?: emptyList()
            withContext(Dispatchers.Main) {
                DisplayStockResultCoroutine(
                    stockList, activity, stockType
                )
            }
        }

        else -> withContext(Dispatchers.Main) {
            DisplayStockResultCoroutine(
                stockItems, activity, stockType
            )
        }
    }
}
