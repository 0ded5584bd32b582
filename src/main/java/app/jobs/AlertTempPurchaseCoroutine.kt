/*
 * Suspend wrapper that deletes purchase history through AddPurchaseActivity.
 */
package app.jobs

import com.vp.stock.manager.activity.AddPurchaseActivity

internal suspend fun AlertTempPurchaseCoroutine(activity: AddPurchaseActivity) {
    activity.deletePurchaseHistory()
}
