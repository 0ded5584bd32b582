/*
 * Reads the vendor id, queries the purchase DAO on the IO dispatcher, and switches to the main
 * thread for every view change. A non-empty result goes to one of two adapters, chosen by a stored
 * boolean preference. The container for that adapter is shown and the other is hidden. An empty
 * result puts the stateful layout into its empty state with a prompt text and an image.
 */
package app.jobs

import android.content.Context
import android.view.View
import android.widget.HorizontalScrollView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import adapters.PurchaseAdapter
import com.vp.stock.manager.database.model.PurchaseItem
import com.vp.stock.manager.R
import com.vp.stock.manager.activity.PurchaseListActivity
import com.vp.stock.manager.utils.SimpleStatefulLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads purchases for activity.vendorId and shows them in the grid or list view, or an empty
 * state.
 */
class PurchaseListDisplayTask(private val activity: PurchaseListActivity) {
    suspend fun invokeSuspend() {
        // vendorId is read before the dispatcher switch, so the query uses the value at call time.
        val vendorId = activity.vendorId
        withContext(Dispatchers.IO) {
            var purchaseList: List<PurchaseItem> = ArrayList()
            // An id of 0 means all purchases are shown
            if (vendorId == 0L) {
                purchaseList = activity.dbHandler.database!!.getPurchaseDao().getInvoicedItems()
            } else {
                // purchaseId holds the vendor's id here: keep the listed purchases of that vendor
                val vendorPurchaseIds = activity.dbHandler.database!!.getPurchaseDao().findByVendorId(vendorId.toString()).map { it.id }
                // Filtering happens in memory. Every invoiced item is loaded, and an item is kept
                // only when its id is among the ids returned for the vendor, so the result keeps
                // the order of getInvoicedItems.
                purchaseList = activity.dbHandler.database!!.getPurchaseDao().getInvoicedItems().filter { it.id in vendorPurchaseIds }
            }

            if (purchaseList.size > 0) {

                withContext(Dispatchers.Main) {
                    activity.findViewById<SimpleStatefulLayout>(R.id.stateful).showContent()

                    val SHARED_PREFS_NAME = "vpnews24"
                    val KEY_LIST_TYPE_GRID = "list_type_gride"

                    val sharedPref = activity.applicationContext.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)
                    // A missing preference defaults to true, so the grid container is used until
                    // the stored value is false.
                    val listTypeGridPref = sharedPref.getBoolean(KEY_LIST_TYPE_GRID, true)

                    val adapter: PurchaseAdapter
                    if (listTypeGridPref) {
                        activity.findViewById<RecyclerView>(R.id.recyclerViewList).visibility = View.GONE
                        activity.findViewById<HorizontalScrollView>(R.id.layoutGride).visibility = View.VISIBLE
                        adapter = activity.purchaseListAdapter
                    } else {
                        activity.findViewById<HorizontalScrollView>(R.id.layoutGride).visibility = View.GONE
                        activity.findViewById<RecyclerView>(R.id.recyclerViewList).visibility = View.VISIBLE
                        adapter = activity.purchaseListAdapterList
                    }
                    // Only the adapter of the visible container receives the items; the other
                    // adapter is not updated here.
                    adapter.setItems(purchaseList)

                }
            } else {
                withContext(Dispatchers.Main) {
                    activity.findViewById<SimpleStatefulLayout>(R.id.stateful).showEmpty()
                    activity.findViewById<SimpleStatefulLayout>(R.id.stateful).setEmptyText("Make new purchase!")
                    activity.findViewById<SimpleStatefulLayout>(R.id.stateful).setEmptyImageDrawable(
                        ContextCompat.getDrawable(activity.applicationContext, R.drawable.norecordfound)
                    )
                }
            }

        }
    }
}
