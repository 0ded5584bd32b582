/*
 * Shows a long "Updated Successfully" toast and closes the edit screen, on the main thread.
 */
package app.jobs

import android.widget.Toast
import com.vp.stock.manager.activity.EditExpensesActivity

internal suspend fun UpdateSuccessCoroutine(activity: EditExpensesActivity) {
    Toast.makeText(
        activity.applicationContext, "Updated Successfully", Toast.LENGTH_LONG
    ).show()

    activity.finish()
}
