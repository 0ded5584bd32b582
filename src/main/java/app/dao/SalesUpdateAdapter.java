/*
 * Rewrites an existing Sales row from a Sales object. createQuery sets all twenty columns and
 * matches the row by id, and bind fills placeholders 1 to 20 in SET order and 21 for the WHERE.
 * Under UPDATE OR ABORT a constraint conflict aborts the statement and throws.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vp.stock.manager.database.model.Sales;

public final class SalesUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final String createQuery() {
        // SET id and WHERE id both take entity.id, so the key is written back to its own value and
        // never changes. A Sales whose id is not in the table updates no row.
        return "UPDATE OR ABORT `Sales` SET `id` = ?,`name` = ?,`bcode` = ?,`unit` = ?,`weight` = ?,`salesprice` = ?,`salesTotalAmount` = ?,`productid` = ?,`customerid` = ?,`paymenttype` = ?,`salestype` = ?,`exchange` = ?,`exchangeWeight` = ?,`exchangeAmount` = ?,`discount` = ?,`description` = ?,`salesstatus` = ?,`createdtime` = ?,`updatedtime` = ?,`invoiceSalesNumber` = ? WHERE `id` = ?";
    }

    public SalesUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object obj) {
        Sales entity = (Sales) obj;
        // Indexes 1 to 20 follow the same field order as the insert adapter's bind, so a column
        // change must be renumbered in both adapters.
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
        // Bound again for the WHERE clause
        stmt.bindLong(21, entity.id);
    }
}
