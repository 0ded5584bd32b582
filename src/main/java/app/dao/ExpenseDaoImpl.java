/*
 * Reads and writes rows of the Expense table through the RoomDatabase passed in at construction.
 * Insert, update and delete each hand the Expense to one of three adapters built in the
 * constructor, inside a transaction of their own. Reads acquire a pooled RoomSQLiteQuery, bind any
 * arguments from position 1, run it and copy the cursor rows into a new ArrayList. They then close
 * the cursor and release the query in a finally block. findTitles and findCategories return
 * distinct text values, findByDateRange and getAll return full Expense objects with the newest
 * inexdate first, and getTotal returns one summed amount as text.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import com.vp.stock.manager.database.model.Expense;

/**
 * Every public method checks the calling thread first: RoomDatabase.assertNotMainThread throws on
 * the main thread unless the database was built to allow main-thread queries.
 */
public final class ExpenseDaoImpl implements ExpenseDao {
  /**
   * Shared by this DAO and its three adapters; every query and transaction here goes through it.
   */
  public final RoomDatabase __db;

  /**
   * Used only from insert(), which wraps each call in a transaction.
   */
  public final ExpenseInsertAdapter __insertionAdapterOfExpense;

  public final ExpenseDeleteAdapter __deletionAdapterOfExpense;

  public final ExpenseUpdateAdapter __updateAdapterOfExpense;

  /**
   * The adapters are created once, so repeated writes reuse the same adapter objects instead of
   * building new ones per call.
   */
  public ExpenseDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExpense = new ExpenseInsertAdapter(__db);
    this.__deletionAdapterOfExpense = new ExpenseDeleteAdapter(__db);
    this.__updateAdapterOfExpense = new ExpenseUpdateAdapter(__db);
  }

  /**
   * The transaction is marked successful only after the adapter's insert returns. If it throws,
   * for example on an OR ABORT conflict, endTransaction rolls the insert back and the exception
   * reaches the caller.
   */
  @Override
  public void insert(final Expense expense) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfExpense.insert(expense);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Matches title with SQL LIKE, so the caller supplies any wildcards: "Rent%" returns each
   * distinct title starting with Rent, and SQLite's default LIKE ignores case for ASCII letters. A
   * null argument binds NULL, which LIKE never matches, so the list is empty.
   */
  @Override
  public ArrayList<String> findTitles(final String title) {
    final String _sql = "SELECT DISTINCT title FROM Expense WHERE title LIKE ?";
    // acquire takes the SQL and the number of placeholders. The statement comes from Room's shared
    // pool and must be released exactly once, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = __db.query(_statement);
    try {
      // getCount only sets the list's initial capacity; rows are then added in cursor order.
      final ArrayList<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when reading a row throws, so the cursor is closed and the query is returned to
      // the pool on every path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same LIKE lookup as findTitles, but over the category column; passing "%" lists each distinct
   * non-null category.
   */
  @Override
  public ArrayList<String> findCategories(final String category) {
    final String _sql = "SELECT DISTINCT category FROM Expense WHERE category LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = __db.query(_statement);
    try {
      final ArrayList<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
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
   * Both bounds are bound as text and BETWEEN includes both ends, so rows whose inexdate equals
   * start or end are returned. Rows come back newest inexdate first. If either bound is null,
   * BETWEEN yields NULL for every row and the list is empty. The bounds are compared with the
   * stored inexdate strings, so the caller must pass them in the same format.
   */
  @Override
  public ArrayList<Expense> findByDateRange(final String start, final String end) {
    final String _sql = "SELECT * FROM Expense WHERE inexdate BETWEEN ? AND ? ORDER By inexdate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (start == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, start);
    }
    _argIndex = 2;
    if (end == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, end);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once before the loop, so the mapping does not
      // depend on the table's column order. getColumnIndexOrThrow throws IllegalArgumentException
      // if a column is missing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfInexpences = CursorUtil.getColumnIndexOrThrow(_cursor, "inexpences");
      final int _cursorIndexOfPaymenttype = CursorUtil.getColumnIndexOrThrow(_cursor, "paymenttype");
      final int _cursorIndexOfInexdate = CursorUtil.getColumnIndexOrThrow(_cursor, "inexdate");
      final int _cursorIndexOfCreatedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdtime");
      final int _cursorIndexOfUpdatedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedtime");
      // The list and every Expense in it are new objects, one per row, owned by the caller.
      final ArrayList<Expense> _result = new ArrayList<Expense>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Expense _item;
        _item = new Expense();
        // id, amount and inexpences are primitives on Expense and are read without a null check;
        // the text columns keep SQL NULL as Java null.
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.title = _tmpTitle;
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        _item.category = _tmpCategory;
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.description = _tmpDescription;
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.amount = _tmpAmount;
        final int _tmpInexpences;
        _tmpInexpences = _cursor.getInt(_cursorIndexOfInexpences);
        _item.inexpences = _tmpInexpences;
        final String _tmpPaymenttype;
        if (_cursor.isNull(_cursorIndexOfPaymenttype)) {
          _tmpPaymenttype = null;
        } else {
          _tmpPaymenttype = _cursor.getString(_cursorIndexOfPaymenttype);
        }
        _item.paymenttype = _tmpPaymenttype;
        final String _tmpInexdate;
        if (_cursor.isNull(_cursorIndexOfInexdate)) {
          _tmpInexdate = null;
        } else {
          _tmpInexdate = _cursor.getString(_cursorIndexOfInexdate);
        }
        _item.inexdate = _tmpInexdate;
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

  /**
   * Sums amount over rows whose inexpences equals the first argument and whose inexdate lies in
   * the inclusive range. An aggregate without GROUP BY yields one row, and SUM over no matching
   * rows is NULL, so an empty match returns null rather than "0". For example, matching amounts
   * 12.5 and 7.5 give the REAL 20.0, which getString returns as "20.0".
   */
  @Override
  public String getTotal(final String inExpences, final String start, final String end) {
    final String _sql = "SELECT SUM(amount) FROM Expense WHERE inexpences = ? AND inexdate BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // inExpences is bound as text, while the column is read with getInt elsewhere. SQLite applies
    // the column's numeric affinity to the compared value, so "1" matches a stored 1.
    if (inExpences == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, inExpences);
    }
    _argIndex = 2;
    if (start == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, start);
    }
    _argIndex = 3;
    if (end == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, end);
    }
    __db.assertNotMainThread();
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // Only the first row is read; if there is none, the result is null, the same as a NULL sum.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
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
   * The adapter updates the row whose id equals expense.id. handle's affected-row count is not
   * returned, so an id with no row changes nothing and the transaction still commits.
   */
  @Override
  public void update(final Expense expense) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __updateAdapterOfExpense.handle(expense);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Only expense.id reaches the DELETE statement. Deleting an id that is not in the table commits
   * with no change.
   */
  @Override
  public void delete(final Expense expense) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __deletionAdapterOfExpense.handle(expense);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Loads every Expense with no limit, ordered by inexdate descending. SQLite treats NULL as the
   * smallest value, so rows with a null inexdate come last.
   */
  @Override
  public ArrayList<Expense> getAll() {
    final String _sql = "SELECT * FROM Expense ORDER By inexdate DESC";
    // Declared with zero arguments because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfInexpences = CursorUtil.getColumnIndexOrThrow(_cursor, "inexpences");
      final int _cursorIndexOfPaymenttype = CursorUtil.getColumnIndexOrThrow(_cursor, "paymenttype");
      final int _cursorIndexOfInexdate = CursorUtil.getColumnIndexOrThrow(_cursor, "inexdate");
      final int _cursorIndexOfCreatedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdtime");
      final int _cursorIndexOfUpdatedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedtime");
      final ArrayList<Expense> _result = new ArrayList<Expense>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Expense _item;
        _item = new Expense();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.title = _tmpTitle;
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        _item.category = _tmpCategory;
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.description = _tmpDescription;
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.amount = _tmpAmount;
        final int _tmpInexpences;
        _tmpInexpences = _cursor.getInt(_cursorIndexOfInexpences);
        _item.inexpences = _tmpInexpences;
        final String _tmpPaymenttype;
        if (_cursor.isNull(_cursorIndexOfPaymenttype)) {
          _tmpPaymenttype = null;
        } else {
          _tmpPaymenttype = _cursor.getString(_cursorIndexOfPaymenttype);
        }
        _item.paymenttype = _tmpPaymenttype;
        final String _tmpInexdate;
        if (_cursor.isNull(_cursorIndexOfInexdate)) {
          _tmpInexdate = null;
        } else {
          _tmpInexdate = _cursor.getString(_cursorIndexOfInexdate);
        }
        _item.inexdate = _tmpInexdate;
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
