/*
 * Loads every customer through the DAO, then switches to the main dispatcher and passes the list
 * to DisplayCustomerListJob, which updates the views.
 */
package app.jobs

import com.vp.stock.manager.activity.CustomerListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DisplayCustomerDataJob(private val activity: CustomerListActivity) {

    suspend operator fun invoke() {
        val dbHandler = activity.dbHandler
        val customers = dbHandler.database!!.getCustomerDao().getAll()
        withContext(Dispatchers.Main) {
            DisplayCustomerListJob(
                customers,
                activity
            )()
        }
    }
}
