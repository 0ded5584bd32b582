package app.dao;

import qd.Sales;

public final class SalesDeleteAdapter extends u2.f_2 {
    @Override
    public final String b() {
        // Only the key is bound. A row that no longer exists is a no-op rather than an error.
        return "DELETE FROM `Sales` WHERE `id` = ?";
    }

    public SalesDeleteAdapter(u2.q database) {
        super(database);
    }

    @Override
    public final void d(y2.f_2 stmt, Object obj) {
        // The single placeholder takes the entity id, and no other field is used.
        stmt.A(1, ((Sales) obj).id);
    }
}
