package app.dao;

import qd.Vendor;

/**
 * Deletes by primary key only; the other fields of the Vendor are ignored.
 */
public final class VendorDeleteAdapter extends u2.f_2 {
    @Override
    public final void d(final y2.f_2 statement, final Object o) {
        statement.A(1, ((Vendor) o).id);
    }

    @Override
    public final String b() {
        return "DELETE FROM `Vendor` WHERE `id` = ?";
    }

    public VendorDeleteAdapter(final u2.q __db) {
        super(__db);
    }
}
