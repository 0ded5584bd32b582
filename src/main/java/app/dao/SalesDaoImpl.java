/*
 * Implements the sales data access over Room. Reads build a pooled RoomSQLiteQuery, bind arguments
 * by 1-based index, run it and map each row into a full Sales or a lighter SalesItem, then close
 * the cursor and release the statement in a finally block. Writes wrap one adapter call in a
 * transaction and leave the SQL and field binding to the three adapters built in the constructor,
 * all over the same RoomDatabase. The report methods return an open Cursor of aggregate rows that
 * the caller must read and close.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import com.vp.stock.manager.database.model.Sales;
import com.vp.stock.manager.database.model.SalesItem;

public final class SalesDaoImpl implements SalesDao {
    /**
     * Shared by every query, thread check and transaction in this class; the three adapters are
     * built over this same instance, so reads and writes hit one database.
     */
    public final RoomDatabase database;
    /**
     * Supplies the INSERT used by insert(); its insertAndReturnId result is the value insert()
     * returns.
     */
    public final SalesInsertAdapter insertAdapter;
    /**
     * Supplies the DELETE used by delete(), keyed only on the entity's id.
     */
    public final SalesDeleteAdapter deleteAdapter;
    /**
     * Supplies the UPDATE used by update(), which rewrites every column of the row matched by id.
     */
    public final SalesUpdateAdapter updateAdapter;

    @Override
    public final Sales findById(String id) {
        // The query matches on the id column. If no row matches, the method returns null rather
        // than throwing.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Sales WHERE id = ?", 1);
        // A null id is bound as SQL NULL, and `id = NULL` is never true, so that call finds no row
        // and returns null.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        // Room's check throws when called on the main thread unless the database was built to
        // allow it, so callers must run this off the main thread.
        database.assertNotMainThread();
        Cursor cursor = database.query(statement);
        Sales sales;
        try {
            // Columns are located by name once, before any row is read, so the mapping does not
            // depend on the table's column order; a column missing from the result throws here.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int bcodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bcode");
            int unitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unit");
            int weightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
            int salespriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "salesprice");
            int salesTotalAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "salesTotalAmount");
            int productidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productid");
            int customeridIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customerid");
            int paymenttypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "paymenttype");
            int salestypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "salestype");
            int exchangeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exchange");
            int exchangeWeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exchangeWeight");
            int exchangeAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exchangeAmount");
            int discountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discount");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int salesstatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "salesstatus");
            int createdtimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdtime");
            int updatedtimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedtime");
            int invoiceSalesNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "invoiceSalesNumber");
            // Only the first row is mapped; any further rows with the same id are ignored.
            boolean moveToFirst = cursor.moveToFirst();
            sales = null;
            if (moveToFirst) {
                sales = new Sales();
                sales.id = cursor.getLong(idIndex);
                sales.name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                sales.bcode = cursor.isNull(bcodeIndex) ? null : cursor.getString(bcodeIndex);
                sales.unit = cursor.getDouble(unitIndex);
                sales.weight = cursor.getDouble(weightIndex);
                sales.salesprice = cursor.getDouble(salespriceIndex);
                sales.salesTotalAmount = cursor.getDouble(salesTotalAmountIndex);
                sales.productid = cursor.getLong(productidIndex);
                sales.customerid = cursor.getLong(customeridIndex);
                sales.paymenttype = cursor.isNull(paymenttypeIndex) ? null : cursor.getString(paymenttypeIndex);
                sales.salestype = cursor.getInt(salestypeIndex);
                sales.exchange = cursor.getInt(exchangeIndex);
                sales.exchangeWeight = cursor.getInt(exchangeWeightIndex);
                sales.exchangeAmount = cursor.getInt(exchangeAmountIndex);
                sales.discount = cursor.getDouble(discountIndex);
                sales.description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                sales.salesstatus = cursor.getInt(salesstatusIndex);
                sales.createdtime = cursor.isNull(createdtimeIndex) ? null : cursor.getString(createdtimeIndex);
                sales.updatedtime = cursor.isNull(updatedtimeIndex) ? null : cursor.getString(updatedtimeIndex);
                sales.invoiceSalesNumber = cursor.isNull(invoiceSalesNumberIndex) ? null : cursor.getString(invoiceSalesNumberIndex);
            }
        } finally {
            // Running in finally, this closes the cursor and returns the statement to the pool on
            // success and when mapping throws alike.
            cursor.close();
            statement.release();
        }
        return sales;
    }

    /**
     * Returns the product's sale with the greatest updatedtime, or null when it has none or
     * productId is null. updatedtime is compared as stored; as text the greater string wins, so
     * '9' sorts above '10', and rows with NULL updatedtime come last under DESC.
     */
    @Override
    public final Sales findLatestByProductId(String productId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Sales WHERE Sales.productid = ? ORDER By updatedtime DESC LIMIT 1", 1);
        if (productId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, productId);
        }
        database.assertNotMainThread();
        Cursor cursor = database.query(statement);
        Sales sales;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int bcodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bcode");
            int unitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unit");
            int weightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
            int salespriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "salesprice");
            int salesTotalAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "salesTotalAmount");
            int productidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productid");
            int customeridIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customerid");
            int paymenttypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "paymenttype");
            int salestypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "salestype");
            int exchangeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exchange");
            int exchangeWeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exchangeWeight");
            int exchangeAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exchangeAmount");
            int discountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discount");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int salesstatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "salesstatus");
            int createdtimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdtime");
            int updatedtimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedtime");
            int invoiceSalesNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "invoiceSalesNumber");
            // This mapping is the same as in findById, findByCustomerId and findByInvoiceNumber; a
            // column added to Sales must be read in all four blocks.
            boolean moveToFirst = cursor.moveToFirst();
            sales = null;
            if (moveToFirst) {
                sales = new Sales();
                sales.id = cursor.getLong(idIndex);
                sales.name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                sales.bcode = cursor.isNull(bcodeIndex) ? null : cursor.getString(bcodeIndex);
                sales.unit = cursor.getDouble(unitIndex);
                sales.weight = cursor.getDouble(weightIndex);
                sales.salesprice = cursor.getDouble(salespriceIndex);
                sales.salesTotalAmount = cursor.getDouble(salesTotalAmountIndex);
                sales.productid = cursor.getLong(productidIndex);
                sales.customerid = cursor.getLong(customeridIndex);
                sales.paymenttype = cursor.isNull(paymenttypeIndex) ? null : cursor.getString(paymenttypeIndex);
                sales.salestype = cursor.getInt(salestypeIndex);
                sales.exchange = cursor.getInt(exchangeIndex);
                sales.exchangeWeight = cursor.getInt(exchangeWeightIndex);
                sales.exchangeAmount = cursor.getInt(exchangeAmountIndex);
                sales.discount = cursor.getDouble(discountIndex);
                sales.description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                sales.salesstatus = cursor.getInt(salesstatusIndex);
                sales.createdtime = cursor.isNull(createdtimeIndex) ? null : cursor.getString(createdtimeIndex);
                sales.updatedtime = cursor.isNull(updatedtimeIndex) ? null : cursor.getString(updatedtimeIndex);
                sales.invoiceSalesNumber = cursor.isNull(invoiceSalesNumberIndex) ? null : cursor.getString(invoiceSalesNumberIndex);
            }
        } finally {
            cursor.close();
            statement.release();
        }
        return sales;
    }

    /**
     * If the adapter throws, for example on a conflict under INSERT OR ABORT,
     * setTransactionSuccessful is skipped, endTransaction rolls the insert back and the exception
     * reaches the caller.
     */
    @Override
    public final long insert(Sales sales) {
        database.assertNotMainThread();
        database.beginTransaction();
        long rowId;
        try {
            // Returns the rowid of the inserted row; see the adapter for how an id of 0 is turned
            // into NULL before it is stored.
            rowId = insertAdapter.insertAndReturnId(sales);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return rowId;
    }

    /**
     * Deletes by id only; other fields of the passed Sales play no part, and an id with no row
     * deletes nothing without error.
     */
    @Override
    public final void delete(Sales sales) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            deleteAdapter.handle(sales);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Overwrites every column of the row whose id equals sales.id with the object's values. The
     * row count from handle is discarded, so an id with no row is a silent no-op.
     */
    @Override
    public final void update(Sales sales) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            updateAdapter.handle(sales);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The INNER JOIN drops sales whose customerid has no Customer row, so the list can be shorter
     * than the product's sales. Rows come newest createdtime first, compared as stored.
     */
    @Override
    public final ArrayList<SalesItem> findItemsByProductId(String productId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                "SELECT Sales.id, Sales.name, Sales.invoiceSalesNumber, Sales.bcode, Sales.unit, Sales.salesprice, Sales.productid, Sales.customerid, Sales.paymenttype, Sales.salesstatus, Sales.updatedtime, Customer.customername FROM Sales INNER JOIN Customer ON Sales.customerid = Customer.id WHERE Sales.productid = ? ORDER BY Sales.createdtime DESC", 1);
        if (productId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, productId);
        }
        database.assertNotMainThread();
        Cursor cursor = database.query(statement);
        ArrayList<SalesItem> list;
        try {
            // The list is presized to the row count; no matches, or a null productId, give an
            // empty list rather than null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Values are read by position 0 to 11 in SELECT order, so adding or moving a
                // selected column means renumbering these reads.
                long salesId = cursor.getLong(0);
                String name = cursor.isNull(1) ? null : cursor.getString(1);
                String invoiceSalesNumber = cursor.isNull(2) ? null : cursor.getString(2);
                String bcode = cursor.isNull(3) ? null : cursor.getString(3);
                double unit = cursor.getDouble(4);
                double salesprice = cursor.getDouble(5);
                long productid = cursor.getLong(6);
                long customerid = cursor.getLong(7);
                String paymenttype = cursor.isNull(8) ? null : cursor.getString(8);
                int salesstatus = cursor.getInt(9);
                String updatedtime = cursor.isNull(10) ? null : cursor.getString(10);
                String customername = cursor.isNull(11) ? null : cursor.getString(11);
                // SalesItem takes arguments in a different order from the SELECT list: bcode
                // before unit, customerid before productid, invoiceSalesNumber last. image and
                // imagepath are null because this query does not select them.
                list.add(new SalesItem(salesId, name, bcode, unit, salesprice, customerid, productid, paymenttype, salesstatus, customername, updatedtime, null, null, invoiceSalesNumber));
            }
        } finally {
            cursor.close();
            statement.release();
        }
        return list;
    }

    /**
     * Lists invoiced sales for all customers, highest id first. Both joins are INNER, so a sale
     * appears only when its customer and its product rows both exist. The != '0000' test also
     * drops rows whose invoiceSalesNumber is NULL, since a comparison with NULL is never true.
     */
    @Override
    public final ArrayList<SalesItem> getInvoicedItems() {
        // The query takes no parameters, so it is acquired with 0 bindings and nothing is bound.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                "SELECT Sales.id, Sales.name,Sales.invoiceSalesNumber, Sales.bcode, Sales.unit, Sales.salesprice, Sales.productid, Sales.customerid, Sales.paymenttype, Sales.salesstatus, Sales.updatedtime, Customer.customername, Product.image, Product.imagepath FROM Sales INNER JOIN Customer ON Sales.customerid = Customer.id INNER JOIN Product ON Product.id =Sales.productid WHERE invoiceSalesNumber != '0000' ORDER BY Sales.id DESC", 0);
        database.assertNotMainThread();
        Cursor cursor = database.query(statement);
        ArrayList<SalesItem> list;
        try {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long salesId = cursor.getLong(0);
                String name = cursor.isNull(1) ? null : cursor.getString(1);
                String invoiceSalesNumber = cursor.isNull(2) ? null : cursor.getString(2);
                String bcode = cursor.isNull(3) ? null : cursor.getString(3);
                double unit = cursor.getDouble(4);
                double salesprice = cursor.getDouble(5);
                long productid = cursor.getLong(6);
                long customerid = cursor.getLong(7);
                String paymenttype = cursor.isNull(8) ? null : cursor.getString(8);
                int salesstatus = cursor.getInt(9);
                String updatedtime = cursor.isNull(10) ? null : cursor.getString(10);
                String customername = cursor.isNull(11) ? null : cursor.getString(11);
                // Positions 12 and 13 come from the Product join; a NULL image or path stays null
                // in the SalesItem.
                byte[] image = cursor.isNull(12) ? null : cursor.getBlob(12);
                String imagepath = cursor.isNull(13) ? null : cursor.getString(13);
                list.add(new SalesItem(salesId, name, bcode, unit, salesprice, customerid, productid, paymenttype, salesstatus, customername, updatedtime, image, imagepath, invoiceSalesNumber));
            }
        } finally {
            cursor.close();
            statement.release();
        }
        return list;
    }

    @Override
    public final ArrayList<Sales> findByCustomerId(String customerId) {
        // This returns every sale for one customer id, with no ordering.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Sales WHERE customerid = ?", 1);
        // A null customerId is bound as NULL, matches no row and yields an empty list.
        if (customerId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, customerId);
        }
        database.assertNotMainThread();
        Cursor cursor = database.query(statement);
        ArrayList<Sales> list;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int bcodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bcode");
            int unitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unit");
            int weightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
            int salespriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "salesprice");
            int salesTotalAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "salesTotalAmount");
            int productidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productid");
            int customeridIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customerid");
            int paymenttypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "paymenttype");
            int salestypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "salestype");
            int exchangeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exchange");
            int exchangeWeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exchangeWeight");
            int exchangeAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exchangeAmount");
            int discountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discount");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int salesstatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "salesstatus");
            int createdtimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdtime");
            int updatedtimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedtime");
            int invoiceSalesNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "invoiceSalesNumber");
            // Each row becomes a new Sales; no matches give an empty list rather than null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Sales sales = new Sales();
                sales.id = cursor.getLong(idIndex);
                sales.name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                sales.bcode = cursor.isNull(bcodeIndex) ? null : cursor.getString(bcodeIndex);
                sales.unit = cursor.getDouble(unitIndex);
                sales.weight = cursor.getDouble(weightIndex);
                sales.salesprice = cursor.getDouble(salespriceIndex);
                sales.salesTotalAmount = cursor.getDouble(salesTotalAmountIndex);
                sales.productid = cursor.getLong(productidIndex);
                sales.customerid = cursor.getLong(customeridIndex);
                sales.paymenttype = cursor.isNull(paymenttypeIndex) ? null : cursor.getString(paymenttypeIndex);
                sales.salestype = cursor.getInt(salestypeIndex);
                sales.exchange = cursor.getInt(exchangeIndex);
                sales.exchangeWeight = cursor.getInt(exchangeWeightIndex);
                sales.exchangeAmount = cursor.getInt(exchangeAmountIndex);
                sales.discount = cursor.getDouble(discountIndex);
                sales.description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                sales.salesstatus = cursor.getInt(salesstatusIndex);
                sales.createdtime = cursor.isNull(createdtimeIndex) ? null : cursor.getString(createdtimeIndex);
                sales.updatedtime = cursor.isNull(updatedtimeIndex) ? null : cursor.getString(updatedtimeIndex);
                sales.invoiceSalesNumber = cursor.isNull(invoiceSalesNumberIndex) ? null : cursor.getString(invoiceSalesNumberIndex);
                list.add(sales);
            }
        } finally {
            cursor.close();
            statement.release();
        }
        return list;
    }

    @Override
    public final ArrayList<SalesItem> findInvoicedItemsByCustomerId(String customerId) {
        // Unlike findItemsByProductId, this one filters by customer and also excludes invoiceSalesNumber
        // '0000' and NULL.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                "SELECT Sales.id, Sales.name, Sales.invoiceSalesNumber, Sales.bcode, Sales.unit, Sales.salesprice, Sales.productid, Sales.customerid, Sales.paymenttype, Sales.salesstatus, Sales.updatedtime, Customer.customername FROM Sales INNER JOIN Customer ON Sales.customerid = Customer.id WHERE customerid = ? AND invoiceSalesNumber != '0000' ORDER BY Sales.createdtime DESC", 1);
        // A null customerId is bound as NULL, matches nothing and yields an empty list.
        if (customerId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, customerId);
        }
        database.assertNotMainThread();
        Cursor cursor = database.query(statement);
        ArrayList<SalesItem> list;
        try {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long salesId = cursor.getLong(0);
                String name = cursor.isNull(1) ? null : cursor.getString(1);
                String invoiceSalesNumber = cursor.isNull(2) ? null : cursor.getString(2);
                String bcode = cursor.isNull(3) ? null : cursor.getString(3);
                double unit = cursor.getDouble(4);
                double salesprice = cursor.getDouble(5);
                long productid = cursor.getLong(6);
                long customerid = cursor.getLong(7);
                String paymenttype = cursor.isNull(8) ? null : cursor.getString(8);
                int salesstatus = cursor.getInt(9);
                String updatedtime = cursor.isNull(10) ? null : cursor.getString(10);
                String customername = cursor.isNull(11) ? null : cursor.getString(11);
                // As in findItemsByProductId, the product image fields are not selected and are
                // passed as null.
                list.add(new SalesItem(salesId, name, bcode, unit, salesprice, customerid, productid, paymenttype, salesstatus, customername, updatedtime, null, null, invoiceSalesNumber));
            }
        } finally {
            cursor.close();
            statement.release();
        }
        return list;
    }

    @Override
    public final ArrayList<Sales> findByInvoiceNumber(String invoiceNumber) {
        // This matches on invoiceSalesNumber. Rows are ordered by bcode, which is
        // compared as text if bcode is stored as text.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Sales WHERE invoiceSalesNumber = ? ORDER By bcode DESC", 1);
        // This is the only query here that binds its argument without a null check, so null
        // handling depends on what bindString does with null.
        statement.bindString(1, invoiceNumber);
        database.assertNotMainThread();
        Cursor cursor = database.query(statement);
        ArrayList<Sales> list;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int bcodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bcode");
            int unitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unit");
            int weightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
            int salespriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "salesprice");
            int salesTotalAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "salesTotalAmount");
            int productidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productid");
            int customeridIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customerid");
            int paymenttypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "paymenttype");
            int salestypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "salestype");
            int exchangeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exchange");
            int exchangeWeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exchangeWeight");
            int exchangeAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exchangeAmount");
            int discountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discount");
            int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int salesstatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "salesstatus");
            int createdtimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdtime");
            int updatedtimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedtime");
            int invoiceSalesNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "invoiceSalesNumber");
            list = new ArrayList<>(cursor.getCount());
            // Rows arrive in descending bcode order and the list keeps that order.
            while (cursor.moveToNext()) {
                Sales sales = new Sales();
                sales.id = cursor.getLong(idIndex);
                sales.name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                sales.bcode = cursor.isNull(bcodeIndex) ? null : cursor.getString(bcodeIndex);
                sales.unit = cursor.getDouble(unitIndex);
                sales.weight = cursor.getDouble(weightIndex);
                sales.salesprice = cursor.getDouble(salespriceIndex);
                sales.salesTotalAmount = cursor.getDouble(salesTotalAmountIndex);
                sales.productid = cursor.getLong(productidIndex);
                sales.customerid = cursor.getLong(customeridIndex);
                sales.paymenttype = cursor.isNull(paymenttypeIndex) ? null : cursor.getString(paymenttypeIndex);
                sales.salestype = cursor.getInt(salestypeIndex);
                sales.exchange = cursor.getInt(exchangeIndex);
                sales.exchangeWeight = cursor.getInt(exchangeWeightIndex);
                sales.exchangeAmount = cursor.getInt(exchangeAmountIndex);
                sales.discount = cursor.getDouble(discountIndex);
                sales.description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                sales.salesstatus = cursor.getInt(salesstatusIndex);
                sales.createdtime = cursor.isNull(createdtimeIndex) ? null : cursor.getString(createdtimeIndex);
                sales.updatedtime = cursor.isNull(updatedtimeIndex) ? null : cursor.getString(updatedtimeIndex);
                sales.invoiceSalesNumber = cursor.isNull(invoiceSalesNumberIndex) ? null : cursor.getString(invoiceSalesNumberIndex);
                list.add(sales);
            }
        } finally {
            cursor.close();
            statement.release();
        }
        return list;
    }

    /**
     * Builds the three write adapters over the given database; each adapter supplies its SQL
     * through createQuery and fills it from a Sales through bind.
     */
    public SalesDaoImpl(RoomDatabase database) {
        this.database = database;
        insertAdapter = new SalesInsertAdapter(database);
        deleteAdapter = new SalesDeleteAdapter(database);
        updateAdapter = new SalesUpdateAdapter(database);
    }

    /**
     * Returns an open cursor with one aggregate row: summed unit and summed salesTotalAmount for
     * one product within the date range. The caller owns the cursor and must close it, and no
     * thread check is made here. SUM without GROUP BY still yields one row when nothing matches,
     * with NULL sums and NULL productid.
     */
    @Override
    public final Cursor getSalesSummary(String productId, String startDate, String endDate) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                "SELECT SUM(Sales.unit) AS salesUnit,SUM(Sales.salesTotalAmount) AS salesAmount, Sales.productid FROM Sales WHERE Sales.productid  = ? AND updatedtime BETWEEN ? AND ?", 3);
        if (productId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, productId);
        }
        // The bounds are bound as text and BETWEEN is inclusive at both ends, comparing strings,
        // so they must use the same string format as updatedtime. A null bound makes BETWEEN yield
        // NULL, and no row matches.
        if (startDate == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, startDate);
        }
        if (endDate == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, endDate);
        }
        return database.query(statement);
    }

    /**
     * Totals units over all products for invoiced sales in the inclusive range; the != '0000' test
     * also drops NULL invoice numbers. One row is always returned, with salesUnit NULL when
     * nothing matches. The caller must close the cursor.
     */
    @Override
    public final Cursor getUnitsSoldBetween(String startDate, String endDate) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                "SELECT SUM(Sales.unit) AS salesUnit FROM Sales WHERE updatedtime BETWEEN ? AND ? AND invoiceSalesNumber != '0000'", 2);
        if (startDate == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, startDate);
        }
        if (endDate == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, endDate);
        }
        return database.query(statement);
    }

    /**
     * Returns one row per productid with its unit total and product name. Sales with no Product
     * row are dropped by the INNER JOIN, and unlike getUnitsSoldBetween there is no invoice
     * filter. In this grouped query, ORDER BY createdtime uses the value from one row of each
     * group. The caller must close the cursor.
     */
    @Override
    public final Cursor getUnitsSoldByProductBetween(String startDate, String endDate) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                "SELECT SUM(Sales.unit) AS salesUnit, Product.productname FROM Sales INNER JOIN Product ON Sales.productid = Product.id WHERE Sales.updatedtime BETWEEN ? AND ? GROUP BY productid ORDER BY Sales.createdtime DESC", 2);
        if (startDate == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, startDate);
        }
        if (endDate == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, endDate);
        }
        return database.query(statement);
    }
}
