/*
 * Implements SummaryProfitLossDao on Room for the per-product monthly summary rows that
 * ProductSummaryUpdate keeps. Writes go through three adapters, each run in its own transaction.
 * Reads bind their filters into a pooled RoomSQLiteQuery, map the eleven columns by name, and
 * close the cursor and release the statement in finally. The two single-row lookups return null
 * when nothing matches, and the two list queries return an empty list. Every method asserts it is
 * off the main thread, so it must be called from a background thread.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vp.stock.manager.database.model.SummaryProfitLoss;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SummaryProfitLossDaoImpl implements SummaryProfitLossDao {
    // Every query, transaction and thread check runs against this database.
    public final RoomDatabase __db;

    // Built once in the constructor; each write method reuses its adapter on every call.
    public final InsertAdapter __insertAdapterOfSummaryProfitLoss;

    public final DeleteAdapter __deleteAdapterOfSummaryProfitLoss;

    public final UpdateAdapter __updateAdapterOfSummaryProfitLoss;

    public SummaryProfitLossDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfSummaryProfitLoss = new InsertAdapter(__db);
        this.__deleteAdapterOfSummaryProfitLoss = new DeleteAdapter(__db);
        this.__updateAdapterOfSummaryProfitLoss = new UpdateAdapter(__db);
    }

    // DatabaseHelper.saveSummaryProfitLoss calls this when the entry's id is not above 0, which is
    // the first save of a product's row.
    @Override
    public void insert(SummaryProfitLoss entry) {
        // Room's check throws IllegalStateException on the main thread, unless main-thread queries
        // were allowed when the database was built.
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        // endTransaction() sits in finally so it runs even when insert() throws.
        // setTransactionSuccessful() is reached only after insert() returns normally.
        try {
            this.__insertAdapterOfSummaryProfitLoss.insert(entry);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // The query has no ORDER BY, so when a product has several summary rows the one returned is
    // whichever SQLite yields first. Callers that need a given month use
    // getByProductAndUpdatedTimeRange.
    @Override
    public SummaryProfitLoss getByProductId(String productId) {
        final String _sql = "SELECT * FROM SummaryProfitLoss WHERE productid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null productId binds SQL NULL; productid = NULL matches nothing, so the result is
        // null.
        if (productId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, productId);
        }
        // The thread check comes after binding but before the query, so a main-thread call fails
        // before it touches the database.
        this.__db.assertNotMainThread();
        // The cursor must be closed; the finally block closes it and returns the statement to
        // Room's pool.
        final Cursor _cursor = this.__db.query(_statement);
        try {
            // Indexes are looked up by name, so SELECT * works whatever the table's column order;
            // a column missing from the table throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productid");
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
            final int _cursorIndexOfPurchaseUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseUnit");
            final int _cursorIndexOfSalesUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "salesUnit");
            final int _cursorIndexOfPurchaseAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseAmount");
            final int _cursorIndexOfSalesAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "salesAmount");
            final int _cursorIndexOfOpeningStock = CursorUtil.getColumnIndexOrThrow(_cursor, "openingStock");
            final int _cursorIndexOfClosingStock = CursorUtil.getColumnIndexOrThrow(_cursor, "closingStock");
            final int _cursorIndexOfCreatedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdtime");
            final int _cursorIndexOfUpdatedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedtime");
            final SummaryProfitLoss _result;
            // Reads the first row only; an empty cursor leaves the result null.
            if (_cursor.moveToFirst()) {
                _result = new SummaryProfitLoss();
                _result.id = _cursor.getLong(_cursorIndexOfId);
                _result.productid = _cursor.getLong(_cursorIndexOfProductId);
                // productName may be NULL; ProductSummaryUpdate copies it from the Product each
                // time it saves.
                if (_cursor.isNull(_cursorIndexOfProductName)) {
                    _result.productName = null;
                } else {
                    _result.productName = _cursor.getString(_cursorIndexOfProductName);
                }
                // The four unit and amount fields are primitive doubles, so a NULL stored in them
                // reads back as 0.0, the value Android's cursor gives for NULL.
                _result.purchaseUnit = _cursor.getDouble(_cursorIndexOfPurchaseUnit);
                _result.salesUnit = _cursor.getDouble(_cursorIndexOfSalesUnit);
                _result.purchaseAmount = _cursor.getDouble(_cursorIndexOfPurchaseAmount);
                _result.salesAmount = _cursor.getDouble(_cursorIndexOfSalesAmount);
                // openingStock stays nullable because ProductSummaryUpdate computes an opening
                // stock only while it is null; turning NULL into 0.0 here would stop that
                // computation.
                if (_cursor.isNull(_cursorIndexOfOpeningStock)) {
                    _result.openingStock = null;
                } else {
                    _result.openingStock = _cursor.getDouble(_cursorIndexOfOpeningStock);
                }
                if (_cursor.isNull(_cursorIndexOfClosingStock)) {
                    _result.closingStock = null;
                } else {
                    _result.closingStock = _cursor.getDouble(_cursorIndexOfClosingStock);
                }
                // Timestamps stay as the stored strings, and the range queries compare them as
                // text.
                if (_cursor.isNull(_cursorIndexOfCreatedtime)) {
                    _result.createdtime = null;
                } else {
                    _result.createdtime = _cursor.getString(_cursorIndexOfCreatedtime);
                }
                if (_cursor.isNull(_cursorIndexOfUpdatedtime)) {
                    _result.updatedtime = null;
                } else {
                    _result.updatedtime = _cursor.getString(_cursorIndexOfUpdatedtime);
                }
            } else {
                _result = null;
            }
            // The return value is complete before the finally block closes the cursor and releases
            // the statement.
            return _result;
        } finally {
            // Runs even when reading a column throws, so the statement always goes back to the
            // pool.
            _cursor.close();
            _statement.release();
        }
    }

    // Rewrites every column of the row whose id matches, createdtime included, so the caller must
    // pass the stored createdtime back; ProductSummaryUpdate does this by editing the row it
    // loaded. An id with no row changes nothing.
    @Override
    public void update(SummaryProfitLoss summaryProfitLoss) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        // As in insert, an exception from the statement skips setTransactionSuccessful, so
        // endTransaction rolls the change back.
        try {
            this.__updateAdapterOfSummaryProfitLoss.handle(summaryProfitLoss);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // Returns every summary row of the product, whatever its month, in no set order.
    @Override
    public ArrayList<SummaryProfitLoss> getListByProductId(String productId) {
        final String _sql = "SELECT * FROM SummaryProfitLoss WHERE productid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, productId);
        this.__db.assertNotMainThread();
        final Cursor _cursor = this.__db.query(_statement);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productid");
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
            final int _cursorIndexOfPurchaseUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseUnit");
            final int _cursorIndexOfSalesUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "salesUnit");
            final int _cursorIndexOfPurchaseAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseAmount");
            final int _cursorIndexOfSalesAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "salesAmount");
            final int _cursorIndexOfOpeningStock = CursorUtil.getColumnIndexOrThrow(_cursor, "openingStock");
            final int _cursorIndexOfClosingStock = CursorUtil.getColumnIndexOrThrow(_cursor, "closingStock");
            final int _cursorIndexOfCreatedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdtime");
            final int _cursorIndexOfUpdatedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedtime");
            // The list is sized to the row count; a product with no rows gives an empty list
            // rather than null.
            final ArrayList<SummaryProfitLoss> _result = new ArrayList<SummaryProfitLoss>(_cursor.getCount());
            // Starting from the position before the first row, moveToNext visits each row once.
            while (_cursor.moveToNext()) {
                final SummaryProfitLoss _item;
                _item = new SummaryProfitLoss();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.productid = _cursor.getLong(_cursorIndexOfProductId);
                if (_cursor.isNull(_cursorIndexOfProductName)) {
                    _item.productName = null;
                } else {
                    _item.productName = _cursor.getString(_cursorIndexOfProductName);
                }
                _item.purchaseUnit = _cursor.getDouble(_cursorIndexOfPurchaseUnit);
                _item.salesUnit = _cursor.getDouble(_cursorIndexOfSalesUnit);
                _item.purchaseAmount = _cursor.getDouble(_cursorIndexOfPurchaseAmount);
                _item.salesAmount = _cursor.getDouble(_cursorIndexOfSalesAmount);
                if (_cursor.isNull(_cursorIndexOfOpeningStock)) {
                    _item.openingStock = null;
                } else {
                    _item.openingStock = _cursor.getDouble(_cursorIndexOfOpeningStock);
                }
                if (_cursor.isNull(_cursorIndexOfClosingStock)) {
                    _item.closingStock = null;
                } else {
                    _item.closingStock = _cursor.getDouble(_cursorIndexOfClosingStock);
                }
                if (_cursor.isNull(_cursorIndexOfCreatedtime)) {
                    _item.createdtime = null;
                } else {
                    _item.createdtime = _cursor.getString(_cursorIndexOfCreatedtime);
                }
                if (_cursor.isNull(_cursorIndexOfUpdatedtime)) {
                    _item.updatedtime = null;
                } else {
                    _item.updatedtime = _cursor.getString(_cursorIndexOfUpdatedtime);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Deletes by id alone; the other fields of the passed entry do not matter.
    @Override
    public void delete(SummaryProfitLoss summaryProfitLoss) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__deleteAdapterOfSummaryProfitLoss.handle(summaryProfitLoss);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // BETWEEN is inclusive at both ends and compares the stored strings as text. That orders
    // correctly for fixed-width timestamps written largest unit first, such as the yyyy-MM-dd
    // HH:mm:ss form that ProductSummaryUpdate stores.
    @Override
    public ArrayList<SummaryProfitLoss> getListByCreatedTimeRange(String startDate, String endDate) {
        // Filters on createdtime, which ProductSummaryUpdate sets only when it first builds a
        // product's row, so each row falls in the period it was created in.
        final String _sql = "SELECT * FROM SummaryProfitLoss WHERE createdtime BETWEEN ? AND ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // A null bound binds NULL, and BETWEEN with a NULL end matches no row, so the list comes
        // back empty.
        if (startDate == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, startDate);
        }
        if (endDate == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, endDate);
        }
        this.__db.assertNotMainThread();
        final Cursor _cursor = this.__db.query(_statement);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productid");
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
            final int _cursorIndexOfPurchaseUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseUnit");
            final int _cursorIndexOfSalesUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "salesUnit");
            final int _cursorIndexOfPurchaseAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseAmount");
            final int _cursorIndexOfSalesAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "salesAmount");
            final int _cursorIndexOfOpeningStock = CursorUtil.getColumnIndexOrThrow(_cursor, "openingStock");
            final int _cursorIndexOfClosingStock = CursorUtil.getColumnIndexOrThrow(_cursor, "closingStock");
            final int _cursorIndexOfCreatedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdtime");
            final int _cursorIndexOfUpdatedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedtime");
            // Uses the same mapping as getListByProductId; each matching row becomes its own
            // entry.
            final ArrayList<SummaryProfitLoss> _result = new ArrayList<SummaryProfitLoss>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SummaryProfitLoss _item;
                _item = new SummaryProfitLoss();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.productid = _cursor.getLong(_cursorIndexOfProductId);
                if (_cursor.isNull(_cursorIndexOfProductName)) {
                    _item.productName = null;
                } else {
                    _item.productName = _cursor.getString(_cursorIndexOfProductName);
                }
                _item.purchaseUnit = _cursor.getDouble(_cursorIndexOfPurchaseUnit);
                _item.salesUnit = _cursor.getDouble(_cursorIndexOfSalesUnit);
                _item.purchaseAmount = _cursor.getDouble(_cursorIndexOfPurchaseAmount);
                _item.salesAmount = _cursor.getDouble(_cursorIndexOfSalesAmount);
                if (_cursor.isNull(_cursorIndexOfOpeningStock)) {
                    _item.openingStock = null;
                } else {
                    _item.openingStock = _cursor.getDouble(_cursorIndexOfOpeningStock);
                }
                if (_cursor.isNull(_cursorIndexOfClosingStock)) {
                    _item.closingStock = null;
                } else {
                    _item.closingStock = _cursor.getDouble(_cursorIndexOfClosingStock);
                }
                if (_cursor.isNull(_cursorIndexOfCreatedtime)) {
                    _item.createdtime = null;
                } else {
                    _item.createdtime = _cursor.getString(_cursorIndexOfCreatedtime);
                }
                if (_cursor.isNull(_cursorIndexOfUpdatedtime)) {
                    _item.updatedtime = null;
                } else {
                    _item.updatedtime = _cursor.getString(_cursorIndexOfUpdatedtime);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // ProductSummaryUpdate calls this with the month's start at day 01 00:00:00 and its end at day
    // 31 23:59:59, to find the row it should update for that month.
    @Override
    public SummaryProfitLoss getByProductAndUpdatedTimeRange(String productId, String startDate,
                                                             String endDate) {
        // Matches on updatedtime, which ProductSummaryUpdate sets to the current time on every
        // save, so a row is found for the month in which it was last saved rather than the month
        // it was created.
        final String _sql = "SELECT * FROM SummaryProfitLoss WHERE productid = ? AND updatedtime BETWEEN ? AND ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // Each null argument binds NULL and makes the WHERE clause false, giving a null result.
        if (productId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, productId);
        }
        if (startDate == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, startDate);
        }
        if (endDate == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, endDate);
        }
        this.__db.assertNotMainThread();
        final Cursor _cursor = this.__db.query(_statement);
        try {
            // Uses the same name-based lookup as getByProductId, so the loaded row can be edited
            // and passed to update with only the new values changed.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productid");
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
            final int _cursorIndexOfPurchaseUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseUnit");
            final int _cursorIndexOfSalesUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "salesUnit");
            final int _cursorIndexOfPurchaseAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseAmount");
            final int _cursorIndexOfSalesAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "salesAmount");
            final int _cursorIndexOfOpeningStock = CursorUtil.getColumnIndexOrThrow(_cursor, "openingStock");
            final int _cursorIndexOfClosingStock = CursorUtil.getColumnIndexOrThrow(_cursor, "closingStock");
            final int _cursorIndexOfCreatedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdtime");
            final int _cursorIndexOfUpdatedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedtime");
            final SummaryProfitLoss _result;
            // If several rows of the product were updated within the range, only the first one
            // SQLite returns is used.
            if (_cursor.moveToFirst()) {
                _result = new SummaryProfitLoss();
                _result.id = _cursor.getLong(_cursorIndexOfId);
                _result.productid = _cursor.getLong(_cursorIndexOfProductId);
                if (_cursor.isNull(_cursorIndexOfProductName)) {
                    _result.productName = null;
                } else {
                    _result.productName = _cursor.getString(_cursorIndexOfProductName);
                }
                _result.purchaseUnit = _cursor.getDouble(_cursorIndexOfPurchaseUnit);
                _result.salesUnit = _cursor.getDouble(_cursorIndexOfSalesUnit);
                _result.purchaseAmount = _cursor.getDouble(_cursorIndexOfPurchaseAmount);
                _result.salesAmount = _cursor.getDouble(_cursorIndexOfSalesAmount);
                if (_cursor.isNull(_cursorIndexOfOpeningStock)) {
                    _result.openingStock = null;
                } else {
                    _result.openingStock = _cursor.getDouble(_cursorIndexOfOpeningStock);
                }
                if (_cursor.isNull(_cursorIndexOfClosingStock)) {
                    _result.closingStock = null;
                } else {
                    _result.closingStock = _cursor.getDouble(_cursorIndexOfClosingStock);
                }
                // The createdtime loaded here is what ProductSummaryUpdate writes back, which
                // keeps the row's first creation time.
                if (_cursor.isNull(_cursorIndexOfCreatedtime)) {
                    _result.createdtime = null;
                } else {
                    _result.createdtime = _cursor.getString(_cursorIndexOfCreatedtime);
                }
                if (_cursor.isNull(_cursorIndexOfUpdatedtime)) {
                    _result.updatedtime = null;
                } else {
                    _result.updatedtime = _cursor.getString(_cursorIndexOfUpdatedtime);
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

    // Binds every field in column order; parameter i matches the i-th listed column. OR ABORT
    // makes a constraint violation fail this statement with an exception, which leaves insert()
    // without reaching setTransactionSuccessful().
    public static final class InsertAdapter extends EntityInsertionAdapter {
        public InsertAdapter(RoomDatabase __db) {
            super(__db);
        }

        @Override
        public String createQuery() {
            // nullif sends an id of 0 as NULL, while any other id is written as given;
            // DatabaseHelper only inserts when id is not above 0.
            return "INSERT OR ABORT INTO `SummaryProfitLoss` (`id`,`productid`,`productName`,`purchaseUnit`,`salesUnit`,`purchaseAmount`,`salesAmount`,`openingStock`,`closingStock`,`createdtime`,`updatedtime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public void bind(SupportSQLiteStatement stmt, Object object) {
            // The cast relies on the adapter being given only SummaryProfitLoss entries, as
            // insert() does.
            final SummaryProfitLoss value = (SummaryProfitLoss) object;
            // Parameter 1 is the raw id; the nullif in the statement decides whether it is used.
            stmt.bindLong(1, value.id);
            stmt.bindLong(2, value.productid);
            if (value.productName == null) {
                stmt.bindNull(3);
            } else {
                stmt.bindString(3, value.productName);
            }
            // Units and amounts are always bound as numbers, so a 0.0 here is stored as 0, not
            // NULL.
            stmt.bindDouble(4, value.purchaseUnit);
            stmt.bindDouble(5, value.salesUnit);
            stmt.bindDouble(6, value.purchaseAmount);
            stmt.bindDouble(7, value.salesAmount);
            // A null openingStock is stored as NULL, so a later read returns null rather than 0.0
            // and the opening stock can still be computed.
            if (value.openingStock == null) {
                stmt.bindNull(8);
            } else {
                stmt.bindDouble(8, value.openingStock);
            }
            if (value.closingStock == null) {
                stmt.bindNull(9);
            } else {
                stmt.bindDouble(9, value.closingStock);
            }
            // createdtime and updatedtime are written as the strings given, and the range queries
            // compare these strings as text.
            if (value.createdtime == null) {
                stmt.bindNull(10);
            } else {
                stmt.bindString(10, value.createdtime);
            }
            if (value.updatedtime == null) {
                stmt.bindNull(11);
            } else {
                stmt.bindString(11, value.updatedtime);
            }
        }
    }

    public static final class DeleteAdapter extends EntityDeletionOrUpdateAdapter {
        public DeleteAdapter(RoomDatabase __db) {
            super(__db);
        }

        @Override
        public String createQuery() {
            // Rows are matched on id alone, so an entry whose id has no row deletes nothing.
            return "DELETE FROM `SummaryProfitLoss` WHERE `id` = ?";
        }

        @Override
        public void bind(SupportSQLiteStatement stmt, Object object) {
            stmt.bindLong(1, ((SummaryProfitLoss) object).id);
        }
    }

    // Binds the same eleven values in the same order as InsertAdapter, then the id again as
    // parameter 12 for the WHERE clause.
    public static final class UpdateAdapter extends EntityDeletionOrUpdateAdapter {
        public UpdateAdapter(RoomDatabase __db) {
            super(__db);
        }

        @Override
        public String createQuery() {
            // SET also writes id, but with the same value as the WHERE id, so the row keeps its
            // key. OR ABORT makes a constraint failure throw and roll back update().
            return "UPDATE OR ABORT `SummaryProfitLoss` SET `id` = ?,`productid` = ?,`productName` = ?,`purchaseUnit` = ?,`salesUnit` = ?,`purchaseAmount` = ?,`salesAmount` = ?,`openingStock` = ?,`closingStock` = ?,`createdtime` = ?,`updatedtime` = ? WHERE `id` = ?";
        }

        @Override
        public void bind(SupportSQLiteStatement stmt, Object object) {
            final SummaryProfitLoss value = (SummaryProfitLoss) object;
            // Unlike the insert, an id of 0 is bound as 0 here, so updating an unsaved entry
            // matches no row.
            stmt.bindLong(1, value.id);
            stmt.bindLong(2, value.productid);
            if (value.productName == null) {
                stmt.bindNull(3);
            } else {
                stmt.bindString(3, value.productName);
            }
            stmt.bindDouble(4, value.purchaseUnit);
            stmt.bindDouble(5, value.salesUnit);
            stmt.bindDouble(6, value.purchaseAmount);
            stmt.bindDouble(7, value.salesAmount);
            if (value.openingStock == null) {
                stmt.bindNull(8);
            } else {
                stmt.bindDouble(8, value.openingStock);
            }
            if (value.closingStock == null) {
                stmt.bindNull(9);
            } else {
                stmt.bindDouble(9, value.closingStock);
            }
            if (value.createdtime == null) {
                stmt.bindNull(10);
            } else {
                stmt.bindString(10, value.createdtime);
            }
            if (value.updatedtime == null) {
                stmt.bindNull(11);
            } else {
                stmt.bindString(11, value.updatedtime);
            }
            // This is the WHERE id, and it must equal the id of a stored row for any change to
            // happen.
            stmt.bindLong(12, value.id);
        }
    }
}
