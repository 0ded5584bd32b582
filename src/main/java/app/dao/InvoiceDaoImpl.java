package app.dao;

import android.database.Cursor;

import java.util.ArrayList;

import qd.Invoice;

/**
 * Data access for the Invoice table, with each write in its own transaction.
 */
public final class InvoiceDaoImpl implements InvoiceDao {
  public final u2.q __db;

  public final InvoiceInsertAdapter __insertionAdapterOfInvoice;

  public final InvoiceDeleteAdapter __deletionAdapterOfInvoice;

  public final InvoiceUpdateAdapter __updateAdapterOfInvoice;

  public InvoiceDaoImpl(u2.q __db) {
    this.__db = __db;
    this.__insertionAdapterOfInvoice = new InvoiceInsertAdapter(__db);
    this.__deletionAdapterOfInvoice = new InvoiceDeleteAdapter(__db);
    this.__updateAdapterOfInvoice = new InvoiceUpdateAdapter(__db);
  }

  @Override
  public void update(final Invoice invoice) {
    __db.b();
    __db.c();
    try {
      // If this throws, the transaction is never marked successful, so the finally block rolls it
      // back.
      __updateAdapterOfInvoice.e(invoice);
      __db.n();
    } finally {
      __db.j();
    }
  }

  @Override
  public void delete(final Invoice invoice) {
    __db.b();
    __db.c();
    try {
      __deletionAdapterOfInvoice.e(invoice);
      __db.n();
    } finally {
      __db.j();
    }
  }

  @Override
  public void insert(final Invoice invoice) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfInvoice.e(invoice);
      __db.n();
    } finally {
      __db.j();
    }
  }

  @Override
  public ArrayList<Invoice> getAll() {
    // Ordered by id rather than by a date, so the highest ids, usually the newest rows, come
    // first.
    final String _sql = "SELECT * FROM Invoice ORDER By id DESC";
    final u2.s_2 _statement = u2.s_2.c(0, _sql);
    __db.b();
    final Cursor _cursor = __db.m(_statement);
    try {
      // Column indexes are found by name once, before the loop, instead of on every row.
      final int _cursorIndexOfId = w2.b_2.a(_cursor, "id");
      final int _cursorIndexOfInvoiceNumber = w2.b_2.a(_cursor, "invoiceNumber");
      final int _cursorIndexOfName = w2.b_2.a(_cursor, "name");
      final int _cursorIndexOfType = w2.b_2.a(_cursor, "type");
      final int _cursorIndexOfItemCount = w2.b_2.a(_cursor, "itemCount");
      final int _cursorIndexOfAmount = w2.b_2.a(_cursor, "amount");
      final int _cursorIndexOfCreatedtime = w2.b_2.a(_cursor, "createdtime");
      final int _cursorIndexOfUpdatedtime = w2.b_2.a(_cursor, "updatedtime");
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
        final int _tmpType;
        // type and itemCount are read as ints, so NULL values become 0.
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.type = _tmpType;
        final int _tmpItemCount;
        _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
        _item.itemCount = _tmpItemCount;
        final double _tmpAmount;
        // A NULL amount comes back as 0.0.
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
      // Never null; an empty table gives an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.d();
    }
  }
}
