package app.holder;

import android.view.View;

import adapters.ExpensesAdapter;
import com.vp.stock.manager.database.model.Expense;

/**
 * Row tap of an expense row: hands the row's expense to the callback's onExpenseSelect.
 */
public final class ExpenseLayoutClickListener implements View.OnClickListener {
    public final ExpensesAdapter.ExpenseCallback callback;
    /**
     * Final and set once, so a click hands over the expense this listener was built with, not
     * whatever the row shows later.
     */
    public final Expense expense;

    public ExpenseLayoutClickListener(ExpensesAdapter.ExpenseCallback callback, Expense expense) {
        this.callback = callback;
        this.expense = expense;
    }

    @Override
    public void onClick(View view) {
        callback.onExpenseSelect(expense);
    }
}
