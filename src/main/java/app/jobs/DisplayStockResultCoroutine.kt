/*
 * Fills the activity's stock list with the loaded items, or shows the empty state for the given
 * stock type when there are none. It touches views, so it must run on the main thread.
 */
package app.jobs

import com.vp.stock.manager.database.model.StockItem
import com.vp.stock.manager.R
import com.vp.stock.manager.activity.StockActivity
import com.vp.stock.manager.utils.SimpleStatefulLayout

internal suspend fun DisplayStockResultCoroutine(
    items: List<StockItem>,
    activity: StockActivity,
    stockType: Int,
) {

    if (items.size > 0) {
        (activity.findCachedView(R.id.stateful) as SimpleStatefulLayout).showContent()
        val adapter = activity.stockListAdapter
        // Both adapter lists receive the same items, replacing what it held before the full
        // refresh.
        adapter.allItems = items
        adapter.items = items
        adapter.notifyDataSetChanged()
    } else {
        activity.updateEmptyState(stockType)
    }
}
