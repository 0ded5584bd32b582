/*
 * Invokes a DisplayCustomerDataJob built for this activity on the IO dispatcher, suspending until
 * it returns.
 */
package app.jobs

import com.vp.stock.manager.activity.CustomerListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CustomerListActivity.displayCustomerList() {
    withContext(Dispatchers.IO) {
        DisplayCustomerDataJob(this@displayCustomerList)()
    }
}
