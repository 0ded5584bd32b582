/*
 * Reads and writes Vendor rows through Room. Each query acquires a pooled RoomSQLiteQuery, binds
 * its arguments and runs it off the main thread. Each cursor row is then mapped column by column
 * into a new Vendor, and the cursor is closed and the statement released in finally. Writes hand
 * the SQL binding to the three adapters built in the constructor on the same database, and each
 * write runs inside its own transaction.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import com.vp.stock.manager.database.model.Vendor;

public final class VendorDaoImpl implements VendorDao {
    /**
     * Shared by every query here and by the three adapters, so reads, writes and their
     * transactions all go through one RoomDatabase.
     */
    public final RoomDatabase database;
    /**
     * Each adapter holds a single SQL statement for insert, delete or update; this class only
     * wraps calls to them in transactions.
     */
    public final VendorInsertAdapter insertAdapter;
    public final VendorDeleteAdapter deleteAdapter;
    public final VendorUpdateAdapter updateAdapter;

    /**
     * Returns the Vendor whose id equals the given string, or null when no row matches. A null id
     * is bound as SQL NULL, and since id = NULL is never true in SQL, that call always returns
     * null.
     */
    @Override
    public Vendor findById(final String id) {
        final String _sql = "SELECT * FROM Vendor WHERE id = ?";
        // The second argument is the number of ? placeholders; acquire takes a statement from
        // Room's pool, and release() in finally hands it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // Throws when called on the main thread, unless the database was built to allow
        // main-thread queries, before any query runs.
        database.assertNotMainThread();
        final Cursor _cursor = database.query(_statement);
        try {
            // Column positions are looked up by name once before reading; a missing column throws
            // IllegalArgumentException instead of reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVendorname = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorname");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfCreatedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdtime");
            final int _cursorIndexOfUpdatedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedtime");
            final Vendor _result;
            // Only the first row is read; any further rows are ignored.
            if (_cursor.moveToFirst()) {
                _result = new Vendor();
                _result.id = _cursor.getLong(_cursorIndexOfId);
                // Each text column is checked for SQL NULL so that a missing value stays null in
                // the Vendor instead of being read as a string.
                if (_cursor.isNull(_cursorIndexOfVendorname)) {
                    _result.vendorname = null;
                } else {
                    _result.vendorname = _cursor.getString(_cursorIndexOfVendorname);
                }
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _result.address = null;
                } else {
                    _result.address = _cursor.getString(_cursorIndexOfAddress);
                }
                if (_cursor.isNull(_cursorIndexOfCity)) {
                    _result.city = null;
                } else {
                    _result.city = _cursor.getString(_cursorIndexOfCity);
                }
                if (_cursor.isNull(_cursorIndexOfState)) {
                    _result.state = null;
                } else {
                    _result.state = _cursor.getString(_cursorIndexOfState);
                }
                if (_cursor.isNull(_cursorIndexOfMobile)) {
                    _result.mobile = null;
                } else {
                    _result.mobile = _cursor.getString(_cursorIndexOfMobile);
                }
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _result.email = null;
                } else {
                    _result.email = _cursor.getString(_cursorIndexOfEmail);
                }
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
            // Runs on success and when mapping throws, so neither the cursor nor the pooled
            // statement leaks; the cursor is closed before the statement goes back to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(final Vendor vendor) {
        // Writes run inside an explicit transaction. setTransactionSuccessful() marks it successful
        // and endTransaction() in finally ends it, so if the adapter throws, it is not marked and
        // the write does not commit.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            insertAdapter.insert(vendor);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Same transaction pattern as insert. The adapter matches rows by vendor.id, so a vendor whose
     * id has no row changes nothing and raises no error; the row count it returns is dropped.
     */
    @Override
    public void update(final Vendor vendor) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            updateAdapter.handle(vendor);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Matches vendorname with LIKE against the argument exactly as given. No wildcards are added,
     * so a caller wanting partial matches must supply them: "ab%" finds names starting with ab,
     * while "ab" alone finds only names equal to it, ignoring ASCII case. A null argument matches
     * no rows and gives an empty list.
     */
    @Override
    public ArrayList search(final String query) {
        final String _sql = "SELECT * FROM Vendor WHERE vendorname LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (query == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, query);
        }
        database.assertNotMainThread();
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVendorname = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorname");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfCreatedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdtime");
            final int _cursorIndexOfUpdatedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedtime");
            // Sized from the row count so the list does not grow while filling; an empty result
            // gives an empty list, never null.
            final ArrayList _result = new ArrayList<>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row, including the
            // first, exactly once.
            while (_cursor.moveToNext()) {
                final Vendor _item;
                _item = new Vendor();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfVendorname)) {
                    _item.vendorname = null;
                } else {
                    _item.vendorname = _cursor.getString(_cursorIndexOfVendorname);
                }
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _item.address = null;
                } else {
                    _item.address = _cursor.getString(_cursorIndexOfAddress);
                }
                if (_cursor.isNull(_cursorIndexOfCity)) {
                    _item.city = null;
                } else {
                    _item.city = _cursor.getString(_cursorIndexOfCity);
                }
                if (_cursor.isNull(_cursorIndexOfState)) {
                    _item.state = null;
                } else {
                    _item.state = _cursor.getString(_cursorIndexOfState);
                }
                if (_cursor.isNull(_cursorIndexOfMobile)) {
                    _item.mobile = null;
                } else {
                    _item.mobile = _cursor.getString(_cursorIndexOfMobile);
                }
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _item.email = null;
                } else {
                    _item.email = _cursor.getString(_cursorIndexOfEmail);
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

    /**
     * Same transaction pattern as insert; only vendor.id decides which row is deleted, and an id
     * with no row deletes nothing.
     */
    @Override
    public void delete(final Vendor vendor) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            deleteAdapter.handle(vendor);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public ArrayList getAll() {
        // Highest id first; when ids grow with each insert, the most recently added vendors come
        // first.
        final String _sql = "SELECT * FROM Vendor ORDER By id DESC";
        // No placeholders, so nothing is bound before the query runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotMainThread();
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVendorname = CursorUtil.getColumnIndexOrThrow(_cursor, "vendorname");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfCreatedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdtime");
            final int _cursorIndexOfUpdatedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedtime");
            final ArrayList _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Vendor _item;
                _item = new Vendor();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfVendorname)) {
                    _item.vendorname = null;
                } else {
                    _item.vendorname = _cursor.getString(_cursorIndexOfVendorname);
                }
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _item.address = null;
                } else {
                    _item.address = _cursor.getString(_cursorIndexOfAddress);
                }
                if (_cursor.isNull(_cursorIndexOfCity)) {
                    _item.city = null;
                } else {
                    _item.city = _cursor.getString(_cursorIndexOfCity);
                }
                if (_cursor.isNull(_cursorIndexOfState)) {
                    _item.state = null;
                } else {
                    _item.state = _cursor.getString(_cursorIndexOfState);
                }
                if (_cursor.isNull(_cursorIndexOfMobile)) {
                    _item.mobile = null;
                } else {
                    _item.mobile = _cursor.getString(_cursorIndexOfMobile);
                }
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _item.email = null;
                } else {
                    _item.email = _cursor.getString(_cursorIndexOfEmail);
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

    /**
     * The adapters are built on the same database that insert, update and delete use to begin and
     * end their transactions, so every write lands in that transaction.
     */
    public VendorDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new VendorInsertAdapter(__db);
        this.deleteAdapter = new VendorDeleteAdapter(__db);
        this.updateAdapter = new VendorUpdateAdapter(__db);
    }
}
