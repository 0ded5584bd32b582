/*
 * Supplies the DELETE for ProfitLoss rows: createQuery gives SQL keyed on id, and bind fills its
 * one placeholder with the entity's id, so no other field of the ProfitLoss is read.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vp.stock.manager.database.model.ProfitLoss;

public final class ProfitLossDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  public ProfitLossDeleteAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `ProfitLoss` WHERE `id` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object object) {
    final ProfitLoss entity = (ProfitLoss) object;
    statement.bindLong(1, entity.id);
  }
}
