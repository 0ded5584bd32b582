/*
 * Reads and writes Product rows in a Room database. Write calls pass a Product to one of three
 * statement adapters inside a transaction. Read calls run SQL directly and copy each cursor row,
 * field by field, into Product or ProductItem objects. Every method checks that it is not on the
 * main thread before it touches the database. All query methods acquire a pooled statement and
 * close the cursor and release the statement in a finally block, so the result is fully built
 * before either is freed.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import com.vp.stock.manager.database.model.Product;
import com.vp.stock.manager.database.model.ProductItem;

/**
 * The results are raw ArrayLists filled with unchecked adds, and this suppression covers those
 * warnings for the whole class.
 */
@SuppressWarnings("unchecked")
public final class ProductDaoImpl implements ProductDao {
  /**
   * The database that every query runs against and whose transactions wrap every write; the three
   * adapters below are bound to this same instance.
   */
  public final RoomDatabase database;

  /**
   * The adapters are created once in the constructor and then shared by every call; each is used
   * by exactly one write method (insert, delete or update).
   */
  public final ProductInsertAdapter insertionAdapter;

  public final ProductDeleteAdapter deletionAdapter;

  public final ProductUpdateAdapter updateAdapter;

  public ProductDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new ProductInsertAdapter(database);
    this.deletionAdapter = new ProductDeleteAdapter(database);
    this.updateAdapter = new ProductUpdateAdapter(database);
  }

  /**
   * Runs the insert in its own transaction and returns the row id reported for the new row;
   * product.id itself is not changed here, so a caller that keeps using the object must copy the
   * returned id into it.
   */
  @Override
  public long insert(final Product product) {
    // Throws when called on the main thread unless the database was built to allow main-thread
    // queries, so callers must run this on a background thread.
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // With id 0 the adapter's nullif sends NULL, so the database picks the key and the returned
      // value is that generated id; a nonzero id such as 12 is inserted as given.
      final long _result = insertionAdapter.insertAndReturnId(product);
      // Only reaching this line lets endTransaction commit; an exception from the adapter, for
      // example an OR ABORT conflict on an existing id, skips it and the finally block rolls the
      // transaction back.
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Deletes the row whose id equals product.id and ignores the object's other fields; if no row
   * matches, nothing is deleted and no error is raised, because the affected count from handle is
   * discarded.
   */
  @Override
  public void delete(final Product product) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      deletionAdapter.handle(product);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Overwrites every column of the row that matches product.id with the object's current values,
   * so any field left null in the object becomes NULL in the row; if no row matches, nothing
   * changes and no error is raised.
   */
  @Override
  public void update(final Product product) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      updateAdapter.handle(product);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns every Product row with the highest id first; an empty table gives an empty list, never
   * null.
   */
  @Override
  public ArrayList getAll() {
    final String _sql = "SELECT * FROM Product ORDER By id DESC";
    // acquire takes a pooled query object for zero arguments; it goes back to the pool in the
    // finally block, and the cursor is closed first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotMainThread();
    final Cursor _cursor = database.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop, so SELECT * still maps
      // correctly if the table's column order changes; a missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productname");
      final int _cursorIndexOfBcode = CursorUtil.getColumnIndexOrThrow(_cursor, "bcode");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfDesign = CursorUtil.getColumnIndexOrThrow(_cursor, "design");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfMaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "material");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagepath");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdtime");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedtime");
      // The list is sized to the cursor's row count so it does not grow while rows are added.
      final ArrayList _result = new ArrayList(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Product _item;
        _item = new Product();
        // id and price are read with no isNull check; the text and blob columns below are tested
        // first so an SQL NULL is stored as null in the field.
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _item.productName = null;
        } else {
          _item.productName = _cursor.getString(_cursorIndexOfProductName);
        }
        if (_cursor.isNull(_cursorIndexOfBcode)) {
          _item.bcode = null;
        } else {
          _item.bcode = _cursor.getString(_cursorIndexOfBcode);
        }
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _item.image = null;
        } else {
          // image is the only column read as raw bytes; every other nullable column is read as a
          // string.
          _item.image = _cursor.getBlob(_cursorIndexOfImage);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _item.color = null;
        } else {
          _item.color = _cursor.getString(_cursorIndexOfColor);
        }
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _item.size = null;
        } else {
          _item.size = _cursor.getString(_cursorIndexOfSize);
        }
        if (_cursor.isNull(_cursorIndexOfDesign)) {
          _item.design = null;
        } else {
          _item.design = _cursor.getString(_cursorIndexOfDesign);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _item.weight = null;
        } else {
          _item.weight = _cursor.getString(_cursorIndexOfWeight);
        }
        if (_cursor.isNull(_cursorIndexOfMaterial)) {
          _item.material = null;
        } else {
          _item.material = _cursor.getString(_cursorIndexOfMaterial);
        }
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _item.imagePath = null;
        } else {
          _item.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _item.price = _cursor.getDouble(_cursorIndexOfPrice);
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _item.createdTime = null;
        } else {
          _item.createdTime = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
          _item.updatedTime = null;
        } else {
          _item.updatedTime = _cursor.getString(_cursorIndexOfUpdatedTime);
        }
        // Each row gets a new Product, so no two list entries share an object.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when mapping throws; _statement must
      // not be touched after release because the pool can hand it to another query.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Matches productname with SQL LIKE using name exactly as passed, so the caller supplies any %
   * or _ wildcards. For example, "sh%" matches "Shirt" and "shoe" because SQLite LIKE ignores
   * ASCII case, while plain "sh" matches only names equal to sh. A null name binds NULL, LIKE NULL
   * matches nothing, and the list comes back empty.
   */
  @Override
  public ArrayList findAllByName(final String name) {
    final String _sql = "SELECT * FROM Product WHERE productname LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind positions start at 1 and match the single ? in the SQL.
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    database.assertNotMainThread();
    // There is no ORDER BY here, so the order of the matching rows is whatever SQLite returns.
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productname");
      final int _cursorIndexOfBcode = CursorUtil.getColumnIndexOrThrow(_cursor, "bcode");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfDesign = CursorUtil.getColumnIndexOrThrow(_cursor, "design");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfMaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "material");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagepath");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdtime");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedtime");
      // Row mapping is the same as in getAll, and a change to the Product columns must be made in
      // all four methods that read Product.
      final ArrayList _result = new ArrayList(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Product _item;
        _item = new Product();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _item.productName = null;
        } else {
          _item.productName = _cursor.getString(_cursorIndexOfProductName);
        }
        if (_cursor.isNull(_cursorIndexOfBcode)) {
          _item.bcode = null;
        } else {
          _item.bcode = _cursor.getString(_cursorIndexOfBcode);
        }
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _item.image = null;
        } else {
          _item.image = _cursor.getBlob(_cursorIndexOfImage);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _item.color = null;
        } else {
          _item.color = _cursor.getString(_cursorIndexOfColor);
        }
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _item.size = null;
        } else {
          _item.size = _cursor.getString(_cursorIndexOfSize);
        }
        if (_cursor.isNull(_cursorIndexOfDesign)) {
          _item.design = null;
        } else {
          _item.design = _cursor.getString(_cursorIndexOfDesign);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _item.weight = null;
        } else {
          _item.weight = _cursor.getString(_cursorIndexOfWeight);
        }
        if (_cursor.isNull(_cursorIndexOfMaterial)) {
          _item.material = null;
        } else {
          _item.material = _cursor.getString(_cursorIndexOfMaterial);
        }
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _item.imagePath = null;
        } else {
          _item.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _item.price = _cursor.getDouble(_cursorIndexOfPrice);
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _item.createdTime = null;
        } else {
          _item.createdTime = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
          _item.updatedTime = null;
        } else {
          _item.updatedTime = _cursor.getString(_cursorIndexOfUpdatedTime);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one Product by id and returns null when no row matches. A null id binds NULL, and id
   * = NULL is never true, so that case also returns null.
   */
  @Override
  public Product findById(final String id) {
    final String _sql = "SELECT * FROM Product WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    database.assertNotMainThread();
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productname");
      final int _cursorIndexOfBcode = CursorUtil.getColumnIndexOrThrow(_cursor, "bcode");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfDesign = CursorUtil.getColumnIndexOrThrow(_cursor, "design");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfMaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "material");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagepath");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdtime");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedtime");
      final Product _result;
      // Only the first row is read, and an empty result, where moveToFirst is false, is the only
      // path to the null return.
      if (_cursor.moveToFirst()) {
        _result = new Product();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _result.productName = null;
        } else {
          _result.productName = _cursor.getString(_cursorIndexOfProductName);
        }
        if (_cursor.isNull(_cursorIndexOfBcode)) {
          _result.bcode = null;
        } else {
          _result.bcode = _cursor.getString(_cursorIndexOfBcode);
        }
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _result.image = null;
        } else {
          _result.image = _cursor.getBlob(_cursorIndexOfImage);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _result.description = null;
        } else {
          _result.description = _cursor.getString(_cursorIndexOfDescription);
        }
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _result.color = null;
        } else {
          _result.color = _cursor.getString(_cursorIndexOfColor);
        }
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _result.size = null;
        } else {
          _result.size = _cursor.getString(_cursorIndexOfSize);
        }
        if (_cursor.isNull(_cursorIndexOfDesign)) {
          _result.design = null;
        } else {
          _result.design = _cursor.getString(_cursorIndexOfDesign);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _result.type = null;
        } else {
          _result.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _result.weight = null;
        } else {
          _result.weight = _cursor.getString(_cursorIndexOfWeight);
        }
        if (_cursor.isNull(_cursorIndexOfMaterial)) {
          _result.material = null;
        } else {
          _result.material = _cursor.getString(_cursorIndexOfMaterial);
        }
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _result.imagePath = null;
        } else {
          _result.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _result.price = _cursor.getDouble(_cursorIndexOfPrice);
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _result.createdTime = null;
        } else {
          _result.createdTime = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
          _result.updatedTime = null;
        } else {
          _result.updatedTime = _cursor.getString(_cursorIndexOfUpdatedTime);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses LIKE rather than =, so the barcode is matched without regard to ASCII case and any % or _
   * in it act as wildcards. If several rows match, only the first one the cursor yields is mapped,
   * and which one that is is not fixed because there is no ORDER BY. It returns null when nothing
   * matches or when barcode is null.
   */
  @Override
  public Product findByBarcode(final String barcode) {
    final String _sql = "SELECT * FROM Product WHERE bcode LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (barcode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, barcode);
    }
    database.assertNotMainThread();
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productname");
      final int _cursorIndexOfBcode = CursorUtil.getColumnIndexOrThrow(_cursor, "bcode");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfDesign = CursorUtil.getColumnIndexOrThrow(_cursor, "design");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfMaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "material");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagepath");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdtime");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedtime");
      final Product _result;
      if (_cursor.moveToFirst()) {
        _result = new Product();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _result.productName = null;
        } else {
          _result.productName = _cursor.getString(_cursorIndexOfProductName);
        }
        if (_cursor.isNull(_cursorIndexOfBcode)) {
          _result.bcode = null;
        } else {
          _result.bcode = _cursor.getString(_cursorIndexOfBcode);
        }
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _result.image = null;
        } else {
          _result.image = _cursor.getBlob(_cursorIndexOfImage);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _result.description = null;
        } else {
          _result.description = _cursor.getString(_cursorIndexOfDescription);
        }
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _result.color = null;
        } else {
          _result.color = _cursor.getString(_cursorIndexOfColor);
        }
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _result.size = null;
        } else {
          _result.size = _cursor.getString(_cursorIndexOfSize);
        }
        if (_cursor.isNull(_cursorIndexOfDesign)) {
          _result.design = null;
        } else {
          _result.design = _cursor.getString(_cursorIndexOfDesign);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _result.type = null;
        } else {
          _result.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _result.weight = null;
        } else {
          _result.weight = _cursor.getString(_cursorIndexOfWeight);
        }
        if (_cursor.isNull(_cursorIndexOfMaterial)) {
          _result.material = null;
        } else {
          _result.material = _cursor.getString(_cursorIndexOfMaterial);
        }
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _result.imagePath = null;
        } else {
          _result.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _result.price = _cursor.getDouble(_cursorIndexOfPrice);
        if (_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _result.createdTime = null;
        } else {
          _result.createdTime = _cursor.getString(_cursorIndexOfCreatedTime);
        }
        if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
          _result.updatedTime = null;
        } else {
          _result.updatedTime = _cursor.getString(_cursorIndexOfUpdatedTime);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns ProductItem rows that combine product fields with Stock.unit, ordered by
   * Product.createdtime descending as stored. Because this is an INNER JOIN, a product without a
   * Stock row is left out, and a product with several Stock rows appears once for each.
   */
  @Override
  public ArrayList findAllRecent() {
    final String _sql = "SELECT Product.id, Product.productname, Product.imagepath, Product.price, Product.description,Product.image, Product.bcode,Stock.unit FROM Product INNER JOIN Stock ON Product.id = Stock.productid ORDER BY Product.createdtime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotMainThread();
    final Cursor _cursor = database.query(_statement);
    try {
      // The indexes are fixed positions in the explicit SELECT list, not looked up by name, so
      // editing the SQL string means renumbering them. For example, moving Stock.unit to the front
      // would make index 0 the unit and shift every other index up by one.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfProductName = 1;
      final int _cursorIndexOfImagePath = 2;
      final int _cursorIndexOfPrice = 3;
      final int _cursorIndexOfDescription = 4;
      final int _cursorIndexOfImage = 5;
      final int _cursorIndexOfBcode = 6;
      final int _cursorIndexOfUnit = 7;
      final ArrayList _result = new ArrayList(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProductItem _item;
        _item = new ProductItem();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _item.productName = null;
        } else {
          _item.productName = _cursor.getString(_cursorIndexOfProductName);
        }
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _item.imagePath = null;
        } else {
          _item.imagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _item.price = _cursor.getDouble(_cursorIndexOfPrice);
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _item.image = null;
        } else {
          _item.image = _cursor.getBlob(_cursorIndexOfImage);
        }
        if (_cursor.isNull(_cursorIndexOfBcode)) {
          _item.bcode = null;
        } else {
          _item.bcode = _cursor.getString(_cursorIndexOfBcode);
        }
        // unit, like price, is read as a double without an isNull check.
        _item.unit = _cursor.getDouble(_cursorIndexOfUnit);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
