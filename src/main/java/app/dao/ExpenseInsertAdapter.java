package app.dao;

import qd.Expense;

/**
 * Inserts one Expense row and aborts the statement on a constraint conflict.
 */
public final class ExpenseInsertAdapter extends u2.g_2 {
    public ExpenseInsertAdapter(u2.q db) {
        super(db);
    }

    @Override
    public final String b() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new Expense with id 0 gets an id assigned
        // by SQLite instead of taking 0.
        return "INSERT OR ABORT INTO `Expense` (`id`,`title`,`category`,`description`,`amount`,`inexpences`,`paymenttype`,`inexdate`,`createdtime`,`updatedtime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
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
        // Here the value comes before the index, unlike the other bind calls.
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
    }
}
