/*
 * Deletes one Invoice row by primary key. bind fills the single placeholder with the item's id, so
 * every other field of the Invoice is ignored.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vp.stock.manager.database.model.Invoice;

public final class InvoiceDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public InvoiceDeleteAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `Invoice` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object item) {
        stmt.bindLong(1, ((Invoice) item).id);
    }
}
