package app.dao;

import model.Purchase;

/**
 * Rewrites every column of the row that matches the entity's id.
 */
public final class PurchaseUpdateAdapter extends u2.f_2 {
    public PurchaseUpdateAdapter(u2.q database) {
        super(database);
    }

    @Override
    public String b() {
        // id is both set and matched, so a row can never be moved to a new id through this
        // statement. With OR ABORT, a constraint violation fails the update.
        return "UPDATE OR ABORT `Purchase` SET `id` = ?,`name` = ?,`bcode` = ?,`unit` = ?,`unitprice` = ?,`purchaseTotalAmount` = ?,`productid` = ?,`vendorid` = ?,`paymenttype` = ?,`orderstatus` = ?,`createdtime` = ?,`updatedtime` = ?,`invoicePurchaseNumber` = ? WHERE `id` = ?";
    }

    @Override
    public void d(y2.f_2 stmt, Object o) {
        Purchase entity = (Purchase) o;
        // Indexes 1 to 13 mirror the insert binding. Index 14 is the WHERE id.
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
        // This binds the same id as index 1. Changing the id therefore updates a row only if the
        // new id already exists.
        stmt.A(14, entity.id);
    }
}
