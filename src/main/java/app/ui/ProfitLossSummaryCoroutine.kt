/*
 * Refreshes profit-and-loss product summaries, skipping the work when the saved date preference
 * equals today. Each product gets a summary update on Dispatchers.Default. Then today's date is
 * stored on the main thread.
 */
package app.ui

import com.vp.stock.manager.MainActivity
import app.dao.ProductSummaryUpdate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ProfitLossSummaryCoroutine (private val activity: MainActivity) {
    suspend fun run() {

        val lastUpdate: String? = activity.myPreferences.preferences.getString("profit_loss_update_date", "1970/01/01")
        val cDate: String = SimpleDateFormat("yyyy/MM/dd", Locale.US).format(Date())
        // A missing preference yields the 1970 default, which differs from today, so a first run
        // proceeds, and a null value also compares unequal.
        if (lastUpdate.equals(cDate, false)) return
        val year = SimpleDateFormat("yyyy", Locale.US).format(Date())
        val month = SimpleDateFormat("MM", Locale.US).format(Date())

            val database = activity.dbHandler.database!!
            for (customer in database.getProductDao().getAll()) {
                val dbHandler = activity.dbHandler
                withContext(Dispatchers.Default) {
                    ProductSummaryUpdate(year, month, dbHandler, customer).run()
                }
            }

        withContext(Dispatchers.Main) {
            // The date is saved only after every product is updated, so an exception earlier
            // leaves the day to be retried.
            UpdateDateSaverCoroutine(activity).run()
        }

    }

    class UpdateDateSaverCoroutine(private val activity: MainActivity) {
        suspend fun run() {
            activity.myPreferences.putString("profit_loss_update_date", SimpleDateFormat("yyyy/MM/dd", Locale.US).format(Date()))
        }
    }
}
