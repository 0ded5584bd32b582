/*
 * Click listener with two actions chosen by caseId. Case 0 deletes a customer through the
 * activity's database helper and goes back. Any other id forwards an expense to an adapter
 * callback. The meaning of data and owner changes with the case, so callers must pass them in the
 * order the chosen case casts them.
 */
package app.jobs;

import android.view.View;

import adapters.ExpensesAdapter;
import app.dao.DatabaseHelper;
import com.vp.stock.manager.activity.AddCustomerActivity;
import com.vp.stock.manager.database.AppDatabase;
import com.vp.stock.manager.database.model.Customer;
import com.vp.stock.manager.database.model.Expense;
import kotlin.jvm.internal.Intrinsics;

public final class ExpenseDeleteListener implements View.OnClickListener {
    public final int caseId;

    /**
     * Holds a Customer for case 0 and an ExpensesAdapter.ExpenseCallback otherwise.
     */
    public final Object data;
    /**
     * Holds an AddCustomerActivity for case 0 and the Expense otherwise.
     */
    public final Object owner;

    public ExpenseDeleteListener(int caseId, Object data, Object owner) {
        this.caseId = caseId;
        this.data = data;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (caseId) {
            case 0:
                Customer customer = (Customer) data;
                AddCustomerActivity addCustomerActivity = (AddCustomerActivity) this.owner;
                Intrinsics.checkNotNullParameter(customer, "$customer");
                Intrinsics.checkNotNullParameter(addCustomerActivity, "this$0");
                // A customer whose id is 0 is neither deleted nor navigated away from, and the
                // click does nothing.
                if (customer.id != 0L) {
                    DatabaseHelper databaseHelper = addCustomerActivity.dbHandler;
                    // A dbHandler that was never set throws here instead of deleting.
                    if (databaseHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dbHandler");
                        throw null;
                    }
                    AppDatabase appDatabase = databaseHelper.database;
                    // The delete runs on the calling thread, the UI thread for a click, and the
                    // activity goes back only after it returns.
                    Intrinsics.checkNotNull(appDatabase);
                    appDatabase.getCustomerDao().delete(customer);
                    addCustomerActivity.onBackPressed();
                    return;
                }
                return;
            default:
                ExpensesAdapter.ExpenseCallback expenseCallback = (ExpensesAdapter.ExpenseCallback) data;
                Expense expense = (Expense) this.owner;
                Intrinsics.checkNotNullParameter(expenseCallback, "$callback");
                Intrinsics.checkNotNullParameter(expense, "$expense");
                // The callback decides what deleting means, and this listener only reports which
                // expense was clicked.
                expenseCallback.onExpenseDelete(expense);
                return;
        }
    }
}
