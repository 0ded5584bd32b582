/*
 * Suspending wrapper that calls the activity's updateMonth on the caller's dispatcher.
 */
package app.jobs

import com.vp.stock.manager.activity.ProfitLossActivity

class ProfitLossMonthUpdateCoroutine(private val activity: ProfitLossActivity) {

    suspend fun run() {
        activity.updateMonth()
    }
}
