package app.holder;

import android.view.View;

import adapters.ExpensesAdapter;
import com.vp.stock.manager.database.model.Expense;

/**
 * Edit icon of an expense row: opens the expense as the row tap does (onExpenseSelect); the
 * delete icon calls onExpenseDelete.
 */
public final class ExpenseEditClickListener implements View.OnClickListener {
    public final ExpensesAdapter.ExpenseCallback callback;
    /**
     * Fixed when the listener is built, so a click always reports this expense even if the row is
     * later rebound.
     */
    public final Expense expense;

    public ExpenseEditClickListener(ExpensesAdapter.ExpenseCallback callback, Expense expense) {
        this.callback = callback;
        this.expense = expense;
    }

    @Override
    public void onClick(View view) {
        callback.onExpenseSelect(expense);
    }
}
