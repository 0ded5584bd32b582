package app.dao;

import qd.Vendor;

/**
 * Parameters 1 to 9 set the columns and parameter 10 selects the row. Both take the same id, so
 * the key is rewritten to itself.
 */
public final class VendorUpdateAdapter extends u2.f_2 {
    @Override
    public final void d(final y2.f_2 statement, final Object o) {
        final Vendor entity = (Vendor) o;
        statement.A(1, entity.id);
        if (entity.vendorname == null) {
            statement.P(2);
        } else {
            statement.m(2, entity.vendorname);
        }
        if (entity.address == null) {
            statement.P(3);
        } else {
            statement.m(3, entity.address);
        }
        if (entity.city == null) {
            statement.P(4);
        } else {
            statement.m(4, entity.city);
        }
        if (entity.state == null) {
            statement.P(5);
        } else {
            statement.m(5, entity.state);
        }
        if (entity.mobile == null) {
            statement.P(6);
        } else {
            statement.m(6, entity.mobile);
        }
        if (entity.email == null) {
            statement.P(7);
        } else {
            statement.m(7, entity.email);
        }
        if (entity.createdtime == null) {
            statement.P(8);
        } else {
            statement.m(8, entity.createdtime);
        }
        if (entity.updatedtime == null) {
            statement.P(9);
        } else {
            statement.m(9, entity.updatedtime);
        }
        // This binds the WHERE id. A Vendor whose id matches no row updates nothing and raises no
        // error.
        statement.A(10, entity.id);
    }

    @Override
    public final String b() {
        return "UPDATE OR ABORT `Vendor` SET `id` = ?,`vendorname` = ?,`address` = ?,`city` = ?,`state` = ?,`mobile` = ?,`email` = ?,`createdtime` = ?,`updatedtime` = ? WHERE `id` = ?";
    }

    public VendorUpdateAdapter(final u2.q __db) {
        super(__db);
    }
}
