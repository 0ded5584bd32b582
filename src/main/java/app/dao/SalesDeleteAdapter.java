/*
 * Deletes one Sales row by primary key: createQuery gives a DELETE matched on id, and bind fills
 * its only placeholder from the entity's id, ignoring every other field.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vp.stock.manager.database.model.Sales;

public final class SalesDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final String createQuery() {
        return "DELETE FROM `Sales` WHERE `id` = ?";
    }

    public SalesDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object obj) {
        stmt.bindLong(1, ((Sales) obj).id);
    }
}
