/*
 * Supplies the insert statement and the per-object binding that ExpenseDaoImpl.insert uses to
 * write one Expense row. The ten values are bound in the same order as the column list.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vp.stock.manager.database.model.Expense;

public final class ExpenseInsertAdapter extends EntityInsertionAdapter {
    public ExpenseInsertAdapter(RoomDatabase db) {
        super(db);
    }

    /**
     * nullif(?, 0) turns an id of 0 into NULL, so SQLite picks the key for a new Expense when id
     * is an integer primary key; any other id is stored as given. OR ABORT makes a conflict, such
     * as an existing id, fail the statement with an exception.
     */
    @Override
    public final String createQuery() {
        return "INSERT OR ABORT INTO `Expense` (`id`,`title`,`category`,`description`,`amount`,`inexpences`,`paymenttype`,`inexdate`,`createdtime`,`updatedtime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object item) {
        // The cast assumes every item is an Expense. Each placeholder index must match its
        // position in the column list, and text fields bind NULL when they are null.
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
    }
}
