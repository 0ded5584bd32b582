package app.dao;

import qd.Expense;

/**
 * Rewrites every column of the row whose id matches the item.
 */
public final class ExpenseUpdateAdapter extends u2.f_2 {
    public ExpenseUpdateAdapter(u2.q db) {
        super(db);
    }

    @Override
    public final String b() {
        // The id is both set and matched, so the row keeps its key; ABORT rolls back this
        // statement on a constraint conflict.
        return "UPDATE OR ABORT `Expense` SET `id` = ?,`title` = ?,`category` = ?,`description` = ?,`amount` = ?,`inexpences` = ?,`paymenttype` = ?,`inexdate` = ?,`createdtime` = ?,`updatedtime` = ? WHERE `id` = ?";
    }

    @Override
    public final void d(y2.f_2 stmt, Object item) {
        Expense value = (Expense) item;
        stmt.A(1, value.id);
        if (value.title == null) {
            stmt.P(2);
        } else {
            stmt.m(2, value.title);
        }
        if (value.category == null) {
            stmt.P(3);
        } else {
            stmt.m(3, value.category);
        }
        if (value.description == null) {
            stmt.P(4);
        } else {
            stmt.m(4, value.description);
        }
        stmt.M(value.amount, 5);
        stmt.A(6, value.inexpences);
        if (value.paymenttype == null) {
            stmt.P(7);
        } else {
            stmt.m(7, value.paymenttype);
        }
        if (value.inexdate == null) {
            stmt.P(8);
        } else {
            stmt.m(8, value.inexdate);
        }
        if (value.createdtime == null) {
            stmt.P(9);
        } else {
            stmt.m(9, value.createdtime);
        }
        if (value.updatedtime == null) {
            stmt.P(10);
        } else {
            stmt.m(10, value.updatedtime);
        }
        // Parameter 11 is the WHERE key; it must be the same id as parameter 1, or the row's key
        // would change.
        stmt.A(11, value.id);
    }
}
