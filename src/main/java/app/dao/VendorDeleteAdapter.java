/*
 * Deletes a Vendor row by id: bind() puts only the entity's id into the single parameter of
 * createQuery()'s DELETE, ignoring every other field.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vp.stock.manager.database.model.Vendor;

public final class VendorDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object object) {
        statement.bindLong(1, ((Vendor) object).id);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `Vendor` WHERE `id` = ?";
    }

    public VendorDeleteAdapter(final RoomDatabase __db) {
        super(__db);
    }
}
