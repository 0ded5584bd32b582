/*
 * Deletes each sales entry in the activity's cart from the database. Then, on the main thread, it
 * hides the cart, clears the list and customer id, empties the customer field and resets inputs.
 * The database loop runs on the caller's dispatcher, so the IO-based cart job keeps it off the
 * main thread.
 */
package app.jobs

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import com.vp.stock.manager.R
import com.vp.stock.manager.activity.AddSalesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteSalesHistoryCoroutine(private val activity: AddSalesActivity) {

    suspend fun run() = deleteSalesHistory()

    suspend fun deleteSalesHistory() {
        activity.salesList.forEach {
            activity.getDbHandler().deleteSales(it)
        }
        withContext(Dispatchers.Main) {
            activity.findViewById<LinearLayout>(R.id.layoutCart).visibility = View.GONE
            // Replaced only after every entry was deleted, so the loop above reads the full list.
            activity.salesList = arrayListOf()
            activity.customerId = 0L
        }
        withContext(Dispatchers.Main) {
            activity.findViewById<AppCompatEditText>(R.id.edtCustomer).setText("")
            activity.resetInputs()
        }
    }
}
