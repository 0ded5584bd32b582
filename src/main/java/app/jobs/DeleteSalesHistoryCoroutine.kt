package app.jobs

import com.vp.stock.manager.activity.AddSalesActivity

class DeleteSalesHistoryCoroutine(private val activity: AddSalesActivity) {

    /**
     * This runs in the caller's context, which is IO when called from
     * AddSalesTempPurchaseCoroutine.
     */
    suspend fun run() = activity.onDeleteHistory()
}
