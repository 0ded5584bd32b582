package app.dao;

import qd.Invoice;

/**
 * Deletes an Invoice by its primary key only.
 */
public final class InvoiceDeleteAdapter extends u2.f_2 {
    public InvoiceDeleteAdapter(u2.q db) {
        super(db);
    }

    @Override
    public final String b() {
        return "DELETE FROM `Invoice` WHERE `id` = ?";
    }

    @Override
    public final void d(y2.f_2 stmt, Object item) {
        stmt.A(1, ((Invoice) item).id);
    }
}
