/*
 * Supplies Room with the INSERT statement for Purchase and copies the thirteen fields of a
 * Purchase into its ? slots in column order. PurchaseDaoImpl.insert calls it inside a transaction
 * and returns the new row id.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vp.stock.manager.database.model.Purchase;

public final class PurchaseInsertAdapter extends EntityInsertionAdapter{
    public PurchaseInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a Purchase with id 0 is inserted without an
        // explicit id, while id 7 is stored as 7. OR ABORT makes any constraint failure stop the
        // statement and undo its change.
        return "INSERT OR ABORT INTO `Purchase` (`id`,`name`,`bcode`,`unit`,`unitprice`,`purchaseTotalAmount`,`productid`,`vendorid`,`paymenttype`,`orderstatus`,`createdtime`,`updatedtime`,`invoicePurchaseNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Object object) {
        // The cast means an object that is not a Purchase throws ClassCastException.
        Purchase entity = (Purchase) object;
        // The raw id goes into slot 1, which feeds the nullif. Every slot number must match the
        // column list in createQuery.
        stmt.bindLong(1, entity.id);
        // String fields bind NULL when they are null; numeric fields have no null case.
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
    }
}
