/*
 * Implements CustomerDao on a Room database with hand-written SQL, mapping each Customer row's
 * nine columns onto a Customer object and back. Reads acquire a pooled RoomSQLiteQuery, bind their
 * arguments, run it on the shared RoomDatabase, turn the cursor into objects, then close the
 * cursor and release the query. Writes go through three nested adapter classes. Each adapter is
 * built once in the constructor, holds the INSERT, UPDATE or DELETE text and binds an entity's
 * fields to it. Each write method wraps its adapter call in a transaction. Every CustomerDao
 * method asserts it is off the main thread before touching the database.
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

import com.vp.stock.manager.database.model.Customer;

/**
 * Holds one database and one adapter per kind of write, all final, so repeated calls reuse the
 * same adapter objects instead of building new ones.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomerDaoImpl implements CustomerDao {
    // The database that every query and transaction in this class runs against; the adapters
    // receive this same instance in the constructor.
    public final RoomDatabase __db;

    // Used only by insert(); it supplies the INSERT text and binds all nine fields of a Customer
    // to it.
    public final InsertAdapter __insertAdapterOfCustomer;

    // Used only by delete(); it holds the DELETE text and binds nothing but the entity's id.
    public final DeleteAdapter __deleteAdapterOfCustomer;

    // Used only by update(); it binds every column and then binds the id a second time for the
    // WHERE clause.
    public final UpdateAdapter __updateAdapterOfCustomer;

    // All three adapters must be built on the database passed here, because the write methods open
    // their transaction on __db while each adapter executes through the database it was given.
    public CustomerDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfCustomer = new InsertAdapter(__db);
        this.__deleteAdapterOfCustomer = new DeleteAdapter(__db);
        this.__updateAdapterOfCustomer = new UpdateAdapter(__db);
    }

    @Override
    public Customer findById(String customerId) {
        // customerId is bound as text into the id comparison. A null customerId binds NULL, and
        // since id = NULL is never true, the method then returns null.
        final String _sql = "SELECT * FROM Customer WHERE id = ?";
        // The pooled statement is sized for exactly one argument to match the single placeholder;
        // it goes back to the pool in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (customerId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, customerId);
        }
        // This throws on the main thread unless the database was built to allow main-thread
        // queries. Binding above touches no storage, so it can come before this check.
        this.__db.assertNotMainThread();
        final Cursor _cursor = this.__db.query(_statement);
        try {
            // Column positions are looked up by name once, before any row is read.
            // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks one of
            // these names, so a renamed column fails here instead of filling the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customername");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfCreatedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdtime");
            final int _cursorIndexOfUpdatedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedtime");
            final Customer _result;
            // moveToFirst is false for an empty result, which gives null. If several rows shared
            // the id, only the first would be read.
            if (_cursor.moveToFirst()) {
                _result = new Customer();
                _result.id = _cursor.getLong(_cursorIndexOfId);
                // Each text column is checked with isNull first, so a stored NULL stays null on
                // the Customer instead of depending on what getString returns for it.
                if (_cursor.isNull(_cursorIndexOfCustomerName)) {
                    _result.customername = null;
                } else {
                    _result.customername = _cursor.getString(_cursorIndexOfCustomerName);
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
            // Closing and releasing run even when a column lookup throws. The statement must not
            // be touched after release, since the pool may hand it to another query.
            _cursor.close();
            _statement.release();
        }
    }

    // With nullif in the SQL, an id of 0 is stored as NULL. OR ABORT turns a constraint clash into
    // an exception, so setTransactionSuccessful() is skipped while
    // endTransaction() still runs in finally.
    @Override
    public void insert(Customer customer) {
        // The check comes before beginTransaction, so a main-thread call fails without opening a
        // transaction.
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // The adapter binds every field of customer to its INSERT statement and executes it
            // inside the transaction opened above.
            this.__insertAdapterOfCustomer.insert(customer);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(Customer customer) {
        this.__db.assertNotMainThread();
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // change back.
        this.__db.beginTransaction();
        try {
            // handle returns the number of rows changed, and that number is dropped here. An id
            // that matches no row therefore changes nothing and raises no error.
            this.__updateAdapterOfCustomer.handle(customer);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(Customer customer) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // Only the id of customer is used, so an object with stale or empty fields but id 7
            // still deletes row 7. A missing row deletes nothing and is not reported.
            this.__deleteAdapterOfCustomer.handle(customer);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public ArrayList<Customer> searchByName(String name) {
        // LIKE receives name exactly as given and no wildcards are added, so substring search
        // needs the caller to pass e.g. "%ann%". Plain "Ann" matches only that whole name,
        // ignoring case for ASCII letters under SQLite's default LIKE.
        final String _sql = "SELECT * FROM Customer WHERE customername LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null name binds NULL, and LIKE NULL matches no row, so the result is an empty list,
        // never null.
        if (name == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, name);
        }
        this.__db.assertNotMainThread();
        final Cursor _cursor = this.__db.query(_statement);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customername");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfCreatedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdtime");
            final int _cursorIndexOfUpdatedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedtime");
            // The list is presized to the cursor's row count; for example, 3 matches give an
            // initial capacity of 3.
            final ArrayList<Customer> _result = new ArrayList<Customer>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once and
            // leaves the list empty when nothing matched.
            while (_cursor.moveToNext()) {
                final Customer _item;
                // A fresh Customer is built for every row, so the returned items share no state
                // with each other.
                _item = new Customer();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfCustomerName)) {
                    _item.customername = null;
                } else {
                    _item.customername = _cursor.getString(_cursorIndexOfCustomerName);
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

    @Override
    public ArrayList<Customer> getAll() {
        // Newest ids come first: rows with ids 1, 2 and 5 are returned as 5, 2, 1. The mixed-case
        // By works because SQL keywords ignore case.
        final String _sql = "SELECT * FROM Customer ORDER By id DESC";
        // Zero arguments, because this query has no placeholder to bind.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotMainThread();
        final Cursor _cursor = this.__db.query(_statement);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customername");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfCreatedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdtime");
            final int _cursorIndexOfUpdatedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedtime");
            final ArrayList<Customer> _result = new ArrayList<Customer>(_cursor.getCount());
            // Row mapping here mirrors findById and searchByName, so a change to Customer's
            // columns must be made in all three methods alike.
            while (_cursor.moveToNext()) {
                final Customer _item;
                _item = new Customer();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfCustomerName)) {
                    _item.customername = null;
                } else {
                    _item.customername = _cursor.getString(_cursorIndexOfCustomerName);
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

    // The column order in createQuery fixes bind positions 1 to 9, and bind must follow that same
    // order.
    public static final class InsertAdapter extends EntityInsertionAdapter {
        public InsertAdapter(RoomDatabase __db) {
            super(__db);
        }

        @Override
        public String createQuery() {
            // The backtick-quoted column list must stay in step with the Customer table and with
            // the position numbers used in bind.
            return "INSERT OR ABORT INTO `Customer` (`id`,`customername`,`address`,`city`,`state`,`mobile`,`email`,`createdtime`,`updatedtime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
        }

        @Override
        public void bind(SupportSQLiteStatement stmt, Object object) {
            // The cast assumes object is a Customer; any other type throws ClassCastException.
            final Customer value = (Customer) object;
            // Position 1 feeds nullif(?, 0) rather than the id column directly; e.g. an id of 12
            // is inserted as 12.
            stmt.bindLong(1, value.id);
            // Positions 2 to 9 follow the column list, and a null field binds SQL NULL rather than
            // the text "null".
            if (value.customername == null) {
                stmt.bindNull(2);
            } else {
                stmt.bindString(2, value.customername);
            }
            if (value.address == null) {
                stmt.bindNull(3);
            } else {
                stmt.bindString(3, value.address);
            }
            if (value.city == null) {
                stmt.bindNull(4);
            } else {
                stmt.bindString(4, value.city);
            }
            if (value.state == null) {
                stmt.bindNull(5);
            } else {
                stmt.bindString(5, value.state);
            }
            if (value.mobile == null) {
                stmt.bindNull(6);
            } else {
                stmt.bindString(6, value.mobile);
            }
            if (value.email == null) {
                stmt.bindNull(7);
            } else {
                stmt.bindString(7, value.email);
            }
            if (value.createdtime == null) {
                stmt.bindNull(8);
            } else {
                stmt.bindString(8, value.createdtime);
            }
            if (value.updatedtime == null) {
                stmt.bindNull(9);
            } else {
                stmt.bindString(9, value.updatedtime);
            }
        }
    }

    public static final class DeleteAdapter extends EntityDeletionOrUpdateAdapter {
        public DeleteAdapter(RoomDatabase __db) {
            super(__db);
        }

        @Override
        public String createQuery() {
            return "DELETE FROM `Customer` WHERE `id` = ?";
        }

        @Override
        public void bind(SupportSQLiteStatement stmt, Object object) {
            // This is the only placeholder; the cast throws ClassCastException for anything that
            // is not a Customer.
            stmt.bindLong(1, ((Customer) object).id);
        }
    }

    // Rewrites all columns of the one row whose id equals the entity's id.
    public static final class UpdateAdapter extends EntityDeletionOrUpdateAdapter {
        public UpdateAdapter(RoomDatabase __db) {
            super(__db);
        }

        @Override
        public String createQuery() {
            // There are ten placeholders: nine for SET in column order and a tenth for WHERE. OR
            // ABORT makes a constraint clash throw and undo this statement.
            return "UPDATE OR ABORT `Customer` SET `id` = ?,`customername` = ?,`address` = ?,`city` = ?,`state` = ?,`mobile` = ?,`email` = ?,`createdtime` = ?,`updatedtime` = ? WHERE `id` = ?";
        }

        @Override
        public void bind(SupportSQLiteStatement stmt, Object object) {
            final Customer value = (Customer) object;
            // The same id fills positions 1 and 10. A customer with id 7 runs SET id = 7 … WHERE
            // id = 7, so update() cannot change a row's id.
            stmt.bindLong(1, value.id);
            if (value.customername == null) {
                stmt.bindNull(2);
            } else {
                stmt.bindString(2, value.customername);
            }
            if (value.address == null) {
                stmt.bindNull(3);
            } else {
                stmt.bindString(3, value.address);
            }
            if (value.city == null) {
                stmt.bindNull(4);
            } else {
                stmt.bindString(4, value.city);
            }
            if (value.state == null) {
                stmt.bindNull(5);
            } else {
                stmt.bindString(5, value.state);
            }
            if (value.mobile == null) {
                stmt.bindNull(6);
            } else {
                stmt.bindString(6, value.mobile);
            }
            if (value.email == null) {
                stmt.bindNull(7);
            } else {
                stmt.bindString(7, value.email);
            }
            if (value.createdtime == null) {
                stmt.bindNull(8);
            } else {
                stmt.bindString(8, value.createdtime);
            }
            if (value.updatedtime == null) {
                stmt.bindNull(9);
            } else {
                stmt.bindString(9, value.updatedtime);
            }
            // This must stay last, because it fills the WHERE placeholder after the nine SET
            // values.
            stmt.bindLong(10, value.id);
        }
    }
}
