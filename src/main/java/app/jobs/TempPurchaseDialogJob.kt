/*
 * Runs the activity's saveProduct on the default dispatcher, off the main thread, and suspends
 * until it finishes.
 */
package app.jobs

import com.vp.stock.manager.activity.AddProductActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TempPurchaseDialogJob(private val activity: AddProductActivity) {

    suspend operator fun invoke() {
        withContext(Dispatchers.Default) {
            activity.saveProduct()
        }
    }
}
