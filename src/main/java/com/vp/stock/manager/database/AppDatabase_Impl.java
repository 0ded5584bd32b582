/*
 * Implements an Android Room database with ten tables: Customer, Vendor, Product, Purchase, Sales,
 * Stock, ProfitLoss, Expense, SummaryProfitLoss and Invoice. Room calls createOpenHelper when the
 * database is first used. The helper it returns creates, drops, opens and checks the schema
 * through the delegate callbacks. createInvalidationTracker registers the same ten table names so
 * observers hear about writes. Each DAO getter builds its implementation once under a lock and
 * passes it this database, so every DAO shares one open helper and one invalidation tracker.
 * clearAllTables empties every table in one transaction and then compacts the file.
 */
package com.vp.stock.manager.database;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.CustomerDao;
import app.dao.CustomerDaoImpl;
import app.dao.ExpenseDao;
import app.dao.ExpenseDaoImpl;
import app.dao.ProductDao;
import app.dao.InvoiceDao;
import app.dao.InvoiceDaoImpl;
import app.dao.VendorDao;
import app.dao.SalesDao;
import app.dao.ProductDaoImpl;
import app.dao.SummaryProfitLossDao;
import app.dao.ProfitLossDao;
import app.dao.SummaryProfitLossDaoImpl;
import app.dao.ProfitLossDaoImpl;
import app.dao.PurchaseDaoImpl;
import app.dao.SalesDaoImpl;
import app.dao.PurchaseDao;
import app.dao.StockDaoImpl;
import app.dao.StockDao;
import app.dao.VendorDaoImpl;

/**
 * Concrete database that Room instantiates in place of the abstract AppDatabase. It answers each
 * abstract DAO getter with a cached implementation. The same ten table names appear, in the same
 * order, in dropAllTables, createAllTables, onValidateSchema, createInvalidationTracker and
 * clearAllTables, so a table added or renamed in one place must be changed in all five.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Lazily filled DAO cache, one field per DAO, each written only inside a synchronized getter
     * below. The volatile modifier lets the unsynchronized first check in each getter see an
     * instance that another thread has fully built.
     */
    public volatile ProductDaoImpl productDao;
    public volatile ProfitLossDaoImpl profitLossDao;
    public volatile CustomerDaoImpl customerDao;
    public volatile StockDaoImpl stockDao;
    public volatile ExpenseDaoImpl expenseDao;
    public volatile InvoiceDaoImpl invoiceDao;
    public volatile VendorDaoImpl vendorDao;
    /**
     * Holds the SummaryProfitLoss DAO and is returned by getReportDao, so its name differs from
     * the table and interface it serves.
     */
    public volatile SummaryProfitLossDaoImpl reportDao;
    public volatile PurchaseDaoImpl purchaseDao;
    public volatile SalesDaoImpl salesDao;

    /**
     * Builds the SQLite open helper that Room uses for all connections. It wraps the schema
     * delegate in a RoomOpenHelper, then hands the callback to the configured factory. The SQL in
     * createAllTables, the expected TableInfo in onValidateSchema and the identity hash must
     * describe the same schema, or opening fails.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate's argument is the schema version, 3. Room compares it with the version
        // stored in the file to decide whether to create the tables, run migrations, or drop and
        // recreate them through dropAllTables and createAllTables.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            // Used when Room falls back to a destructive migration. It drops all ten tables, and
            // Room then calls createAllTables, so every stored row is lost. IF EXISTS lets it run
            // on a file where some tables were never created.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `Customer`");
                _db.execSQL("DROP TABLE IF EXISTS `Vendor`");
                _db.execSQL("DROP TABLE IF EXISTS `Product`");
                _db.execSQL("DROP TABLE IF EXISTS `Purchase`");
                _db.execSQL("DROP TABLE IF EXISTS `Sales`");
                _db.execSQL("DROP TABLE IF EXISTS `Stock`");
                _db.execSQL("DROP TABLE IF EXISTS `ProfitLoss`");
                _db.execSQL("DROP TABLE IF EXISTS `Expense`");
                _db.execSQL("DROP TABLE IF EXISTS `SummaryProfitLoss`");
                _db.execSQL("DROP TABLE IF EXISTS `Invoice`");
                // Reads the registered callback list each time instead of caching it, so callbacks
                // added in the database builder are seen. An empty or null list simply skips the
                // loop.
                final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        // the callbacks have nothing to do here; each one is only null-checked
                        _callback.getClass();
                    }
                }
            }

            // Runs after createAllTables on a brand-new database file. It does no schema work of
            // its own; table creation has already happened in createAllTables.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        // the callbacks have nothing to do here; each one is only null-checked
                        _callback.getClass();
                    }
                }
            }

            // Runs on every open, after creation or migration has finished. The order matters:
            // mDatabase must be set and the tracker initialised before user callbacks run, so any
            // query a callback makes goes through a database that already tracks table changes.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Publishes the live connection to RoomDatabase, whose other methods read it from
                // this field.
                AppDatabase_Impl.this.mDatabase = _db;
                // Installs the tracking structures on this connection for the tables listed in
                // createInvalidationTracker. Without this step, writes would not reach observers.
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(_db);
                    }
                }
            }

            // Creates the schema for a new file. Each id is INTEGER PRIMARY KEY AUTOINCREMENT, so
            // SQLite never reuses a deleted id. If the last Customer id was 57 and that row is
            // deleted, the next insert still gets 58.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Only the id column is NOT NULL here. Every other Customer column may hold null,
                // which matches the false notNull flags that onValidateSchema expects.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Customer` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `customername` TEXT, `address` TEXT, `city` TEXT, `state` TEXT, `mobile` TEXT, `email` TEXT, `createdtime` TEXT, `updatedtime` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Vendor` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vendorname` TEXT, `address` TEXT, `city` TEXT, `state` TEXT, `mobile` TEXT, `email` TEXT, `createdtime` TEXT, `updatedtime` TEXT)");
                // Only id and price are NOT NULL in Product. Image bytes go into the image BLOB
                // column, next to the separate imagepath TEXT column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Product` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productname` TEXT, `bcode` TEXT, `image` BLOB, `description` TEXT, `color` TEXT, `size` TEXT, `design` TEXT, `type` TEXT, `weight` TEXT, `material` TEXT, `imagepath` TEXT, `price` REAL NOT NULL, `createdtime` TEXT, `updatedtime` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Purchase` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `bcode` TEXT, `unit` REAL NOT NULL, `unitprice` REAL NOT NULL, `purchaseTotalAmount` REAL NOT NULL, `productid` INTEGER NOT NULL, `vendorid` INTEGER NOT NULL, `paymenttype` TEXT, `orderstatus` INTEGER NOT NULL, `createdtime` TEXT, `updatedtime` TEXT, `invoicePurchaseNumber` TEXT)");
                // The Sales table has twenty columns, the widest in the schema. Its count and NOT
                // NULL flags must match the twenty entries built in onValidateSchema, or
                // validation reports a mismatch on every open.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Sales` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `bcode` TEXT, `unit` REAL NOT NULL, `weight` REAL NOT NULL, `salesprice` REAL NOT NULL, `salesTotalAmount` REAL NOT NULL, `productid` INTEGER NOT NULL, `customerid` INTEGER NOT NULL, `paymenttype` TEXT, `salestype` INTEGER NOT NULL, `exchange` INTEGER NOT NULL, `exchangeWeight` INTEGER NOT NULL, `exchangeAmount` INTEGER NOT NULL, `discount` REAL NOT NULL, `description` TEXT, `salesstatus` INTEGER NOT NULL, `createdtime` TEXT, `updatedtime` TEXT, `invoiceSalesNumber` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Stock` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bcode` TEXT, `productid` INTEGER NOT NULL, `unit` REAL NOT NULL, `updatedtime` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ProfitLoss` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `purchasesalesid` INTEGER NOT NULL, `productid` INTEGER NOT NULL, `price` REAL NOT NULL, `unit` REAL NOT NULL, `total` REAL NOT NULL, `type` INTEGER, `openingStock` INTEGER, `closingStock` INTEGER, `createdtime` TEXT, `updatedtime` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Expense` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `category` TEXT, `description` TEXT, `amount` REAL NOT NULL, `inexpences` INTEGER NOT NULL, `paymenttype` TEXT, `inexdate` TEXT, `createdtime` TEXT, `updatedtime` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SummaryProfitLoss` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productid` INTEGER NOT NULL, `productName` TEXT, `purchaseUnit` REAL NOT NULL, `salesUnit` REAL NOT NULL, `purchaseAmount` REAL NOT NULL, `salesAmount` REAL NOT NULL, `openingStock` REAL, `closingStock` REAL, `createdtime` TEXT, `updatedtime` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Invoice` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `invoiceNumber` TEXT, `name` TEXT, `type` INTEGER NOT NULL, `itemCount` INTEGER NOT NULL, `amount` REAL NOT NULL, `createdtime` TEXT, `updatedtime` TEXT)");
                // Room's bookkeeping table. It is created alongside the entity tables, so a new
                // file already carries the hash that later opens compare against.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here is the same string passed as the first hash argument
                // below; Room compares the two on open to detect a schema mismatch. INSERT OR
                // REPLACE on a fixed key keeps exactly one row, even if this runs again.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'df36120c4a3cecd913f842b831fb97ef')");
            }

            // Left empty. Room calls it after migrations finish, and this schema has no FTS tables
            // or views whose triggers would need rebuilding.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Runs before any Migration. Dropping FTS sync triggers first keeps a migration from
            // tripping over them; with no FTS tables in this schema, it finds nothing to drop.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Checks each of the ten tables in turn against the columns the entities require. It
            // stops at the first table that differs and returns a failure naming that table, with
            // the expected and found descriptions; Room then refuses to open the database. Only
            // when all ten match does it reach the final success result.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The map capacity equals the number of columns put into it: nine for Customer. In
                // each Column, the boolean is the NOT NULL flag and the integer is the primary-key
                // position, where 1 marks id as the first key column and 0 means not part of the
                // key.
                final HashMap<String, TableInfo.Column> _columnsCustomer = new HashMap<String, TableInfo.Column>(9);
                _columnsCustomer.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCustomer.put("customername", new TableInfo.Column("customername", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCustomer.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCustomer.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCustomer.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCustomer.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCustomer.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCustomer.put("createdtime", new TableInfo.Column("createdtime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCustomer.put("updatedtime", new TableInfo.Column("updatedtime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty sets state that the entity declares no foreign keys and no indices.
                // Declaring one on the entity later needs a matching entry here and in the CREATE
                // statement.
                final HashSet _foreignKeysCustomer = new HashSet(0);
                final HashSet _indicesCustomer = new HashSet(0);
                final TableInfo _infoCustomer = new TableInfo("Customer", _columnsCustomer, _foreignKeysCustomer, _indicesCustomer);
                // Reads the live table definition from the open file, so the comparison reflects
                // what earlier versions actually created, not what createAllTables would create
                // now.
                final TableInfo _existingCustomer = TableInfo.read(_db, "Customer");
                // The comparison covers column names, types, nullability and primary-key
                // positions. A Customer file whose mobile column was declared NOT NULL would fail
                // here, even though the column name matches.
                if (!_infoCustomer.equals(_existingCustomer)) {
                    return new RoomOpenHelper.ValidationResult(false, "Customer(com.vp.stock.manager.database.model.Customer).\n"
                            + " Expected:\n" + _infoCustomer + "\n"
                            + " Found:\n" + _existingCustomer);
                }
                final HashMap<String, TableInfo.Column> _columnsVendor = new HashMap<String, TableInfo.Column>(9);
                _columnsVendor.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVendor.put("vendorname", new TableInfo.Column("vendorname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVendor.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVendor.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVendor.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVendor.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVendor.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVendor.put("createdtime", new TableInfo.Column("createdtime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsVendor.put("updatedtime", new TableInfo.Column("updatedtime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet _foreignKeysVendor = new HashSet(0);
                final HashSet _indicesVendor = new HashSet(0);
                final TableInfo _infoVendor = new TableInfo("Vendor", _columnsVendor, _foreignKeysVendor, _indicesVendor);
                final TableInfo _existingVendor = TableInfo.read(_db, "Vendor");
                if (!_infoVendor.equals(_existingVendor)) {
                    return new RoomOpenHelper.ValidationResult(false, "Vendor(com.vp.stock.manager.database.model.Vendor).\n"
                            + " Expected:\n" + _infoVendor + "\n"
                            + " Found:\n" + _existingVendor);
                }
                // Product expects fifteen columns, and only id and price are flagged NOT NULL,
                // matching the two NOT NULL clauses in the Product CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsProduct = new HashMap<String, TableInfo.Column>(15);
                _columnsProduct.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("productname", new TableInfo.Column("productname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("bcode", new TableInfo.Column("bcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("image", new TableInfo.Column("image", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("size", new TableInfo.Column("size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("design", new TableInfo.Column("design", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("weight", new TableInfo.Column("weight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("material", new TableInfo.Column("material", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("imagepath", new TableInfo.Column("imagepath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("price", new TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("createdtime", new TableInfo.Column("createdtime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProduct.put("updatedtime", new TableInfo.Column("updatedtime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet _foreignKeysProduct = new HashSet(0);
                final HashSet _indicesProduct = new HashSet(0);
                final TableInfo _infoProduct = new TableInfo("Product", _columnsProduct, _foreignKeysProduct, _indicesProduct);
                final TableInfo _existingProduct = TableInfo.read(_db, "Product");
                if (!_infoProduct.equals(_existingProduct)) {
                    return new RoomOpenHelper.ValidationResult(false, "Product(com.vp.stock.manager.database.model.Product).\n"
                            + " Expected:\n" + _infoProduct + "\n"
                            + " Found:\n" + _existingProduct);
                }
                final HashMap<String, TableInfo.Column> _columnsPurchase = new HashMap<String, TableInfo.Column>(13);
                _columnsPurchase.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPurchase.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPurchase.put("bcode", new TableInfo.Column("bcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPurchase.put("unit", new TableInfo.Column("unit", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPurchase.put("unitprice", new TableInfo.Column("unitprice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPurchase.put("purchaseTotalAmount", new TableInfo.Column("purchaseTotalAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPurchase.put("productid", new TableInfo.Column("productid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPurchase.put("vendorid", new TableInfo.Column("vendorid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPurchase.put("paymenttype", new TableInfo.Column("paymenttype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPurchase.put("orderstatus", new TableInfo.Column("orderstatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPurchase.put("createdtime", new TableInfo.Column("createdtime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPurchase.put("updatedtime", new TableInfo.Column("updatedtime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPurchase.put("invoicePurchaseNumber", new TableInfo.Column("invoicePurchaseNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet _foreignKeysPurchase = new HashSet(0);
                final HashSet _indicesPurchase = new HashSet(0);
                final TableInfo _infoPurchase = new TableInfo("Purchase", _columnsPurchase, _foreignKeysPurchase, _indicesPurchase);
                final TableInfo _existingPurchase = TableInfo.read(_db, "Purchase");
                if (!_infoPurchase.equals(_existingPurchase)) {
                    return new RoomOpenHelper.ValidationResult(false, "Purchase(com.vp.stock.manager.database.model.Purchase).\n"
                            + " Expected:\n" + _infoPurchase + "\n"
                            + " Found:\n" + _existingPurchase);
                }
                // Sales expects twenty columns. exchange, exchangeWeight and exchangeAmount are
                // INTEGER here, as in the CREATE statement, so a change to REAL in one place alone
                // fails validation.
                final HashMap<String, TableInfo.Column> _columnsSales = new HashMap<String, TableInfo.Column>(20);
                _columnsSales.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSales.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSales.put("bcode", new TableInfo.Column("bcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSales.put("unit", new TableInfo.Column("unit", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSales.put("weight", new TableInfo.Column("weight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSales.put("salesprice", new TableInfo.Column("salesprice", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSales.put("salesTotalAmount", new TableInfo.Column("salesTotalAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSales.put("productid", new TableInfo.Column("productid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSales.put("customerid", new TableInfo.Column("customerid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSales.put("paymenttype", new TableInfo.Column("paymenttype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSales.put("salestype", new TableInfo.Column("salestype", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSales.put("exchange", new TableInfo.Column("exchange", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSales.put("exchangeWeight", new TableInfo.Column("exchangeWeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSales.put("exchangeAmount", new TableInfo.Column("exchangeAmount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSales.put("discount", new TableInfo.Column("discount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSales.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSales.put("salesstatus", new TableInfo.Column("salesstatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSales.put("createdtime", new TableInfo.Column("createdtime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSales.put("updatedtime", new TableInfo.Column("updatedtime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSales.put("invoiceSalesNumber", new TableInfo.Column("invoiceSalesNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet _foreignKeysSales = new HashSet(0);
                final HashSet _indicesSales = new HashSet(0);
                final TableInfo _infoSales = new TableInfo("Sales", _columnsSales, _foreignKeysSales, _indicesSales);
                final TableInfo _existingSales = TableInfo.read(_db, "Sales");
                if (!_infoSales.equals(_existingSales)) {
                    return new RoomOpenHelper.ValidationResult(false, "Sales(com.vp.stock.manager.database.model.Sales).\n"
                            + " Expected:\n" + _infoSales + "\n"
                            + " Found:\n" + _existingSales);
                }
                final HashMap<String, TableInfo.Column> _columnsStock = new HashMap<String, TableInfo.Column>(5);
                _columnsStock.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStock.put("bcode", new TableInfo.Column("bcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStock.put("productid", new TableInfo.Column("productid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStock.put("unit", new TableInfo.Column("unit", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStock.put("updatedtime", new TableInfo.Column("updatedtime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet _foreignKeysStock = new HashSet(0);
                final HashSet _indicesStock = new HashSet(0);
                final TableInfo _infoStock = new TableInfo("Stock", _columnsStock, _foreignKeysStock, _indicesStock);
                final TableInfo _existingStock = TableInfo.read(_db, "Stock");
                if (!_infoStock.equals(_existingStock)) {
                    return new RoomOpenHelper.ValidationResult(false, "Stock(com.vp.stock.manager.database.model.Stock).\n"
                            + " Expected:\n" + _infoStock + "\n"
                            + " Found:\n" + _existingStock);
                }
                final HashMap<String, TableInfo.Column> _columnsProfitLoss = new HashMap<String, TableInfo.Column>(11);
                _columnsProfitLoss.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfitLoss.put("purchasesalesid", new TableInfo.Column("purchasesalesid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfitLoss.put("productid", new TableInfo.Column("productid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfitLoss.put("price", new TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfitLoss.put("unit", new TableInfo.Column("unit", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfitLoss.put("total", new TableInfo.Column("total", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfitLoss.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfitLoss.put("openingStock", new TableInfo.Column("openingStock", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfitLoss.put("closingStock", new TableInfo.Column("closingStock", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfitLoss.put("createdtime", new TableInfo.Column("createdtime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsProfitLoss.put("updatedtime", new TableInfo.Column("updatedtime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet _foreignKeysProfitLoss = new HashSet(0);
                final HashSet _indicesProfitLoss = new HashSet(0);
                final TableInfo _infoProfitLoss = new TableInfo("ProfitLoss", _columnsProfitLoss, _foreignKeysProfitLoss, _indicesProfitLoss);
                final TableInfo _existingProfitLoss = TableInfo.read(_db, "ProfitLoss");
                if (!_infoProfitLoss.equals(_existingProfitLoss)) {
                    return new RoomOpenHelper.ValidationResult(false, "ProfitLoss(com.vp.stock.manager.database.model.ProfitLoss).\n"
                            + " Expected:\n" + _infoProfitLoss + "\n"
                            + " Found:\n" + _existingProfitLoss);
                }
                final HashMap<String, TableInfo.Column> _columnsExpense = new HashMap<String, TableInfo.Column>(10);
                _columnsExpense.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExpense.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExpense.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExpense.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExpense.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExpense.put("inexpences", new TableInfo.Column("inexpences", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExpense.put("paymenttype", new TableInfo.Column("paymenttype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExpense.put("inexdate", new TableInfo.Column("inexdate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExpense.put("createdtime", new TableInfo.Column("createdtime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsExpense.put("updatedtime", new TableInfo.Column("updatedtime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet _foreignKeysExpense = new HashSet(0);
                final HashSet _indicesExpense = new HashSet(0);
                final TableInfo _infoExpense = new TableInfo("Expense", _columnsExpense, _foreignKeysExpense, _indicesExpense);
                final TableInfo _existingExpense = TableInfo.read(_db, "Expense");
                if (!_infoExpense.equals(_existingExpense)) {
                    return new RoomOpenHelper.ValidationResult(false, "Expense(com.vp.stock.manager.database.model.Expense).\n"
                            + " Expected:\n" + _infoExpense + "\n"
                            + " Found:\n" + _existingExpense);
                }
                final HashMap<String, TableInfo.Column> _columnsSummaryProfitLoss = new HashMap<String, TableInfo.Column>(11);
                _columnsSummaryProfitLoss.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSummaryProfitLoss.put("productid", new TableInfo.Column("productid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSummaryProfitLoss.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSummaryProfitLoss.put("purchaseUnit", new TableInfo.Column("purchaseUnit", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSummaryProfitLoss.put("salesUnit", new TableInfo.Column("salesUnit", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSummaryProfitLoss.put("purchaseAmount", new TableInfo.Column("purchaseAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSummaryProfitLoss.put("salesAmount", new TableInfo.Column("salesAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSummaryProfitLoss.put("openingStock", new TableInfo.Column("openingStock", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSummaryProfitLoss.put("closingStock", new TableInfo.Column("closingStock", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSummaryProfitLoss.put("createdtime", new TableInfo.Column("createdtime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSummaryProfitLoss.put("updatedtime", new TableInfo.Column("updatedtime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet _foreignKeysSummaryProfitLoss = new HashSet(0);
                final HashSet _indicesSummaryProfitLoss = new HashSet(0);
                final TableInfo _infoSummaryProfitLoss = new TableInfo("SummaryProfitLoss", _columnsSummaryProfitLoss, _foreignKeysSummaryProfitLoss, _indicesSummaryProfitLoss);
                final TableInfo _existingSummaryProfitLoss = TableInfo.read(_db, "SummaryProfitLoss");
                if (!_infoSummaryProfitLoss.equals(_existingSummaryProfitLoss)) {
                    return new RoomOpenHelper.ValidationResult(false, "SummaryProfitLoss(com.vp.stock.manager.database.model.SummaryProfitLoss).\n"
                            + " Expected:\n" + _infoSummaryProfitLoss + "\n"
                            + " Found:\n" + _existingSummaryProfitLoss);
                }
                final HashMap<String, TableInfo.Column> _columnsInvoice = new HashMap<String, TableInfo.Column>(8);
                _columnsInvoice.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInvoice.put("invoiceNumber", new TableInfo.Column("invoiceNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInvoice.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInvoice.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInvoice.put("itemCount", new TableInfo.Column("itemCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInvoice.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInvoice.put("createdtime", new TableInfo.Column("createdtime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsInvoice.put("updatedtime", new TableInfo.Column("updatedtime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet _foreignKeysInvoice = new HashSet(0);
                final HashSet _indicesInvoice = new HashSet(0);
                final TableInfo _infoInvoice = new TableInfo("Invoice", _columnsInvoice, _foreignKeysInvoice, _indicesInvoice);
                final TableInfo _existingInvoice = TableInfo.read(_db, "Invoice");
                if (!_infoInvoice.equals(_existingInvoice)) {
                    return new RoomOpenHelper.ValidationResult(false, "Invoice(com.vp.stock.manager.database.model.Invoice).\n"
                            + " Expected:\n" + _infoInvoice + "\n"
                            + " Found:\n" + _existingInvoice);
                }
                // Reached only after all ten tables have passed, in the order Customer through
                // Invoice. The null message is used only when validation succeeds.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "df36120c4a3cecd913f842b831fb97ef", "25d41fd1ecc19e0bea260ba2762d714d");
        // The builder supplies the context and file name. A null name is how
        // SupportSQLiteOpenHelper is asked for an in-memory database, so a null here still yields
        // a working helper.
        final Context _context = config.context;
        final String _name = config.name;
        // Checked before building the configuration, because the SQLite configuration builder
        // needs a context to locate the database file.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // Passes the RoomOpenHelper as the SQLite callback. From then on the create, upgrade and
        // open events of the underlying helper are routed into the delegate methods above.
        // noBackupDirectory(false) keeps the file in the normal databases directory.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context)
                .name(_name)
                .callback(_openCallback)
                .noBackupDirectory(false)
                .build();
        // Delegates construction to whichever factory the builder configured, so the same schema
        // callbacks work with any SupportSQLiteOpenHelper implementation.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Builds the tracker that turns writes into change notifications for observers of these
     * tables.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap _shadowTablesMap = new HashMap(0);
        final HashMap _viewTables = new HashMap(0);
        // Both maps are empty because no table is an FTS shadow table and no view is declared. The
        // ten names must match the created tables exactly; a table left off this list would change
        // without observers being told.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Customer","Vendor","Product","Purchase","Sales","Stock","ProfitLoss","Expense","SummaryProfitLoss","Invoice");
    }

    /**
     * Deletes every row in all ten tables while keeping the tables themselves. DELETE does not
     * reset AUTOINCREMENT counters, so ids keep rising after a clear rather than starting again
     * from 1.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the builder allowed main-thread queries,
        // because the deletes and the VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // All ten deletes run in one transaction, so a failure part way through rolls back every
        // table rather than leaving some cleared and others not.
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Customer`");
            _db.execSQL("DELETE FROM `Vendor`");
            _db.execSQL("DELETE FROM `Product`");
            _db.execSQL("DELETE FROM `Purchase`");
            _db.execSQL("DELETE FROM `Sales`");
            _db.execSQL("DELETE FROM `Stock`");
            _db.execSQL("DELETE FROM `ProfitLoss`");
            _db.execSQL("DELETE FROM `Expense`");
            _db.execSQL("DELETE FROM `SummaryProfitLoss`");
            _db.execSQL("DELETE FROM `Invoice`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If clearAllTables was called from within an
            // outer transaction, endTransaction leaves that outer one open, this check fails and
            // compaction is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Maps each of the ten DAO interfaces to an empty list, declaring that none of them needs a
     * type converter. Room checks converters supplied to the builder against this map.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ProductDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ProfitLossDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CustomerDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(StockDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ExpenseDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(InvoiceDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(VendorDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SummaryProfitLossDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(PurchaseDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SalesDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    /**
     * Returns an empty set because no auto-migration here needs a spec class. The builder's map of
     * provided specs is checked against it.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * No auto-migrations exist, so the incoming spec map goes unused and an empty list is
     * returned. Any upgrade must come from migrations added to the builder or from the destructive
     * fallback.
     */
    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    /**
     * Double-checked lazy creation, the same pattern used by all ten DAO getters. The first check
     * skips the lock once the instance exists, the lock keeps two threads from each building one,
     * and the second check inside catches a thread that won the race.
     */
    @Override
    public InvoiceDao getInvoiceDao() {
        // Fast path that runs without a lock. It is correct only because invoiceDao is volatile
        // and is assigned just once, from inside the lock.
        if (invoiceDao != null) {
            return invoiceDao;
        } else {
            // Locks on the database object, the same monitor every other DAO getter uses, so
            // concurrent first calls for different DAOs briefly wait on each other.
            synchronized(this) {
                // Re-checked under the lock. Two threads can both see null above; only the first
                // to enter builds the DAO, and the second returns that same instance.
                if(invoiceDao == null) {
                    invoiceDao = new InvoiceDaoImpl(this);
                }
                return invoiceDao;
            }
        }
    }

    @Override
    public ProductDao getProductDao() {
        if (productDao != null) {
            return productDao;
        } else {
            synchronized(this) {
                if(productDao == null) {
                    productDao = new ProductDaoImpl(this);
                }
                return productDao;
            }
        }
    }

    @Override
    public StockDao getStockDao() {
        if (stockDao != null) {
            return stockDao;
        } else {
            synchronized(this) {
                if(stockDao == null) {
                    stockDao = new StockDaoImpl(this);
                }
                return stockDao;
            }
        }
    }

    @Override
    public PurchaseDao getPurchaseDao() {
        if (purchaseDao != null) {
            return purchaseDao;
        } else {
            synchronized(this) {
                if(purchaseDao == null) {
                    purchaseDao = new PurchaseDaoImpl(this);
                }
                return purchaseDao;
            }
        }
    }

    @Override
    public SalesDao getSalesDao() {
        if (salesDao != null) {
            return salesDao;
        } else {
            synchronized(this) {
                if(salesDao == null) {
                    salesDao = new SalesDaoImpl(this);
                }
                return salesDao;
            }
        }
    }

    /**
     * Interface and field names differ here: getReportDao returns the SummaryProfitLoss DAO,
     * cached in reportDao, using the same locking as the other getters.
     */
    @Override
    public SummaryProfitLossDao getReportDao() {
        if (reportDao != null) {
            return reportDao;
        } else {
            synchronized(this) {
                if(reportDao == null) {
                    reportDao = new SummaryProfitLossDaoImpl(this);
                }
                return reportDao;
            }
        }
    }

    /**
     * Returns the single ProfitLoss DAO for this database, built on first call. Later calls return
     * it without taking the lock.
     */
    @Override
    public ProfitLossDao getProfitLossDao() {
        if (profitLossDao != null) {
            return profitLossDao;
        } else {
            synchronized(this) {
                if(profitLossDao == null) {
                    profitLossDao = new ProfitLossDaoImpl(this);
                }
                return profitLossDao;
            }
        }
    }

    @Override
    public CustomerDao getCustomerDao() {
        if (customerDao != null) {
            return customerDao;
        } else {
            synchronized(this) {
                if(customerDao == null) {
                    customerDao = new CustomerDaoImpl(this);
                }
                return customerDao;
            }
        }
    }

    @Override
    public ExpenseDao getExpenseDao() {
        if (expenseDao != null) {
            return expenseDao;
        } else {
            synchronized(this) {
                if(expenseDao == null) {
                    expenseDao = new ExpenseDaoImpl(this);
                }
                return expenseDao;
            }
        }
    }

    /**
     * The last of the ten lazy getters. Each DAO is constructed with this database, so its queries
     * share the open helper and invalidation tracker set up above.
     */
    @Override
    public VendorDao getVendorDao() {
        if (vendorDao != null) {
            return vendorDao;
        } else {
            synchronized(this) {
                if(vendorDao == null) {
                    vendorDao = new VendorDaoImpl(this);
                }
                return vendorDao;
            }
        }
    }
}
