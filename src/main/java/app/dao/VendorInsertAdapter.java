/*
 * Supplies Room with the INSERT statement for a Vendor and binds one Vendor's fields into it;
 * VendorDaoImpl.insert calls it inside a transaction.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vp.stock.manager.database.model.Vendor;

/**
 * Binds a Vendor into the INSERT below. Parameter positions 1 to 9 follow the column list in
 * createQuery() and must stay in step with it.
 */
public final class VendorInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object object) {
        // The cast throws ClassCastException if anything other than a Vendor is passed.
        final Vendor entity = (Vendor) object;
        // id is bound as a number even when it is 0; nullif(?, 0) in the query turns 0 into NULL,
        // so a new Vendor with id 0 is not stored with 0 as its id. A negative id is inserted as
        // given.
        statement.bindLong(1, entity.id);
        // Each nullable field is bound with bindNull when it is null, so the column stores SQL
        // NULL.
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
    }

    @Override
    public final String createQuery() {
        // With OR ABORT a constraint conflict, such as an id already in the table when id is
        // unique, fails with an exception instead of replacing the row, and the DAO's transaction
        // is then not marked successful.
        return "INSERT OR ABORT INTO `Vendor` (`id`,`vendorname`,`address`,`city`,`state`,`mobile`,`email`,`createdtime`,`updatedtime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
    }

    public VendorInsertAdapter(final RoomDatabase __db) {
        super(__db);
    }
}
