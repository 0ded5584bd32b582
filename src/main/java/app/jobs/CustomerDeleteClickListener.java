package app.jobs;

import android.view.View;

import com.vp.stock.manager.activity.CustomerListActivity;
import com.vp.stock.manager.database.AppDatabase;

import adapters.SalesAdapter;
import app.dao.DatabaseHelper;
import com.vp.stock.manager.database.model.SalesItem;
import com.vp.stock.manager.database.model.Customer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Action 0 takes a Customer with a CustomerListActivity as extra, and any other value a
 * SalesCallback with a SalesItem. Both are cast with no check.
 */
public final class CustomerDeleteClickListener implements View.OnClickListener {
    // Selects which of the handlers below runs.
    public final int action;
    public final Object target;
    public final Object extra;

    public CustomerDeleteClickListener(int action, Object target, Object extra) {
        this.action = action;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                Customer customer = (Customer) target;
                CustomerListActivity activity = (CustomerListActivity) extra;
                Intrinsics.checkNotNullParameter(customer, "$customer");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A customer whose id is 0 is skipped. Unlike the vendor delete, this path never
                // leaves the screen.
                if (customer.id != 0) {
                    DatabaseHelper dbHelper = activity.dbHandler;
                    if (dbHelper != null) {
                        AppDatabase database = dbHelper.database;
                        Intrinsics.checkNotNull(database);
                        // The customer is deleted through getCustomerDao.
                        database.getCustomerDao().delete(customer);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("dbHandler");
                        throw null;
                    }
                }
                break;
            }
            default: {
                SalesAdapter.SalesCallback callback = (SalesAdapter.SalesCallback) target;
                SalesItem salesData = (SalesItem) extra;
                Intrinsics.checkNotNullParameter(callback, "$callback");
                Intrinsics.checkNotNullParameter(salesData, "$salesData");
                // The selected sale goes to the callback for editing, and nothing is changed here.
                callback.onEdit(salesData);
                break;
            }
        }
    }
}
