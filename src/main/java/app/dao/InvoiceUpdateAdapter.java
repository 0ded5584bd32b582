/*
 * Supplies the UPDATE that InvoiceDaoImpl.update runs, rewriting all eight columns of the Invoice
 * row whose id matches the object's id.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vp.stock.manager.database.model.Invoice;

public final class InvoiceUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public InvoiceUpdateAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        // A null invoiceNumber, name or time field overwrites the stored value with NULL. OR ABORT
        // turns a constraint conflict into an exception.
        return "UPDATE OR ABORT `Invoice` SET `id` = ?,`invoiceNumber` = ?,`name` = ?,`type` = ?,`itemCount` = ?,`amount` = ?,`createdtime` = ?,`updatedtime` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object item) {
        Invoice value = (Invoice) item;
        stmt.bindLong(1, value.id);
        if (value.invoiceNumber == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.invoiceNumber);
        }
        if (value.name == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.name);
        }
        stmt.bindLong(4, value.type);
        stmt.bindLong(5, value.itemCount);
        stmt.bindDouble(6, value.amount);
        if (value.createdtime == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.createdtime);
        }
        if (value.updatedtime == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.updatedtime);
        }
        // Placeholder 9 is the WHERE id and takes the same id as placeholder 1, so the row keeps
        // its key.
        stmt.bindLong(9, value.id);
    }
}
