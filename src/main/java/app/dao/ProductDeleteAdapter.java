/*
 * Supplies the DELETE that ProductDaoImpl.delete runs through handle: createQuery gives SQL keyed
 * on id, and bind fills its one placeholder with the product's id, so no other field of the
 * Product matters.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vp.stock.manager.database.model.Product;

public final class ProductDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  public ProductDeleteAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `Product` WHERE `id` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object object) {
    final Product entity = (Product) object;
    statement.bindLong(1, entity.id);
  }
}
