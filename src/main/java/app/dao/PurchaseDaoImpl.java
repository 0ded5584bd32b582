/*
 * Reads and writes rows of the Purchase table through Room. Each of the three write methods makes
 * one adapter call inside a transaction. Each query binds its arguments to a pooled
 * RoomSQLiteQuery, copies cursor rows into Purchase or PurchaseItem objects, and then closes the
 * cursor and releases the statement in a finally block. The invoice number "0000" splits the
 * table: getCart selects only those rows, while getUnitsPurchasedBetween and the two joined item
 * lists leave them out. Two methods return the open cursor instead of objects, so closing it is up
 * to the caller.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import com.vp.stock.manager.database.model.Purchase;
import com.vp.stock.manager.database.model.PurchaseItem;

public final class PurchaseDaoImpl implements PurchaseDao {
  /**
   * The single database that every query and adapter here uses; the write methods open their
   * transactions on it.
   */
  public final RoomDatabase database;

  /**
   * Builds and binds the INSERT statement; insert calls its insertAndReturnId to get the new row
   * id.
   */
  public final PurchaseInsertAdapter insertAdapter;

  /**
   * Builds and binds the DELETE statement, which matches rows by id only.
   */
  public final PurchaseDeleteAdapter deleteAdapter;

  /**
   * Builds and binds the UPDATE statement, which rewrites every column of the row that has the
   * entity's id.
   */
  public final PurchaseUpdateAdapter updateAdapter;

  /**
   * The three write adapters are built once on the given database and reused for every call, not
   * created for each write.
   */
  public PurchaseDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new PurchaseInsertAdapter(database);
    this.deleteAdapter = new PurchaseDeleteAdapter(database);
    this.updateAdapter = new PurchaseUpdateAdapter(database);
  }

  @Override
  public long insert(Purchase item) {
    // Throws when called on the main thread, unless main-thread queries are allowed, and does so
    // before any transaction begins.
    database.assertNotMainThread();
    // The insert commits only if setTransactionSuccessful is reached; if insertAndReturnId throws,
    // endTransaction in finally rolls the insert back and the exception propagates.
    database.beginTransaction();
    try {
      // Returns the row id SQLite reports for the new row; the adapter sends an id of 0 as NULL.
      long _result = insertAdapter.insertAndReturnId(item);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both the success path and the exception path, so the transaction is never left
      // open.
      database.endTransaction();
    }
  }

  @Override
  public void update(Purchase item) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // handle binds the item's fields and runs the UPDATE keyed on its id. The count of changed
      // rows it returns is discarded, so updating a Purchase whose id matches no row ends quietly.
      updateAdapter.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(Purchase item) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // The row count returned by handle is discarded here too, so deleting a Purchase whose id is
      // not stored changes nothing and reports nothing.
      deleteAdapter.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Purchase findById(String id) {
    final String _sql = "SELECT * FROM Purchase WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and id = NULL is never true in SQL, so findById(null) returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    database.assertNotMainThread();
    // No transaction is opened for reads; the lookup is a single query.
    final Cursor _cursor = database.query(_statement);
    try {
      // Each column position is looked up by name once, before any row is read; a missing column
      // throws here instead of producing wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBcode = CursorUtil.getColumnIndexOrThrow(_cursor, "bcode");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfUnitprice = CursorUtil.getColumnIndexOrThrow(_cursor, "unitprice");
      final int _cursorIndexOfPurchaseTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseTotalAmount");
      final int _cursorIndexOfProductid = CursorUtil.getColumnIndexOrThrow(_cursor, "productid");
      final int _cursorIndexOfVendorid = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorid");
      final int _cursorIndexOfPaymenttype = CursorUtil.getColumnIndexOrThrow(_cursor, "paymenttype");
      final int _cursorIndexOfOrderstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderstatus");
      final int _cursorIndexOfCreatedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdtime");
      final int _cursorIndexOfUpdatedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedtime");
      final int _cursorIndexOfInvoicePurchaseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "invoicePurchaseNumber");
      final Purchase _result;
      // Only the first row is read. When no row matches, the method returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        _result = new Purchase();
        // Numeric fields are read with no null check, while each string field below is set to null
        // when its column is NULL.
        _result.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfBcode)) {
          _result.bcode = null;
        } else {
          _result.bcode = _cursor.getString(_cursorIndexOfBcode);
        }
        _result.unit = _cursor.getDouble(_cursorIndexOfUnit);
        _result.unitPrice = _cursor.getDouble(_cursorIndexOfUnitprice);
        _result.purchaseTotalAmount = _cursor.getDouble(_cursorIndexOfPurchaseTotalAmount);
        _result.productId = _cursor.getLong(_cursorIndexOfProductid);
        _result.vendorId = _cursor.getLong(_cursorIndexOfVendorid);
        if (_cursor.isNull(_cursorIndexOfPaymenttype)) {
          _result.paymentType = null;
        } else {
          _result.paymentType = _cursor.getString(_cursorIndexOfPaymenttype);
        }
        // orderStatus is read as an int, while both adapters bind it with bindLong.
        _result.orderStatus = _cursor.getInt(_cursorIndexOfOrderstatus);
        if (_cursor.isNull(_cursorIndexOfCreatedtime)) {
          _result.createdTime = null;
        } else {
          _result.createdTime = _cursor.getString(_cursorIndexOfCreatedtime);
        }
        if (_cursor.isNull(_cursorIndexOfUpdatedtime)) {
          _result.updatedTime = null;
        } else {
          _result.updatedTime = _cursor.getString(_cursorIndexOfUpdatedtime);
        }
        if (_cursor.isNull(_cursorIndexOfInvoicePurchaseNumber)) {
          _result.invoicePurchaseNumber = null;
        } else {
          _result.invoicePurchaseNumber = _cursor.getString(_cursorIndexOfInvoicePurchaseNumber);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ArrayList getCart() {
    // The invoice number "0000" marks purchases with no invoice yet. This method returns only
    // those rows, with bcode sorted as text in descending order.
    final String _sql = "SELECT * FROM Purchase WHERE invoicePurchaseNumber = ? ORDER By bcode DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The filter value is fixed, so this query, unlike the others, has no null branch.
    _statement.bindString(_argIndex, "0000");
    database.assertNotMainThread();
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBcode = CursorUtil.getColumnIndexOrThrow(_cursor, "bcode");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfUnitprice = CursorUtil.getColumnIndexOrThrow(_cursor, "unitprice");
      final int _cursorIndexOfPurchaseTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseTotalAmount");
      final int _cursorIndexOfProductid = CursorUtil.getColumnIndexOrThrow(_cursor, "productid");
      final int _cursorIndexOfVendorid = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorid");
      final int _cursorIndexOfPaymenttype = CursorUtil.getColumnIndexOrThrow(_cursor, "paymenttype");
      final int _cursorIndexOfOrderstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderstatus");
      final int _cursorIndexOfCreatedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdtime");
      final int _cursorIndexOfUpdatedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedtime");
      final int _cursorIndexOfInvoicePurchaseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "invoicePurchaseNumber");
      // getCount pre-sizes the list. With no matching rows the loop never runs, and an empty list,
      // not null, is returned.
      final ArrayList _result = new ArrayList(_cursor.getCount());
      // moveToNext starts before the first row, so each row, the first one included, is mapped
      // once in the ORDER BY order.
      while(_cursor.moveToNext()) {
        final Purchase _item;
        _item = new Purchase();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfBcode)) {
          _item.bcode = null;
        } else {
          _item.bcode = _cursor.getString(_cursorIndexOfBcode);
        }
        _item.unit = _cursor.getDouble(_cursorIndexOfUnit);
        _item.unitPrice = _cursor.getDouble(_cursorIndexOfUnitprice);
        _item.purchaseTotalAmount = _cursor.getDouble(_cursorIndexOfPurchaseTotalAmount);
        _item.productId = _cursor.getLong(_cursorIndexOfProductid);
        _item.vendorId = _cursor.getLong(_cursorIndexOfVendorid);
        if (_cursor.isNull(_cursorIndexOfPaymenttype)) {
          _item.paymentType = null;
        } else {
          _item.paymentType = _cursor.getString(_cursorIndexOfPaymenttype);
        }
        _item.orderStatus = _cursor.getInt(_cursorIndexOfOrderstatus);
        if (_cursor.isNull(_cursorIndexOfCreatedtime)) {
          _item.createdTime = null;
        } else {
          _item.createdTime = _cursor.getString(_cursorIndexOfCreatedtime);
        }
        if (_cursor.isNull(_cursorIndexOfUpdatedtime)) {
          _item.updatedTime = null;
        } else {
          _item.updatedTime = _cursor.getString(_cursorIndexOfUpdatedtime);
        }
        if (_cursor.isNull(_cursorIndexOfInvoicePurchaseNumber)) {
          _item.invoicePurchaseNumber = null;
        } else {
          _item.invoicePurchaseNumber = _cursor.getString(_cursorIndexOfInvoicePurchaseNumber);
        }
        // Each row gets its own new Purchase, so no objects are shared between list entries.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ArrayList findByVendorId(String vendorId) {
    // With no ORDER BY here, SQLite decides the order of the returned rows.
    final String _sql = "SELECT * FROM Purchase WHERE vendorid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null vendorId binds NULL, and vendorid = NULL is never true, so the result is an empty
    // list, not an exception.
    if (vendorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vendorId);
    }
    database.assertNotMainThread();
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBcode = CursorUtil.getColumnIndexOrThrow(_cursor, "bcode");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfUnitprice = CursorUtil.getColumnIndexOrThrow(_cursor, "unitprice");
      final int _cursorIndexOfPurchaseTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseTotalAmount");
      final int _cursorIndexOfProductid = CursorUtil.getColumnIndexOrThrow(_cursor, "productid");
      final int _cursorIndexOfVendorid = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorid");
      final int _cursorIndexOfPaymenttype = CursorUtil.getColumnIndexOrThrow(_cursor, "paymenttype");
      final int _cursorIndexOfOrderstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderstatus");
      final int _cursorIndexOfCreatedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdtime");
      final int _cursorIndexOfUpdatedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedtime");
      final int _cursorIndexOfInvoicePurchaseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "invoicePurchaseNumber");
      // An empty list, not null, is returned when the vendor has no purchases.
      final ArrayList _result = new ArrayList(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Purchase _item;
        _item = new Purchase();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfBcode)) {
          _item.bcode = null;
        } else {
          _item.bcode = _cursor.getString(_cursorIndexOfBcode);
        }
        _item.unit = _cursor.getDouble(_cursorIndexOfUnit);
        _item.unitPrice = _cursor.getDouble(_cursorIndexOfUnitprice);
        _item.purchaseTotalAmount = _cursor.getDouble(_cursorIndexOfPurchaseTotalAmount);
        _item.productId = _cursor.getLong(_cursorIndexOfProductid);
        _item.vendorId = _cursor.getLong(_cursorIndexOfVendorid);
        if (_cursor.isNull(_cursorIndexOfPaymenttype)) {
          _item.paymentType = null;
        } else {
          _item.paymentType = _cursor.getString(_cursorIndexOfPaymenttype);
        }
        _item.orderStatus = _cursor.getInt(_cursorIndexOfOrderstatus);
        if (_cursor.isNull(_cursorIndexOfCreatedtime)) {
          _item.createdTime = null;
        } else {
          _item.createdTime = _cursor.getString(_cursorIndexOfCreatedtime);
        }
        if (_cursor.isNull(_cursorIndexOfUpdatedtime)) {
          _item.updatedTime = null;
        } else {
          _item.updatedTime = _cursor.getString(_cursorIndexOfUpdatedtime);
        }
        if (_cursor.isNull(_cursorIndexOfInvoicePurchaseNumber)) {
          _item.invoicePurchaseNumber = null;
        } else {
          _item.invoicePurchaseNumber = _cursor.getString(_cursorIndexOfInvoicePurchaseNumber);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ArrayList findByInvoiceNumber(String invoicePurchaseNumber) {
    // This runs the same query as getCart, but with the caller's invoice number. Passing "0000"
    // gives the same rows as getCart.
    final String _sql = "SELECT * FROM Purchase WHERE invoicePurchaseNumber = ? ORDER By bcode DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Passing null returns an empty list, so rows whose invoice number is NULL cannot be fetched
    // by this method.
    if (invoicePurchaseNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, invoicePurchaseNumber);
    }
    database.assertNotMainThread();
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfBcode = CursorUtil.getColumnIndexOrThrow(_cursor, "bcode");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfUnitprice = CursorUtil.getColumnIndexOrThrow(_cursor, "unitprice");
      final int _cursorIndexOfPurchaseTotalAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseTotalAmount");
      final int _cursorIndexOfProductid = CursorUtil.getColumnIndexOrThrow(_cursor, "productid");
      final int _cursorIndexOfVendorid = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorid");
      final int _cursorIndexOfPaymenttype = CursorUtil.getColumnIndexOrThrow(_cursor, "paymenttype");
      final int _cursorIndexOfOrderstatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderstatus");
      final int _cursorIndexOfCreatedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdtime");
      final int _cursorIndexOfUpdatedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedtime");
      final int _cursorIndexOfInvoicePurchaseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "invoicePurchaseNumber");
      // Rows come back in descending text order of bcode, so "9" sorts ahead of "10".
      final ArrayList _result = new ArrayList(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Purchase _item;
        _item = new Purchase();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfBcode)) {
          _item.bcode = null;
        } else {
          _item.bcode = _cursor.getString(_cursorIndexOfBcode);
        }
        _item.unit = _cursor.getDouble(_cursorIndexOfUnit);
        _item.unitPrice = _cursor.getDouble(_cursorIndexOfUnitprice);
        _item.purchaseTotalAmount = _cursor.getDouble(_cursorIndexOfPurchaseTotalAmount);
        _item.productId = _cursor.getLong(_cursorIndexOfProductid);
        _item.vendorId = _cursor.getLong(_cursorIndexOfVendorid);
        if (_cursor.isNull(_cursorIndexOfPaymenttype)) {
          _item.paymentType = null;
        } else {
          _item.paymentType = _cursor.getString(_cursorIndexOfPaymenttype);
        }
        _item.orderStatus = _cursor.getInt(_cursorIndexOfOrderstatus);
        if (_cursor.isNull(_cursorIndexOfCreatedtime)) {
          _item.createdTime = null;
        } else {
          _item.createdTime = _cursor.getString(_cursorIndexOfCreatedtime);
        }
        if (_cursor.isNull(_cursorIndexOfUpdatedtime)) {
          _item.updatedTime = null;
        } else {
          _item.updatedTime = _cursor.getString(_cursorIndexOfUpdatedtime);
        }
        if (_cursor.isNull(_cursorIndexOfInvoicePurchaseNumber)) {
          _item.invoicePurchaseNumber = null;
        } else {
          _item.invoicePurchaseNumber = _cursor.getString(_cursorIndexOfInvoicePurchaseNumber);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Cursor getUnitsPurchasedBetween(String startDate, String endDate) {
    // BETWEEN includes both end values. SUM without GROUP BY returns exactly one row, and
    // purchaseUnit is NULL in that row when nothing matches. Rows with a NULL invoice number fail
    // the != test, so they are left out along with the "0000" rows.
    final String _sql = "SELECT SUM(Purchase.unit) AS purchaseUnit FROM Purchase WHERE updatedtime BETWEEN ? AND ? AND invoicePurchaseNumber != '0000'";
    // There are two slots: startDate binds to the first ? and endDate to the second.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null date makes BETWEEN yield NULL for every row, so no row counts and the sum comes back
    // NULL.
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 2;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    // The cursor is not closed or read here, and no thread check is made before the query runs.
    return database.query(_statement);
  }

  /**
   * Unlike getUnitsPurchasedBetween, this query does not exclude "0000" rows. The caller must close the returned
   * cursor.
   */
  @Override
  public Cursor getPurchaseSummary(String productId, String startDate, String endDate) {
    // Example: for productId "3" with two matching rows of unit 2 and 3 and totals 10.0 and 15.0,
    // the single row holds purchaseUnit 5, purchaseAmount 25.0 and productid 3. When nothing
    // matches, one row is still returned, with NULL in all three columns.
    final String _sql = "SELECT SUM(Purchase.unit) AS purchaseUnit,SUM(Purchase.purchaseTotalAmount) AS purchaseAmount, Purchase.productid FROM Purchase WHERE Purchase.productid  = ? AND updatedtime BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Binding follows the order of the ? marks in the SQL: productId, then startDate, then
    // endDate.
    int _argIndex = 1;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    _argIndex = 2;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 3;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    return database.query(_statement);
  }

  /**
   * The INNER JOINs drop any purchase whose product or vendor row is missing.
   */
  @Override
  public ArrayList findItemsByProductId(String productId) {
    // Columns are read by position, 0 to 12, in the order of this SELECT list, so adding, removing
    // or reordering a column here shifts every index below. Rows come newest id first, and rows
    // with a "0000" or NULL invoice number are left out.
    final String _sql = "SELECT Purchase.id, Purchase.name,Purchase.invoicePurchaseNumber, Purchase.bcode, Purchase.unit, Purchase.unitprice, Purchase.productid, Purchase.vendorid, Purchase.paymenttype, Purchase.orderstatus, Purchase.updatedtime, Vendor.vendorname, Product.image FROM Purchase  INNER JOIN Product ON Product.id =Purchase.productid INNER JOIN Vendor ON Purchase.vendorid = Vendor.id WHERE Purchase.productid = ? AND invoicePurchaseNumber != '0000' ORDER BY Purchase.id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    database.assertNotMainThread();
    final Cursor _cursor = database.query(_statement);
    try {
      // No getColumnIndexOrThrow lookups are done here, because the fixed positions stand in for
      // column names.
      final ArrayList _result = new ArrayList(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PurchaseItem _item;
        _item = new PurchaseItem();
        _item.id = _cursor.getLong(0);
        if (_cursor.isNull(1)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(1);
        }
        // Column 7 (vendorid) and column 9 (orderstatus) are read but not stored, because
        // PurchaseItem receives no value for them.
        if (!_cursor.isNull(2)) {
          // A NULL invoice number leaves this field as PurchaseItem initialised it, while the
          // other string fields are set to null explicitly.
          _item.invoicePurchaseNumber = _cursor.getString(2);
        }
        if (_cursor.isNull(3)) {
          _item.bcode = null;
        } else {
          _item.bcode = _cursor.getString(3);
        }
        // Column 4 is unit and column 5 is unitprice, matching the SELECT list.
        _item.unit = _cursor.getDouble(4);
        _item.unitPrice = _cursor.getDouble(5);
        _item.productId = _cursor.getLong(6);
        _cursor.getLong(7);
        if (_cursor.isNull(8)) {
          _item.paymentType = null;
        } else {
          _item.paymentType = _cursor.getString(8);
        }
        _cursor.getInt(9);
        if (_cursor.isNull(10)) {
          _item.updatedTime = null;
        } else {
          _item.updatedTime = _cursor.getString(10);
        }
        if (_cursor.isNull(11)) {
          _item.vendorName = null;
        } else {
          _item.vendorName = _cursor.getString(11);
        }
        if (_cursor.isNull(12)) {
          _item.image = null;
        } else {
          // The image is copied out as a byte array; a NULL image stays null.
          _item.image = _cursor.getBlob(12);
        }
        _result.add(_item);
      }
      // An empty list is returned when the product has no invoiced purchases or its product or
      // vendor row is missing.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * This returns every invoiced purchase, newest id first, joined with the vendor name and the
   * product image. It uses the same position-based mapping as findItemsByProductId.
   */
  @Override
  public ArrayList getInvoicedItems() {
    final String _sql = "SELECT Purchase.id, Purchase.name,Purchase.invoicePurchaseNumber, Purchase.bcode, Purchase.unit, Purchase.unitprice, Purchase.productid, Purchase.vendorid, Purchase.paymenttype, Purchase.orderstatus, Purchase.updatedtime, Vendor.vendorname, Product.image FROM Purchase  INNER JOIN Product ON Product.id =Purchase.productid INNER JOIN Vendor ON Purchase.vendorid = Vendor.id WHERE invoicePurchaseNumber != '0000' ORDER BY Purchase.id DESC ";
    // The acquire call uses zero arguments because the "0000" filter is written into the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotMainThread();
    final Cursor _cursor = database.query(_statement);
    try {
      // With no product filter, the result can hold a row, image blob included, for each invoiced
      // purchase that has both a product and a vendor.
      final ArrayList _result = new ArrayList(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PurchaseItem _item;
        _item = new PurchaseItem();
        _item.id = _cursor.getLong(0);
        if (_cursor.isNull(1)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(1);
        }
        // As in findItemsByProductId, a NULL invoice number leaves the field untouched.
        if (!_cursor.isNull(2)) {
          _item.invoicePurchaseNumber = _cursor.getString(2);
        }
        if (_cursor.isNull(3)) {
          _item.bcode = null;
        } else {
          _item.bcode = _cursor.getString(3);
        }
        _item.unit = _cursor.getDouble(4);
        _item.unitPrice = _cursor.getDouble(5);
        _item.productId = _cursor.getLong(6);
        // Columns 7 and 9 are read and discarded here as well.
        _cursor.getLong(7);
        if (_cursor.isNull(8)) {
          _item.paymentType = null;
        } else {
          _item.paymentType = _cursor.getString(8);
        }
        _cursor.getInt(9);
        if (_cursor.isNull(10)) {
          _item.updatedTime = null;
        } else {
          _item.updatedTime = _cursor.getString(10);
        }
        if (_cursor.isNull(11)) {
          _item.vendorName = null;
        } else {
          _item.vendorName = _cursor.getString(11);
        }
        if (_cursor.isNull(12)) {
          _item.image = null;
        } else {
          _item.image = _cursor.getBlob(12);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
