package app.dao;

import qd.ProductStock;

/**
 * Deletes a ProfitLoss row by the entity's id.
 */
public final class ProfitLossDeleteAdapter extends u2.f_2 {
  public ProfitLossDeleteAdapter(final u2.q database) {
    super(database);
  }

  @Override
  public final String b() {
    return "DELETE FROM `ProfitLoss` WHERE `id` = ?";
  }

  @Override
  public final void d(final y2.f_2 statement, final Object object) {
    final ProductStock entity = (ProductStock) object;
    // The entity's id alone selects the row; other fields are ignored.
    statement.A(1, entity.id);
  }
}
