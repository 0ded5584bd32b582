package app.jobs;

import android.content.Intent;
import android.view.View;

import com.vp.stock.manager.activity.AddCustomerActivity;
import com.vp.stock.manager.activity.AddProductActivity;
import com.vp.stock.manager.activity.CustomerListActivity;
import com.vp.stock.manager.activity.SettingsActivity;

import ne.i_2;
import s9.d_2;

/**
 * Action 0 expects an AddProductActivity, 1 a CustomerListActivity and any other value a
 * SettingsActivity. The owner is cast with no check.
 */
public final class CustomerSettingsClickListener implements View.OnClickListener {
    // Selects which of the handlers below runs.
    public final int action;
    public final f.g_2 owner;

    public CustomerSettingsClickListener(f.g_2 owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                AddProductActivity activity = (AddProductActivity) owner;
                int DEFAULT_VALUE = AddProductActivity.DEFAULT_VALUE;
                i_2.e(activity, "this$0");
                // The reset job is queued and the dialog closes at once, without waiting for the
                // job to finish.
                d_2.j(activity.scope, null, 0, new TempPurchaseResetCoroutine(activity, null), 3);
                f.p_2 dialog = activity.alertDialog;
                // Assumes alertDialog was set before this click, since a null dialog fails here.
                i_2.b(dialog);
                dialog.dismiss();
                break;
            }
            case 1: {
                CustomerListActivity activity = (CustomerListActivity) owner;
                int DEFAULT_VALUE = CustomerListActivity.DEFAULT_VALUE;
                i_2.e(activity, "this$0");
                activity.startActivity(new Intent(activity, AddCustomerActivity.class));
                break;
            }
            default: {
                SettingsActivity activity = (SettingsActivity) owner;
                int INITIAL_STATE = SettingsActivity.INITIAL_STATE;
                i_2.e(activity, "this$0");
                // The mode must be set before the picker opens so the result is handled as mode 2.
                activity.operationMode = 2;
                activity.launchDocumentPicker();
                break;
            }
        }
    }
}
