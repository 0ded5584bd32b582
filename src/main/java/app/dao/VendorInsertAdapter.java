package app.dao;

import qd.Vendor;

/**
 * Binds a Vendor into the INSERT below. Parameter positions 1 to 9 follow the column list in b()
 * and must stay in step with it.
 */
public final class VendorInsertAdapter extends u2.g_2 {
    @Override
    public final void d(final y2.f_2 statement, final Object o) {
        final Vendor entity = (Vendor) o;
        // nullif(?, 0) in the SQL turns an id of 0 into NULL, so SQLite assigns a new rowid. An
        // unsaved Vendor with id 0 therefore gets a fresh id, while a nonzero id is inserted as
        // given.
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
    }

    @Override
    public final String b() {
        // OR ABORT makes a duplicate primary key fail with a constraint error and roll back the
        // statement instead of replacing the row.
        return "INSERT OR ABORT INTO `Vendor` (`id`,`vendorname`,`address`,`city`,`state`,`mobile`,`email`,`createdtime`,`updatedtime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
    }

    public VendorInsertAdapter(final u2.q __db) {
        super(__db);
    }
}
