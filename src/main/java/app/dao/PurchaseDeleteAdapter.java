/*
 * Supplies Room with the DELETE statement for Purchase, matched only by the entity's id;
 * PurchaseDaoImpl.delete runs it inside a transaction.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vp.stock.manager.database.model.Purchase;

public final class PurchaseDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public PurchaseDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `Purchase` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Object object) {
        // Only id is bound, so every other field of the Purchase has no effect on what is deleted.
        stmt.bindLong(1, ((Purchase) object).id);
    }
}
