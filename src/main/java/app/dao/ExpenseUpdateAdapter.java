/*
 * Supplies the UPDATE statement and binding that ExpenseDaoImpl.update runs to overwrite every
 * column of the row whose id matches the given Expense.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vp.stock.manager.database.model.Expense;

public final class ExpenseUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public ExpenseUpdateAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        // All ten columns are rewritten, so fields left null on the Expense become NULL in the
        // row, and id is set to its own value. OR ABORT makes a constraint failure throw and
        // undoes that statement's changes.
        return "UPDATE OR ABORT `Expense` SET `id` = ?,`title` = ?,`category` = ?,`description` = ?,`amount` = ?,`inexpences` = ?,`paymenttype` = ?,`inexdate` = ?,`createdtime` = ?,`updatedtime` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object item) {
        Expense value = (Expense) item;
        stmt.bindLong(1, value.id);
        if (value.title == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.title);
        }
        if (value.category == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.category);
        }
        if (value.description == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.description);
        }
        stmt.bindDouble(5, value.amount);
        stmt.bindLong(6, value.inexpences);
        if (value.paymenttype == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.paymenttype);
        }
        if (value.inexdate == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.inexdate);
        }
        if (value.createdtime == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, value.createdtime);
        }
        if (value.updatedtime == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, value.updatedtime);
        }
        // The eleventh placeholder is the WHERE id. It is bound from the same id as placeholder 1,
        // so an update never moves a row to a new key.
        stmt.bindLong(11, value.id);
    }
}
