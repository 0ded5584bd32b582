/*
 * Writes a new Sales row. createQuery gives an INSERT OR ABORT over all twenty columns, and bind
 * copies each Sales field into the placeholder at the same position. Nullable strings are bound as
 * SQL NULL and numeric fields are bound directly. A constraint conflict aborts the statement and
 * throws to the caller.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vp.stock.manager.database.model.Sales;

public final class SalesInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, while any other id, e.g. 42, is inserted as 42.
        // The placeholder is still bound with entity.id either way.
        return "INSERT OR ABORT INTO `Sales` (`id`,`name`,`bcode`,`unit`,`weight`,`salesprice`,`salesTotalAmount`,`productid`,`customerid`,`paymenttype`,`salestype`,`exchange`,`exchangeWeight`,`exchangeAmount`,`discount`,`description`,`salesstatus`,`createdtime`,`updatedtime`,`invoiceSalesNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public SalesInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object obj) {
        Sales entity = (Sales) obj;
        // Binding indexes 1 to 20 must follow the column list in createQuery() exactly. Adding or moving a
        // column means renumbering every bind.
        stmt.bindLong(1, entity.id);
        if (entity.name == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, entity.name);
        }
        if (entity.bcode == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, entity.bcode);
        }
        stmt.bindDouble(4, entity.unit);
        stmt.bindDouble(5, entity.weight);
        stmt.bindDouble(6, entity.salesprice);
        stmt.bindDouble(7, entity.salesTotalAmount);
        stmt.bindLong(8, entity.productid);
        stmt.bindLong(9, entity.customerid);
        if (entity.paymenttype == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, entity.paymenttype);
        }
        // The int fields salestype, exchange, exchangeWeight, exchangeAmount and salesstatus are
        // widened to long for bindLong and read back with getInt.
        stmt.bindLong(11, entity.salestype);
        stmt.bindLong(12, entity.exchange);
        stmt.bindLong(13, entity.exchangeWeight);
        stmt.bindLong(14, entity.exchangeAmount);
        stmt.bindDouble(15, entity.discount);
        if (entity.description == null) {
            stmt.bindNull(16);
        } else {
            stmt.bindString(16, entity.description);
        }
        stmt.bindLong(17, entity.salesstatus);
        if (entity.createdtime == null) {
            stmt.bindNull(18);
        } else {
            stmt.bindString(18, entity.createdtime);
        }
        if (entity.updatedtime == null) {
            stmt.bindNull(19);
        } else {
            stmt.bindString(19, entity.updatedtime);
        }
        if (entity.invoiceSalesNumber == null) {
            stmt.bindNull(20);
        } else {
            stmt.bindString(20, entity.invoiceSalesNumber);
        }
    }
}
