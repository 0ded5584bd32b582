/*
 * Supplies Room with the UPDATE statement for a Vendor and binds one Vendor into it, rewriting
 * every column of the row whose id matches. VendorDaoImpl.update reaches it through handle inside
 * a transaction.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vp.stock.manager.database.model.Vendor;

public final class VendorUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object object) {
        // The cast throws ClassCastException if anything other than a Vendor is passed.
        final Vendor entity = (Vendor) object;
        // Position 1 sets id to the same value used in the WHERE clause at position 10, so this
        // statement never changes a row's id.
        statement.bindLong(1, entity.id);
        // Every field is written, so a null field in the Vendor clears the stored value to NULL
        // instead of leaving it unchanged.
        if (entity.vendorname == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.vendorname);
        }
        if (entity.address == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.address);
        }
        if (entity.city == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.city);
        }
        if (entity.state == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.state);
        }
        if (entity.mobile == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.mobile);
        }
        if (entity.email == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.email);
        }
        if (entity.createdtime == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.createdtime);
        }
        if (entity.updatedtime == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.updatedtime);
        }
        // Position 10 is the WHERE id = ? parameter; if no row has this id, zero rows change and
        // no error is raised.
        statement.bindLong(10, entity.id);
    }

    @Override
    public final String createQuery() {
        // With OR ABORT a constraint conflict fails with an exception and leaves the row as it
        // was.
        return "UPDATE OR ABORT `Vendor` SET `id` = ?,`vendorname` = ?,`address` = ?,`city` = ?,`state` = ?,`mobile` = ?,`email` = ?,`createdtime` = ?,`updatedtime` = ? WHERE `id` = ?";
    }

    public VendorUpdateAdapter(final RoomDatabase __db) {
        super(__db);
    }
}
