package app.dao;

import qd.Product;

/**
 * Deletes a Product row by its id only.
 */
public final class ProductDeleteAdapter extends u2.f_2 {
  public ProductDeleteAdapter(final u2.q database) {
    super(database);
  }

  @Override
  public final String b() {
    return "DELETE FROM `Product` WHERE `id` = ?";
  }

  @Override
  public final void d(final y2.f_2 statement, final Object object) {
    final Product entity = (Product) object;
    // Only index 1 is bound, matching the single placeholder in b.
    statement.A(1, entity.id);
  }
}
