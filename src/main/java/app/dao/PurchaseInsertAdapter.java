package app.dao;

import model.Purchase;

/**
 * Binds a Purchase to the INSERT statement.
 */
public final class PurchaseInsertAdapter extends u2.g_2{
    public PurchaseInsertAdapter(u2.q database) {
        super(database);
    }

    @Override
    public String b() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the key. With OR ABORT, a
        // duplicate id fails the statement instead of replacing the existing row.
        return "INSERT OR ABORT INTO `Purchase` (`id`,`name`,`bcode`,`unit`,`unitprice`,`purchaseTotalAmount`,`productid`,`vendorid`,`paymenttype`,`orderstatus`,`createdtime`,`updatedtime`,`invoicePurchaseNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void d(y2.f_2 stmt, Object o) {
        Purchase entity = (Purchase) o;
        // The binding indexes must follow the column list in the SQL. For example, index 4 is unit
        // and index 13 is invoicePurchaseNumber.
        stmt.A(1, entity.id);
        if (entity.name == null) {
            stmt.P(2);
        } else {
            stmt.m(2, entity.name);
        }
        if (entity.bcode == null) {
            stmt.P(3);
        } else {
            stmt.m(3, entity.bcode);
        }
        // The double setter takes its value first and its index second, the reverse order of the
        // other setters.
        stmt.M(entity.unit, 4);
        stmt.M(entity.unitPrice, 5);
        stmt.M(entity.purchaseTotalAmount, 6);
        stmt.A(7, entity.productId);
        stmt.A(8, entity.vendorId);
        if (entity.paymentType == null) {
            stmt.P(9);
        } else {
            stmt.m(9, entity.paymentType);
        }
        stmt.A(10, entity.orderStatus);
        if (entity.createdTime == null) {
            stmt.P(11);
        } else {
            stmt.m(11, entity.createdTime);
        }
        if (entity.updatedTime == null) {
            stmt.P(12);
        } else {
            stmt.m(12, entity.updatedTime);
        }
        if (entity.invoicePurchaseNumber == null) {
            stmt.P(13);
        } else {
            stmt.m(13, entity.invoicePurchaseNumber);
        }
    }
}
