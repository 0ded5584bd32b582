/*
 * Moves vendor loading onto Dispatchers.IO, and the inner job switches to the main thread for the
 * UI.
 */
package app.jobs

import com.vp.stock.manager.activity.VendorListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VendorListDisplayCoroutine(private val activity: VendorListActivity) {

    suspend fun run() {
        withContext(Dispatchers.IO) { DisplayVendorDataCoroutine(activity).run() }
    }

}
