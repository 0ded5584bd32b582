/*
 * Dispatches a click by action: 0 starts TempPurchaseDialogJob on the product form's scope and
 * closes that form's dialog, 1 dismisses the dialog passed as target, and any other value tags the
 * settings screen's document pick as mode 3 and opens the picker. target is typed as Object and
 * cast in each case, so every caller must pass the object that its action expects.
 */
package app.jobs;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.vp.stock.manager.activity.AddProductActivity;
import com.vp.stock.manager.activity.SettingsActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ProductCustomerClickListener implements View.OnClickListener {
    // Selects which of the handlers below runs.
    public final int action;
    public final Object target;

    public ProductCustomerClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                AddProductActivity activity = (AddProductActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The job is queued and the dialog closes at once, and the dialog must be
                // non-null by this point.
                BuildersKt.launch(activity.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new TempPurchaseDialogJob(activity).invoke(continuation));
                AlertDialog dialog = activity.getDialog();
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                break;
            }
            case 1: {
                // Only closes the dialog; nothing is saved or changed.
                AlertDialog dialog = (AlertDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                break;
            }
            default: {
                SettingsActivity activity = (SettingsActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Mode 3 is set before the picker opens so that the settings screen can tell this
                // request apart from modes 0, 1 and 2, which other listeners set.
                activity.operationMode = 3;
                activity.launchDocumentPicker();
                break;
            }
        }
    }
}
