package app.jobs

import com.vp.stock.manager.activity.AddSalesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddSalesTempPurchaseCoroutine(private val activity: AddSalesActivity) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            // The cart delete runs on the IO pool rather than the caller's thread.
            run { DeleteSalesHistoryCoroutine(activity).run() }
        }


    }

}
