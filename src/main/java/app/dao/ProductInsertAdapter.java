/*
 * Turns a Product into one INSERT OR ABORT row for ProductDaoImpl.insert; the base class compiles
 * the SQL and calls bind to fill its fifteen placeholders in column order before it executes.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vp.stock.manager.database.model.Product;

/**
 * Insert adapter for Product; the base class binds the fields via bind and runs the statement from createQuery.
 */
public final class ProductInsertAdapter extends EntityInsertionAdapter {
  public ProductInsertAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the key: a new Product with id 0
    // gets a generated id, while one with id 12 is stored as 12. OR ABORT makes a conflict, such
    // as an existing id 12, throw and undo only this statement.
    return "INSERT OR ABORT INTO `Product` (`id`,`productname`,`bcode`,`image`,`description`,`color`,`size`,`design`,`type`,`weight`,`material`,`imagepath`,`price`,`createdtime`,`updatedtime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object object) {
    final Product entity = (Product) object;
    // Placeholder numbers follow the column list in createQuery, 1 for id through 15 for
    // updatedtime, so a new column means changing both together.
    statement.bindLong(1, entity.id);
    // Each nullable field binds NULL explicitly, because bindString and bindBlob reject a null
    // value.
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
    // price has no null branch and is always bound as a double.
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
  }
}
