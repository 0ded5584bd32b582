/*
 * Copies six text fields into activity.customer, stamps it with the current time and saves it
 * through the activity's database handler. The empty-name check runs after the fields are copied,
 * so a rejected save still leaves the customer object changed. Saving runs on the Default
 * dispatcher. After the save, the field error is cleared, a toast is shown and the screen is
 * closed.
 */
package app.jobs

import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import com.vp.stock.manager.R
import com.vp.stock.manager.activity.AddCustomerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SaveCustomerTask(private val activity: AddCustomerActivity) {
    suspend fun invokeSuspend() {
        val customerName = activity.findViewById<AppCompatEditText>(R.id.edtCustomerName).text.toString()
        val address = activity.findViewById<AppCompatEditText>(R.id.edtAddress).text.toString()
        val city = activity.findViewById<AppCompatEditText>(R.id.edtCity).text.toString()
        val state = activity.findViewById<AppCompatEditText>(R.id.edtState).text.toString()
        val mobile = activity.findViewById<AppCompatEditText>(R.id.edtMobile).text.toString()
        val email = activity.findViewById<AppCompatEditText>(R.id.edtEmail).text.toString()

        val pattern = "yyyy-MM-dd HH:mm:ss"
        // Locale.US keeps the formatted digits the same whatever the device locale is, so every
        // stored time has one format.
        val simpleDateFormat = SimpleDateFormat(pattern, Locale.US)
        val date = simpleDateFormat.format(Date())

        // The creation time is only set for a new customer
        if (activity.isUpdate) {
            activity.customer.updatedtime = date
        } else {
            activity.customer.createdtime = date
            activity.customer.updatedtime = date
        }

        activity.customer.customername = customerName
        activity.customer.address = address
        activity.customer.city = city
        activity.customer.state = state
        activity.customer.mobile = mobile
        activity.customer.email = email

        withContext(Dispatchers.Main) {
            
            // An empty name stops the save and sets an error on the field; a name made only of
            // spaces passes this check.
            if (customerName.length == 0) {
                activity.findViewById<AppCompatEditText>(R.id.edtCustomerName).setError("Enter customer name")
                return@withContext
            }

            val stockManager = activity.dbHandler
            withContext(Dispatchers.Default) {
                stockManager.saveCustomer(activity.customer)
            }

            withContext(Dispatchers.Main) {
                activity.findViewById<AppCompatEditText>(R.id.edtCustomerName).setError(null)
                Toast.makeText(activity.applicationContext, "Customer added/updated Successfully", Toast.LENGTH_LONG).show()
                // This runs only after saveCustomer has returned, so the screen closes after the
                // save is finished.
                activity.onBackPressed()
            }
        }
    }
}
