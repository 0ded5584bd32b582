/*
 * Moves stock loading onto the IO dispatcher; the loader switches to Main itself for display.
 */
package app.jobs

import com.vp.stock.manager.activity.StockActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DisplayDataCoroutine(stockType: Int, activity: StockActivity) {
    withContext(Dispatchers.IO) { DisplayStockDataCoroutine(stockType, activity) }
}
