package app.dao;

import android.database.Cursor;

import java.util.ArrayList;

import qd.Vendor;

/**
 * Room-style DAO for the Vendor table. Each query binds its arguments, reads every column by name,
 * and closes the cursor and releases the statement in a finally block, so an exception while
 * mapping still frees both.
 */
public final class VendorDaoImpl implements VendorDao {
    public final u2.q database;
    public final VendorInsertAdapter insertAdapter;
    public final VendorDeleteAdapter deleteAdapter;
    public final VendorUpdateAdapter updateAdapter;

    @Override
    public Vendor findById(final String id) {
        // Lookup by primary key, so at most one row is expected. Only the first row is mapped and
        // null is returned when nothing matches.
        final String _sql = "SELECT * FROM Vendor WHERE id = ?";
        final u2.s_2 _statement = u2.s_2.c(1, _sql);
        int _argIndex = 1;
        // A null id is bound as SQL NULL. "id = NULL" is never true in SQL, so a null id always
        // yields no row and the method returns null.
        if (id == null) {
            _statement.P(_argIndex);
        } else {
            _statement.m(_argIndex, id);
        }
        // Called before every query and every write in this class; it must stay ahead of the
        // statement it guards.
        database.b();
        final Cursor _cursor = database.m(_statement);
        try {
            // Column positions are looked up by name rather than fixed, so a change in the table's
            // column order does not shift the mapping. The names must match the schema and the
            // names in the adapters exactly.
            final int _cursorIndexOfId = w2.b_2.a(_cursor, "id");
            final int _cursorIndexOfVendorname = w2.b_2.a(_cursor, "vendorname");
            final int _cursorIndexOfAddress = w2.b_2.a(_cursor, "address");
            final int _cursorIndexOfCity = w2.b_2.a(_cursor, "city");
            final int _cursorIndexOfState = w2.b_2.a(_cursor, "state");
            final int _cursorIndexOfMobile = w2.b_2.a(_cursor, "mobile");
            final int _cursorIndexOfEmail = w2.b_2.a(_cursor, "email");
            final int _cursorIndexOfCreatedtime = w2.b_2.a(_cursor, "createdtime");
            final int _cursorIndexOfUpdatedtime = w2.b_2.a(_cursor, "updatedtime");
            final Vendor _result;
            if (_cursor.moveToFirst()) {
                _result = new Vendor();
                // id is read as a primitive long with no null check, unlike the text columns
                // below, which map SQL NULL to a Java null.
                _result.id = _cursor.getLong(_cursorIndexOfId);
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
                // No matching row gives null rather than an exception, so callers must check for
                // null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.d();
        }
    }

    @Override
    public void insert(final Vendor vendor) {
        // Writes run inside an explicit transaction. n() marks it successful and j() in finally
        // ends it, so if the adapter throws, n() is skipped and the write does not commit.
        database.b();
        database.c();
        try {
            insertAdapter.e(vendor);
            database.n();
        } finally {
            database.j();
        }
    }

    @Override
    public void update(final Vendor vendor) {
        database.b();
        database.c();
        try {
            updateAdapter.e(vendor);
            database.n();
        } finally {
            database.j();
        }
    }

    @Override
    public ArrayList search(final String query) {
        // The query is bound as-is with no wildcards added. A plain term matches only names equal
        // to it under SQLite's case-insensitive ASCII LIKE, so callers must add % themselves, e.g.
        // "%abc%", to get a substring match.
        final String _sql = "SELECT * FROM Vendor WHERE vendorname LIKE ?";
        final u2.s_2 _statement = u2.s_2.c(1, _sql);
        int _argIndex = 1;
        // A null query binds NULL; "LIKE NULL" matches nothing, so the result is an empty list
        // rather than an exception.
        if (query == null) {
            _statement.P(_argIndex);
        } else {
            _statement.m(_argIndex, query);
        }
        database.b();
        final Cursor _cursor = database.m(_statement);
        try {
            final int _cursorIndexOfId = w2.b_2.a(_cursor, "id");
            final int _cursorIndexOfVendorname = w2.b_2.a(_cursor, "vendorname");
            final int _cursorIndexOfAddress = w2.b_2.a(_cursor, "address");
            final int _cursorIndexOfCity = w2.b_2.a(_cursor, "city");
            final int _cursorIndexOfState = w2.b_2.a(_cursor, "state");
            final int _cursorIndexOfMobile = w2.b_2.a(_cursor, "mobile");
            final int _cursorIndexOfEmail = w2.b_2.a(_cursor, "email");
            final int _cursorIndexOfCreatedtime = w2.b_2.a(_cursor, "createdtime");
            final int _cursorIndexOfUpdatedtime = w2.b_2.a(_cursor, "updatedtime");
            // Sized from the row count up front. Zero matches still return an empty, non-null
            // list.
            final ArrayList _result = new ArrayList<>(_cursor.getCount());
            // moveToNext from the initial position before the first row visits every row once, in
            // the order the query returns them.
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
            _statement.d();
        }
    }

    @Override
    public void delete(final Vendor vendor) {
        database.b();
        database.c();
        try {
            deleteAdapter.e(vendor);
            database.n();
        } finally {
            database.j();
        }
    }

    @Override
    public ArrayList getAll() {
        // Newest ids first, since ids increase on insert. The statement takes 0 bind arguments.
        final String _sql = "SELECT * FROM Vendor ORDER By id DESC";
        final u2.s_2 _statement = u2.s_2.c(0, _sql);
        database.b();
        final Cursor _cursor = database.m(_statement);
        try {
            final int _cursorIndexOfId = w2.b_2.a(_cursor, "id");
            final int _cursorIndexOfVendorname = w2.b_2.a(_cursor, "vendorname");
            final int _cursorIndexOfAddress = w2.b_2.a(_cursor, "address");
            final int _cursorIndexOfCity = w2.b_2.a(_cursor, "city");
            final int _cursorIndexOfState = w2.b_2.a(_cursor, "state");
            final int _cursorIndexOfMobile = w2.b_2.a(_cursor, "mobile");
            final int _cursorIndexOfEmail = w2.b_2.a(_cursor, "email");
            final int _cursorIndexOfCreatedtime = w2.b_2.a(_cursor, "createdtime");
            final int _cursorIndexOfUpdatedtime = w2.b_2.a(_cursor, "updatedtime");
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
            _statement.d();
        }
    }

    /**
     * All three adapters share the database passed in here, so their writes join the transactions
     * that insert, update and delete open on it.
     */
    public VendorDaoImpl(final u2.q __db) {
        this.database = __db;
        this.insertAdapter = new VendorInsertAdapter(__db);
        this.deleteAdapter = new VendorDeleteAdapter(__db);
        this.updateAdapter = new VendorUpdateAdapter(__db);
    }
}
