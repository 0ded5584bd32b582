/*
 * Loads all vendors from the database on the caller's dispatcher and passes them to a main-thread
 * step. That step shows either the vendor list or an empty state. The query finishes before the
 * switch, so the UI class gets a complete list.
 */
package app.jobs

import androidx.core.content.ContextCompat
import com.vp.stock.manager.database.model.Vendor
import com.vp.stock.manager.R
import com.vp.stock.manager.activity.VendorListActivity
import com.vp.stock.manager.utils.SimpleStatefulLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DisplayVendorDataCoroutine(private val activity: VendorListActivity) {
    suspend fun run() {
        // The `database!!` call throws if the handler has no database set.
        val vendors = activity.dbHandler.database!!.getVendorDao().getAll()
        withContext(Dispatchers.Main) {
           DisplayVendorDataUiCoroutine(vendors, activity).run()
        }
    }


    class DisplayVendorDataUiCoroutine(private val vendors: List<Vendor>, private val activity: VendorListActivity) {

        suspend fun run() {
            // An empty list shows placeholder text and an image and leaves the adapter's previous
            // vendors in place.
            if (vendors.isNotEmpty()) {
                activity.findViewById<SimpleStatefulLayout>(R.id.stateful).showContent()
                activity.vendorAdapter.vendors = vendors
                activity.vendorAdapter.notifyDataSetChanged()
            } else {
                activity.findViewById<SimpleStatefulLayout>(R.id.stateful).showEmpty()
                activity.findViewById<SimpleStatefulLayout>(R.id.stateful).setEmptyText("Add new vendor!")
                activity.findViewById<SimpleStatefulLayout>(R.id.stateful).setEmptyImageDrawable(ContextCompat.getDrawable(
                        activity.applicationContext,
                        R.drawable.norecordfound))
            }
        }
    }
}
