package app.dao;

import qd.Invoice;

/**
 * Overwrites all columns of the Invoice row with a matching id.
 */
public final class InvoiceUpdateAdapter extends u2.f_2 {
    public InvoiceUpdateAdapter(u2.q db) {
        super(db);
    }

    @Override
    public final String b() {
        return "UPDATE OR ABORT `Invoice` SET `id` = ?,`invoiceNumber` = ?,`name` = ?,`type` = ?,`itemCount` = ?,`amount` = ?,`createdtime` = ?,`updatedtime` = ? WHERE `id` = ?";
    }

    @Override
    public final void d(y2.f_2 stmt, Object item) {
        Invoice value = (Invoice) item;
        stmt.A(1, value.id);
        if (value.invoiceNumber == null) {
            stmt.P(2);
        } else {
            stmt.m(2, value.invoiceNumber);
        }
        if (value.name == null) {
            stmt.P(3);
        } else {
            stmt.m(3, value.name);
        }
        stmt.A(4, value.type);
        stmt.A(5, value.itemCount);
        stmt.M(value.amount, 6);
        if (value.createdtime == null) {
            stmt.P(7);
        } else {
            stmt.m(7, value.createdtime);
        }
        if (value.updatedtime == null) {
            stmt.P(8);
        } else {
            stmt.m(8, value.updatedtime);
        }
        // The WHERE key uses the same id as parameter 1, so updating an id of 0 changes nothing.
        stmt.A(9, value.id);
    }
}
