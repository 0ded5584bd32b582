/*
 * Handles two unrelated clicks chosen by action: 0 closes the dialog passed as target, and any
 * other value saves the purchase invoice's records in a coroutine on that screen's scope. target
 * is an Object that each case casts, so it must be an AlertDialog for action 0 and a
 * PurchaseInvoiceActivity for every other action.
 */
package app.jobs;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.vp.stock.manager.activity.PurchaseInvoiceActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DialogSaveClickListener implements View.OnClickListener {
    // Selects which of the handlers below runs.
    public final int action;
    public final Object target;

    public DialogSaveClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                AlertDialog dialog = (AlertDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                break;
            }
            default: {
                PurchaseInvoiceActivity activity = (PurchaseInvoiceActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // An empty purchase list only shows a toast. With, for example, two purchases,
                // updatePurchaseRecords is launched and the click returns before it finishes.
                if (activity.getPurchases().size() > 0) {
                    BuildersKt.launch(activity.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> activity.updatePurchaseRecords(continuation));
                } else {
                    Toast.makeText(activity.getApplicationContext(), "No Purchase items!", Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }
}
