/*
 * Implements InvoiceDao on a RoomDatabase. update, delete and insert each wrap one adapter call in
 * a transaction that commits only if the call returns, and getAll maps every Invoice row to a new
 * object. All four methods refuse to run on the main thread through assertNotMainThread. The three
 * adapters are built once in the constructor and share the same database.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import com.vp.stock.manager.database.model.Invoice;

public final class InvoiceDaoImpl implements InvoiceDao {
  public final RoomDatabase __db;

  public final InvoiceInsertAdapter __insertionAdapterOfInvoice;

  public final InvoiceDeleteAdapter __deletionAdapterOfInvoice;

  public final InvoiceUpdateAdapter __updateAdapterOfInvoice;

  public InvoiceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInvoice = new InvoiceInsertAdapter(__db);
    this.__deletionAdapterOfInvoice = new InvoiceDeleteAdapter(__db);
    this.__updateAdapterOfInvoice = new InvoiceUpdateAdapter(__db);
  }

  /**
   * Rolls back if the adapter throws. handle's row count is discarded, so an unknown id changes
   * nothing and still commits.
   */
  @Override
  public void update(final Invoice invoice) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __updateAdapterOfInvoice.handle(invoice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Only invoice.id reaches the DELETE statement; a missing id commits with no change.
   */
  @Override
  public void delete(final Invoice invoice) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __deletionAdapterOfInvoice.handle(invoice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * setTransactionSuccessful is reached only when the insert returns, so endTransaction rolls back
   * a failing insert and the exception propagates to the caller.
   */
  @Override
  public void insert(final Invoice invoice) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInvoice.insert(invoice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Orders by id descending, so the highest id comes first. With no rows, the result is an empty
   * list, not null.
   */
  @Override
  public ArrayList<Invoice> getAll() {
    final String _sql = "SELECT * FROM Invoice ORDER By id DESC";
    // There are no placeholders, so the query is acquired with zero arguments; it is still
    // released in finally to return it to Room's pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indices are resolved by name once, so a missing column throws IllegalArgumentException
      // before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfInvoiceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNumber");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "itemCount");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfCreatedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdtime");
      final int _cursorIndexOfUpdatedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedtime");
      final ArrayList<Invoice> _result = new ArrayList<Invoice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Invoice _item;
        _item = new Invoice();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpInvoiceNumber;
        if (_cursor.isNull(_cursorIndexOfInvoiceNumber)) {
          _tmpInvoiceNumber = null;
        } else {
          _tmpInvoiceNumber = _cursor.getString(_cursorIndexOfInvoiceNumber);
        }
        _item.invoiceNumber = _tmpInvoiceNumber;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.name = _tmpName;
        // type, itemCount and amount are primitives read without null checks; only the text
        // columns keep SQL NULL as Java null.
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.type = _tmpType;
        final int _tmpItemCount;
        _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
        _item.itemCount = _tmpItemCount;
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.amount = _tmpAmount;
        final String _tmpCreatedtime;
        if (_cursor.isNull(_cursorIndexOfCreatedtime)) {
          _tmpCreatedtime = null;
        } else {
          _tmpCreatedtime = _cursor.getString(_cursorIndexOfCreatedtime);
        }
        _item.createdtime = _tmpCreatedtime;
        final String _tmpUpdatedtime;
        if (_cursor.isNull(_cursorIndexOfUpdatedtime)) {
          _tmpUpdatedtime = null;
        } else {
          _tmpUpdatedtime = _cursor.getString(_cursorIndexOfUpdatedtime);
        }
        _item.updatedtime = _tmpUpdatedtime;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
