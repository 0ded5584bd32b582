/*
 * Loads recent products from the activity's database handle and refreshes its list or empty state.
 * displayData starts the suspend loader in the activity's lifecycle scope, which reads on the IO
 * dispatcher and hands the result to the main thread for UI changes.
 */
package app.jobs

import androidx.lifecycle.lifecycleScope
import com.vp.stock.manager.R
import com.vp.stock.manager.activity.ProductListActivity
import kotlinx.android.synthetic.main.activity_customer_list.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun ProductListActivity.displayData() {
    // The launch is cancelled when the activity's lifecycle ends.
    lifecycleScope.launch {
        displayProductData()
    }
}

// Loads the products on the IO dispatcher, then shows them (or the empty state) on the main thread
internal suspend fun ProductListActivity.displayProductData() {
    withContext(Dispatchers.IO) {
        // Requires dbHandler.database to be set; otherwise this throws before any UI change.
        val products = dbHandler.database!!.getProductDao().findAllRecent()
        withContext(Dispatchers.Main) {

            // A non-null empty list takes the else branch and shows the empty placeholder.
            if (products!!.size > 0) {
                stateful.showContent();
                productAdapter.products = products;

                // The whole list was replaced, so every row is redrawn.
                productAdapter.notifyDataSetChanged();
            } else {
                stateful.showEmpty();
                stateful.setEmptyText("Make new product!");
                stateful.setEmptyImageResource(R.drawable.norecordfound);
            }
        }
    }
}
