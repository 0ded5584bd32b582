/*
 * Supplies Room with the UPDATE statement for Purchase and binds every column of a Purchase to it,
 * matching the target row by id. PurchaseDaoImpl.update runs it through handle inside a
 * transaction.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vp.stock.manager.database.model.Purchase;

public final class PurchaseUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public PurchaseUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // All thirteen columns are rewritten, so a null string field on the Purchase overwrites
        // the stored value with NULL. OR ABORT stops the statement and undoes its change on any
        // constraint failure.
        return "UPDATE OR ABORT `Purchase` SET `id` = ?,`name` = ?,`bcode` = ?,`unit` = ?,`unitprice` = ?,`purchaseTotalAmount` = ?,`productid` = ?,`vendorid` = ?,`paymenttype` = ?,`orderstatus` = ?,`createdtime` = ?,`updatedtime` = ?,`invoicePurchaseNumber` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Object object) {
        Purchase entity = (Purchase) object;
        // Slot 1 sets id to the same value that slot 14 matches, so the row keeps its id.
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
        // Slots 2 to 13 follow the SET order in createQuery; shifting one would store values in
        // the wrong columns.
        stmt.bindDouble(4, entity.unit);
        stmt.bindDouble(5, entity.unitPrice);
        stmt.bindDouble(6, entity.purchaseTotalAmount);
        stmt.bindLong(7, entity.productId);
        stmt.bindLong(8, entity.vendorId);
        if (entity.paymentType == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, entity.paymentType);
        }
        stmt.bindLong(10, entity.orderStatus);
        if (entity.createdTime == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindString(11, entity.createdTime);
        }
        if (entity.updatedTime == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindString(12, entity.updatedTime);
        }
        if (entity.invoicePurchaseNumber == null) {
            stmt.bindNull(13);
        } else {
            stmt.bindString(13, entity.invoicePurchaseNumber);
        }
        // Slot 14 is the WHERE id; if no row has this id, the update changes nothing.
        stmt.bindLong(14, entity.id);
    }
}
