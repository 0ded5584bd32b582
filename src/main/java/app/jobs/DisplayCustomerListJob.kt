/*
 * Shows either the customer list or an empty state in the activity's stateful layout, depending on
 * whether any customers were loaded; it touches views and is called from the main dispatcher.
 */
package app.jobs

import androidx.core.content.ContextCompat
import com.vp.stock.manager.database.model.Customer
import com.vp.stock.manager.R
import com.vp.stock.manager.activity.CustomerListActivity
import com.vp.stock.manager.utils.SimpleStatefulLayout

class DisplayCustomerListJob(
    private val customers: MutableList<Customer>,
    private val activity: CustomerListActivity
) {

    suspend operator fun invoke() {
        if (customers.size > 0) {
            activity.findViewById<SimpleStatefulLayout>(R.id.stateful).showContent()
            // The adapter's list is replaced as a whole, so notifyDataSetChanged redraws every
            // row.
            activity.customerAdapter.also {
                it.customers = customers
                it.notifyDataSetChanged()
            }
        } else {
            // An empty list switches to the empty view with a prompt text and a placeholder image.
            activity.findViewById<SimpleStatefulLayout>(R.id.stateful).showEmpty()
            activity.findViewById<SimpleStatefulLayout>(R.id.stateful)
                .setEmptyText("Add new customer!")
            activity.findViewById<SimpleStatefulLayout>(R.id.stateful).setEmptyImageDrawable(
                ContextCompat.getDrawable(activity.applicationContext, R.drawable.norecordfound)
            )
        }
    }
}
