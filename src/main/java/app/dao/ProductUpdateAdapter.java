/*
 * Builds the UPDATE for ProductDaoImpl.update: every Product column is rewritten from the object
 * and the row is chosen by id. bind fills sixteen placeholders, the first fifteen in the order of
 * the SET list and the last for the WHERE clause, with each nullable field bound as NULL when it
 * is null.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vp.stock.manager.database.model.Product;

public final class ProductUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public ProductUpdateAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // id appears twice, at position 1 in SET and 16 in WHERE, and both get entity.id, so the key
    // never changes through this statement; an id with no matching row updates nothing. OR ABORT
    // makes a constraint conflict throw and undo this statement.
    return "UPDATE OR ABORT `Product` SET `id` = ?,`productname` = ?,`bcode` = ?,`image` = ?,`description` = ?,`color` = ?,`size` = ?,`design` = ?,`type` = ?,`weight` = ?,`material` = ?,`imagepath` = ?,`price` = ?,`createdtime` = ?,`updatedtime` = ? WHERE `id` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object object) {
    final Product entity = (Product) object;
    statement.bindLong(1, entity.id);
    if (entity.productName == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.productName);
    }
    if (entity.bcode == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.bcode);
    }
    if (entity.image == null) {
      statement.bindNull(4);
    } else {
      statement.bindBlob(4, entity.image);
    }
    if (entity.description == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.description);
    }
    if (entity.color == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.color);
    }
    if (entity.size == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.size);
    }
    if (entity.design == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.design);
    }
    if (entity.type == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.type);
    }
    if (entity.weight == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, entity.weight);
    }
    if (entity.material == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, entity.material);
    }
    if (entity.imagePath == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, entity.imagePath);
    }
    statement.bindDouble(13, entity.price);
    if (entity.createdTime == null) {
      statement.bindNull(14);
    } else {
      statement.bindString(14, entity.createdTime);
    }
    if (entity.updatedTime == null) {
      statement.bindNull(15);
    } else {
      statement.bindString(15, entity.updatedTime);
    }
    // The WHERE value comes from the same entity.id as position 1, so the row updated is the one
    // whose id the object already holds.
    statement.bindLong(16, entity.id);
  }
}
