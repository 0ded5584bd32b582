package app.dao;

import model.Purchase;

/**
 * Deletes the row with the matching id.
 */
public final class PurchaseDeleteAdapter extends u2.f_2 {
    public PurchaseDeleteAdapter(u2.q database) {
        super(database);
    }

    @Override
    public String b() {
        return "DELETE FROM `Purchase` WHERE `id` = ?";
    }

    @Override
    public void d(y2.f_2 stmt, Object o) {
        // If no row has this id, the delete affects nothing.
        stmt.A(1, ((Purchase) o).id);
    }
}
