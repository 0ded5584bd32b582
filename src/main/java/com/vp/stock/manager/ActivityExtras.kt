package com.vp.stock.manager

import android.content.Intent
import com.vp.stock.manager.activity.StockActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Acts on the extras MainActivity was started with. "come_from" 2 comes from the low-stock
 * notification of NotificationWorker and opens the low-stock list; it is used once.
 */
object ActivityExtras {
    suspend fun run(activity: MainActivity) {
        if (activity.intent.getIntExtra("come_from", 0) == 2) {
            // The extra is removed first, so a recreated MainActivity, which keeps its intent,
            // does not open the list a second time.
            activity.intent.removeExtra("come_from")
            withContext(Dispatchers.Main) {
                activity.startActivity(Intent(activity, StockActivity::class.java).putExtra("come_from", 2))
            }
        }
    }
}
