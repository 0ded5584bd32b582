/*
 * Dispatches a click by action code: 0 starts the temporary-purchase reset coroutine on the
 * product form and closes that form's dialog, 1 opens the add-customer screen from the customer
 * list, and any other value tags the settings screen's document pick as mode 2 and opens the
 * picker. Each case casts owner to its own screen type, so whoever creates the listener must pair
 * owner and action correctly.
 */
package app.jobs;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.vp.stock.manager.activity.AddCustomerActivity;
import com.vp.stock.manager.activity.AddProductActivity;
import com.vp.stock.manager.activity.CustomerListActivity;
import com.vp.stock.manager.activity.SettingsActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CustomerSettingsClickListener implements View.OnClickListener {
    // Selects which of the handlers below runs.
    public final int action;
    public final AppCompatActivity owner;

    public CustomerSettingsClickListener(AppCompatActivity owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                AddProductActivity activity = (AddProductActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // launch only schedules TempPurchaseResetCoroutine and returns, so the dismiss
                // below can run before the reset has cleared the flags and left the screen.
                BuildersKt.launch(activity.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TempPurchaseResetCoroutine(activity, null));
                AlertDialog dialog = activity.getDialog();
                // Assumes the dialog was set before this click, since a null dialog fails here.
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                break;
            }
            case 1: {
                CustomerListActivity activity = (CustomerListActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, AddCustomerActivity.class));
                break;
            }
            default: {
                SettingsActivity activity = (SettingsActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Mode 2 is written before launchDocumentPicker so that the screen sees it when it
                // handles the chosen document.
                activity.operationMode = 2;
                activity.launchDocumentPicker();
                break;
            }
        }
    }
}
