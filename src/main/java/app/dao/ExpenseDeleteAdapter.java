/*
 * Deletes one Expense row by primary key. createQuery supplies the DELETE statement, and bind
 * fills its single placeholder with the item's id, ignoring all other fields.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vp.stock.manager.database.model.Expense;

public final class ExpenseDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public ExpenseDeleteAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `Expense` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object item) {
        stmt.bindLong(1, ((Expense) item).id);
    }
}
