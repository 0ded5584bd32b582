package app.dao;

import android.database.Cursor;

import java.util.concurrent.atomic.AtomicBoolean;

import qd.ProductStock;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfitLossDaoImpl2 implements ProfitLossDao2 {
  public final u2.q database;

  public final ProfitLossDeleteAdapter deletionAdapter;

  public ProfitLossDaoImpl2(final u2.q database) {
    this.database = database;
    new AtomicBoolean(false);
    this.deletionAdapter = new ProfitLossDeleteAdapter(database);
    new AtomicBoolean(false);
  }

  @Override
  public void delete(final ProductStock profitLoss) {
    database.b();
    database.c();
    try {
      deletionAdapter.e(profitLoss);
      database.n();
    } finally {
      database.j();
    }
  }

  @Override
  public ProductStock findLatest(final String productId, final String type) {
    // LIMIT 1 with id DESC picks the most recently inserted matching row, assuming ids grow with
    // insertion.
    final String _sql = "SELECT * FROM ProfitLoss WHERE productid = ? AND type = ? ORDER By id DESC LIMIT 1";
    final u2.s_2 _statement = u2.s_2.c(2, _sql);
    int _argIndex = 1;
    // A null productId or type binds NULL, and "= NULL" never matches, so the result is then null.
    if (productId == null) {
      _statement.P(_argIndex);
    } else {
      _statement.m(_argIndex, productId);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.P(_argIndex);
    } else {
      _statement.m(_argIndex, type);
    }
    database.b();
    final Cursor _cursor = database.m(_statement);
    try {
      final int _cursorIndexOfId = w2.b_2.a(_cursor, "id");
      final int _cursorIndexOfPurchaseSalesId = w2.b_2.a(_cursor, "purchasesalesid");
      final int _cursorIndexOfProductId = w2.b_2.a(_cursor, "productid");
      final int _cursorIndexOfPrice = w2.b_2.a(_cursor, "price");
      final int _cursorIndexOfUnit = w2.b_2.a(_cursor, "unit");
      final int _cursorIndexOfTotal = w2.b_2.a(_cursor, "total");
      final int _cursorIndexOfType = w2.b_2.a(_cursor, "type");
      final int _cursorIndexOfOpeningStock = w2.b_2.a(_cursor, "openingStock");
      final int _cursorIndexOfClosingStock = w2.b_2.a(_cursor, "closingStock");
      final int _cursorIndexOfCreatedTime = w2.b_2.a(_cursor, "createdtime");
      final int _cursorIndexOfUpdatedTime = w2.b_2.a(_cursor, "updatedtime");
      final ProductStock _result;
      if (_cursor.moveToFirst()) {
        _result = new ProductStock();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        // Several columns are read but not stored; only id and price reach the returned object.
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
      _cursor.close();
      _statement.d();
    }
  }
}
