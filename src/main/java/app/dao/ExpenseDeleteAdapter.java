package app.dao;

import qd.Expense;

/**
 * Deletes an Expense by its primary key only.
 */
public final class ExpenseDeleteAdapter extends u2.f_2 {
    public ExpenseDeleteAdapter(u2.q db) {
        super(db);
    }

    @Override
    public final String b() {
        return "DELETE FROM `Expense` WHERE `id` = ?";
    }

    @Override
    public final void d(y2.f_2 stmt, Object item) {
        stmt.A(1, ((Expense) item).id);
    }
}
