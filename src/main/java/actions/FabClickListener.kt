package actions

import android.view.View
import app.jobs.SavePurchaseAction
import com.vp.stock.manager.activity.AddPurchaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Add-to-cart button of AddPurchaseActivity (mode 2): runs SavePurchaseAction off the main thread,
 * which validates the form and puts the purchase into the cart.
 */
class FabClickListener(val mode: Int, val activity: AddPurchaseActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // Each tap launches a separate coroutine, so quick repeated taps can run
        // SavePurchaseAction more than once at the same time.
        activity.scope.launch(Dispatchers.IO) { SavePurchaseAction(activity)() }
    }
}
