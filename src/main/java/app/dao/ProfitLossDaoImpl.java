/*
 * Implements ProfitLossDao on a Room database. delete passes an entity to a deletion adapter
 * inside a transaction. findLatest reads the most recent ProfitLoss row for a given product and
 * type. findLatest follows the acquire, bind, query, map, close and release sequence and returns
 * null when nothing matches. Both methods assert they are off the main thread before touching the
 * database.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import com.vp.stock.manager.database.model.ProfitLoss;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfitLossDaoImpl implements ProfitLossDao {
  // Shared by both methods, and handed to the deletion adapter when this object is built.
  public final RoomDatabase database;

  public final ProfitLossDeleteAdapter deletionAdapter;

  public ProfitLossDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.deletionAdapter = new ProfitLossDeleteAdapter(database);
  }

  @Override
  public void delete(final ProfitLoss profitLoss) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // If handle throws, setTransactionSuccessful is skipped and endTransaction rolls the delete
      // back.
      deletionAdapter.handle(profitLoss);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public ProfitLoss findLatest(final String productId, final String type) {
    // ORDER BY id DESC with LIMIT 1 keeps only the highest id: of rows 4 and 9 with the same
    // product and type, row 9 is returned.
    final String _sql = "SELECT * FROM ProfitLoss WHERE productid = ? AND type = ? ORDER By id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // _argIndex is set to 1 and then 2, so productId and type fill their placeholders in that
    // order. A null for either binds NULL, which equals nothing, so the method returns null.
    int _argIndex = 1;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    database.assertNotMainThread();
    final Cursor _cursor = database.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if any of these eleven columns is
      // missing from the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPurchaseSalesId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchasesalesid");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productid");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOpeningStock = CursorUtil.getColumnIndexOrThrow(_cursor, "openingStock");
      final int _cursorIndexOfClosingStock = CursorUtil.getColumnIndexOrThrow(_cursor, "closingStock");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdtime");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedtime");
      final ProfitLoss _result;
      // An empty result leaves moveToFirst false and yields null; otherwise the returned object
      // takes its id and price from the first row.
      if (_cursor.moveToFirst()) {
        _result = new ProfitLoss();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _cursor.getLong(_cursorIndexOfPurchaseSalesId);
        _cursor.getLong(_cursorIndexOfProductId);
        _result.price = _cursor.getDouble(_cursorIndexOfPrice);
        _cursor.getDouble(_cursorIndexOfUnit);
        _cursor.getDouble(_cursorIndexOfTotal);
        if (!_cursor.isNull(_cursorIndexOfType)) {
          _cursor.getInt(_cursorIndexOfType);
        }
        if (!_cursor.isNull(_cursorIndexOfOpeningStock)) {
          _cursor.getInt(_cursorIndexOfOpeningStock);
        }
        if (!_cursor.isNull(_cursorIndexOfClosingStock)) {
          _cursor.getInt(_cursorIndexOfClosingStock);
        }
        if (!_cursor.isNull(_cursorIndexOfCreatedTime)) {
          _cursor.getString(_cursorIndexOfCreatedTime);
        }
        if (!_cursor.isNull(_cursorIndexOfUpdatedTime)) {
          _cursor.getString(_cursorIndexOfUpdatedTime);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released, on both the return path and
      // the exception path.
      _cursor.close();
      _statement.release();
    }
  }
}
