/*
 * Implements StockDao on Room. insert, update and delete each run one adapter statement inside
 * their own transaction. Each read binds its parameters into a pooled RoomSQLiteQuery, reads the
 * cursor, and closes the cursor and releases the statement in finally, even when reading throws.
 * findByProductIdAndBarcode maps Stock columns by name, while the two joined list queries share
 * queryItems, which maps them by position. Every method asserts it is off the main thread, so
 * callers must run it from a background thread.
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

import com.vp.stock.manager.database.model.Stock;
import com.vp.stock.manager.database.model.StockItem;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StockDaoImpl implements StockDao {
    public final RoomDatabase __db;

    // The three adapters are built once in the constructor and shared by every call of this DAO.
    public final InsertAdapter __insertAdapterOfStock;

    public final DeleteAdapter __deleteAdapterOfStock;

    public final UpdateAdapter __updateAdapterOfStock;

    public StockDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfStock = new InsertAdapter(__db);
        this.__deleteAdapterOfStock = new DeleteAdapter(__db);
        this.__updateAdapterOfStock = new UpdateAdapter(__db);
    }

    @Override
    public void insert(Stock stock) {
        // Room's check throws when called on the main thread, unless the database was built to
        // allow main-thread queries.
        this.__db.assertNotMainThread();
        // If the insert throws, endTransaction runs without setTransactionSuccessful and the write
        // is rolled back.
        this.__db.beginTransaction();
        try {
            this.__insertAdapterOfStock.insert(stock);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(Stock stock) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // Matches on id only, so a Stock whose id has no row changes nothing and raises no
            // error.
            this.__updateAdapterOfStock.handle(stock);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(Stock stock) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // Only the id is used; the other fields of the passed Stock are ignored.
            this.__deleteAdapterOfStock.handle(stock);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // The stock row of one product: its id and its barcode must both match.
    @Override
    public Stock findByProductIdAndBarcode(String productId, String barcode) {
        final String _sql = "SELECT * FROM Stock WHERE productid = ? AND bcode = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // A null argument binds SQL NULL, and = NULL never matches, so a null productId or barcode
        // always yields null.
        if (productId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, productId);
        }
        if (barcode == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, barcode);
        }
        this.__db.assertNotMainThread();
        final Cursor _cursor = this.__db.query(_statement);
        try {
            // Looking columns up by name keeps SELECT * independent of the table's column order; a
            // missing column throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBcode = CursorUtil.getColumnIndexOrThrow(_cursor, "bcode");
            final int _cursorIndexOfProductid = CursorUtil.getColumnIndexOrThrow(_cursor, "productid");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
            final int _cursorIndexOfUpdatedtime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedtime");
            final Stock _result;
            // Only the first matching row is read and any further matches are ignored. No match
            // returns null, which ProductSummaryUpdate turns into a closing stock of 0.0.
            if (_cursor.moveToFirst()) {
                _result = new Stock();
                _result.id = _cursor.getLong(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfBcode)) {
                    _result.bcode = null;
                } else {
                    _result.bcode = _cursor.getString(_cursorIndexOfBcode);
                }
                _result.productid = _cursor.getLong(_cursorIndexOfProductid);
                _result.unit = _cursor.getDouble(_cursorIndexOfUnit);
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

    // Products whose units on hand are at or below the given limit.
    @Override
    public ArrayList<StockItem> findByUnitAtMost(String maxUnit) {
        // The inner join leaves out stock rows whose productid has no Product row.
        final String _sql = "SELECT Stock.productid, Stock.bcode, Stock.unit, Product.productname, Product.image, Product.imagepath FROM Stock INNER JOIN Product ON Product.id = Stock.productid WHERE Stock.unit <= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (maxUnit == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, maxUnit);
        }
        return queryItems(_statement);
    }

    @Override
    public ArrayList<StockItem> getAllItems() {
        final String _sql = "SELECT Stock.productid, Stock.bcode, Stock.unit, Product.productname, Product.image, Product.imagepath FROM Stock INNER JOIN Product ON Product.id = Stock.productid";
        // The query has no placeholders, so the statement is acquired with an argument count of 0.
        return queryItems(RoomSQLiteQuery.acquire(_sql, 0));
    }

    // Reads the six columns of the two queries above by position.
    private ArrayList<StockItem> queryItems(RoomSQLiteQuery _statement) {
        // queryItems closes the cursor and releases the statement it is given, so callers must not
        // reuse that statement afterwards. Indexes 0 to 5 follow the select-list order of both
        // queries, and reordering either list breaks the mapping.
        this.__db.assertNotMainThread();
        final Cursor _cursor = this.__db.query(_statement);
        try {
            // The list is sized from the row count; no rows give an empty list, never null.
            final ArrayList<StockItem> _result = new ArrayList<StockItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final StockItem _item = new StockItem();
                _item.productID = _cursor.getLong(0);
                _item.bCode = _cursor.isNull(1) ? null : _cursor.getString(1);
                _item.stockCount = _cursor.getDouble(2);
                _item.productName = _cursor.isNull(3) ? null : _cursor.getString(3);
                _item.image = _cursor.isNull(4) ? null : _cursor.getBlob(4);
                _item.imagePath = _cursor.isNull(5) ? null : _cursor.getString(5);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public static final class InsertAdapter extends EntityInsertionAdapter {
        public InsertAdapter(RoomDatabase __db) {
            super(__db);
        }

        @Override
        public String createQuery() {
            // nullif turns an id of 0 into NULL, while any other id is stored as given;
            // DatabaseHelper.saveStock only inserts when id is not above 0. OR ABORT makes a
            // constraint violation throw, which skips setTransactionSuccessful in insert.
            return "INSERT OR ABORT INTO `Stock` (`id`,`bcode`,`productid`,`unit`,`updatedtime`) VALUES (nullif(?, 0),?,?,?,?)";
        }

        @Override
        public void bind(SupportSQLiteStatement stmt, Object object) {
            bindStock(stmt, (Stock) object);
        }
    }

    public static final class DeleteAdapter extends EntityDeletionOrUpdateAdapter {
        public DeleteAdapter(RoomDatabase __db) {
            super(__db);
        }

        @Override
        public String createQuery() {
            return "DELETE FROM `Stock` WHERE `id` = ?";
        }

        @Override
        public void bind(SupportSQLiteStatement stmt, Object object) {
            stmt.bindLong(1, ((Stock) object).id);
        }
    }

    public static final class UpdateAdapter extends EntityDeletionOrUpdateAdapter {
        public UpdateAdapter(RoomDatabase __db) {
            super(__db);
        }

        @Override
        public String createQuery() {
            // The SET list reuses bindStock's five parameters, id included, and parameter 6 is the
            // WHERE id. Both carry the same value, so an update never moves a row to another id.
            return "UPDATE OR ABORT `Stock` SET `id` = ?,`bcode` = ?,`productid` = ?,`unit` = ?,`updatedtime` = ? WHERE `id` = ?";
        }

        @Override
        public void bind(SupportSQLiteStatement stmt, Object object) {
            final Stock value = (Stock) object;
            bindStock(stmt, value);
            stmt.bindLong(6, value.id);
        }
    }

    // Binds the five columns in table order, id first.
    static void bindStock(SupportSQLiteStatement stmt, Stock value) {
        // Shared by InsertAdapter and UpdateAdapter, so both statements keep this order; a null
        // bcode or updatedtime is bound as SQL NULL.
        stmt.bindLong(1, value.id);
        if (value.bcode == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.bcode);
        }
        stmt.bindLong(3, value.productid);
        stmt.bindDouble(4, value.unit);
        if (value.updatedtime == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.updatedtime);
        }
    }
}
