package com.vp.stock.manager.database;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.dao.CustomerDao;
import dao.CustomerDao_Impl;
import dao.ExpenseDao;
import dao.ExpenseDao_Impl;
import dao.InvoiceDao;
import dao.InvoiceDao_Impl;
import app.dao.ProductDao;
import dao.ProductDao_Impl;
import dao.PurchaseDao;
import dao.PurchaseDao_Impl;
import dao.ReportDao;
import dao.ReportDao_Impl;
import app.dao.SalesDao;
import dao.SalesDao_Impl;
import dao.SettingsDao;
import dao.SettingsDao_Impl;
import dao.StockDao;
import dao.StockDao_Impl;
import app.dao.VendorDao;
import dao.VendorDao_Impl;

import u2.l_2;
import u2.q;

/**
 * Room database implementation for ten entity tables. It builds the open helper with create, drop,
 * open and validation steps, and lazily creates one DAO instance per type.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field is volatile so the unlocked first read in its getter sees a fully constructed
     * instance published by another thread.
     */
    public volatile ProductDao_Impl productDao;
    public volatile SettingsDao_Impl settingsDao;
    public volatile CustomerDao_Impl customerDao;
    public volatile StockDao_Impl stockDao;
    public volatile ExpenseDao_Impl expenseDao;
    public volatile InvoiceDao_Impl invoiceDao;
    public volatile VendorDao_Impl vendorDao;
    public volatile ReportDao_Impl reportDao;
    public volatile PurchaseDao_Impl purchaseDao;
    public volatile SalesDao_Impl salesDao;

    @Override
    public y2.c_2 e(u2.d_2 config) {
        // The 3 passed here is the schema version that the create, drop and validate steps below
        // describe. Changing any table definition means changing this number and both hash strings
        // passed after the callback.
        u2.r_2 _openCallback = new u2.r_2(config, new u2.r_2.a_2(3) {
            @Override
            public void b(z2.a_2 _db) {
                // Drops every entity table, in the same set that the create step makes. This
                // allows a destructive rebuild to start from nothing; if a table were left out
                // here, its later CREATE IF NOT EXISTS would keep the old shape.
                _db.l("DROP TABLE IF EXISTS `Customer`");
                _db.l("DROP TABLE IF EXISTS `Vendor`");
                _db.l("DROP TABLE IF EXISTS `Product`");
                _db.l("DROP TABLE IF EXISTS `Purchase`");
                _db.l("DROP TABLE IF EXISTS `Sales`");
                _db.l("DROP TABLE IF EXISTS `Stock`");
                _db.l("DROP TABLE IF EXISTS `ProfitLoss`");
                _db.l("DROP TABLE IF EXISTS `Expense`");
                _db.l("DROP TABLE IF EXISTS `SummaryProfitLoss`");
                _db.l("DROP TABLE IF EXISTS `Invoice`");
                // The callbacks are read from the field at call time, so callbacks registered
                // after construction are still seen. A null list means none were registered.
                final List<? extends q.b_2> _callbacks = AppDatabase_Impl.this.f;
                if (_callbacks != null) {
                    for (q.b_2 _callback : _callbacks) {
                        // the callbacks have nothing to do here; each one is only null-checked
                        _callback.getClass();
                    }
                }
            }

            @Override
            public void c() {
                final List<? extends q.b_2> _callbacks = AppDatabase_Impl.this.f;
                if (_callbacks != null) {
                    for (q.b_2 _callback : _callbacks) {
                        // the callbacks have nothing to do here; each one is only null-checked
                        _callback.getClass();
                    }
                }
            }

            @Override
            public void d(z2.a_2 _db) {
                // The open database is stored on the instance before anything else runs, so code
                // reached from the calls below can already use it.
                AppDatabase_Impl.this.a = _db;
                // This runs before the user callbacks, so their open hook sees a database that the
                // base class has already set up.
                AppDatabase_Impl.this.k(_db);
                final List<? extends q.b_2> _callbacks = AppDatabase_Impl.this.f;
                if (_callbacks != null) {
                    for (q.b_2 _callback : _callbacks) {
                        // Unlike the create and destructive paths, the open path does invoke each
                        // callback with the database.
                        _callback.a(_db);
                    }
                }
            }

            @Override
            public void a(z2.a_2 _db) {
                // Every statement uses IF NOT EXISTS, so running this on a file that already has
                // some tables adds only the missing ones. Each column list must match the expected
                // columns in the validation step, or opening fails validation.
                _db.l("CREATE TABLE IF NOT EXISTS `Customer` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `customername` TEXT, `address` TEXT, `city` TEXT, `state` TEXT, `mobile` TEXT, `email` TEXT, `createdtime` TEXT, `updatedtime` TEXT)");
                _db.l("CREATE TABLE IF NOT EXISTS `Vendor` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vendorname` TEXT, `address` TEXT, `city` TEXT, `state` TEXT, `mobile` TEXT, `email` TEXT, `createdtime` TEXT, `updatedtime` TEXT)");
                _db.l("CREATE TABLE IF NOT EXISTS `Product` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productname` TEXT, `bcode` TEXT, `image` BLOB, `description` TEXT, `color` TEXT, `size` TEXT, `design` TEXT, `type` TEXT, `weight` TEXT, `material` TEXT, `imagepath` TEXT, `price` REAL NOT NULL, `createdtime` TEXT, `updatedtime` TEXT)");
                _db.l("CREATE TABLE IF NOT EXISTS `Purchase` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `bcode` TEXT, `unit` REAL NOT NULL, `unitprice` REAL NOT NULL, `purchaseTotalAmount` REAL NOT NULL, `productid` INTEGER NOT NULL, `vendorid` INTEGER NOT NULL, `paymenttype` TEXT, `orderstatus` INTEGER NOT NULL, `createdtime` TEXT, `updatedtime` TEXT, `invoicePurchaseNumber` TEXT)");
                _db.l("CREATE TABLE IF NOT EXISTS `Sales` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `bcode` TEXT, `unit` REAL NOT NULL, `weight` REAL NOT NULL, `salesprice` REAL NOT NULL, `salesTotalAmount` REAL NOT NULL, `productid` INTEGER NOT NULL, `customerid` INTEGER NOT NULL, `paymenttype` TEXT, `salestype` INTEGER NOT NULL, `exchange` INTEGER NOT NULL, `exchangeWeight` INTEGER NOT NULL, `exchangeAmount` INTEGER NOT NULL, `discount` REAL NOT NULL, `description` TEXT, `salesstatus` INTEGER NOT NULL, `createdtime` TEXT, `updatedtime` TEXT, `invoiceSalesNumber` TEXT)");
                _db.l("CREATE TABLE IF NOT EXISTS `Stock` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bcode` TEXT, `productid` INTEGER NOT NULL, `unit` REAL NOT NULL, `updatedtime` TEXT)");
                _db.l("CREATE TABLE IF NOT EXISTS `ProfitLoss` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `purchasesalesid` INTEGER NOT NULL, `productid` INTEGER NOT NULL, `price` REAL NOT NULL, `unit` REAL NOT NULL, `total` REAL NOT NULL, `type` INTEGER, `openingStock` INTEGER, `closingStock` INTEGER, `createdtime` TEXT, `updatedtime` TEXT)");
                _db.l("CREATE TABLE IF NOT EXISTS `Expense` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `category` TEXT, `description` TEXT, `amount` REAL NOT NULL, `inexpences` INTEGER NOT NULL, `paymenttype` TEXT, `inexdate` TEXT, `createdtime` TEXT, `updatedtime` TEXT)");
                _db.l("CREATE TABLE IF NOT EXISTS `SummaryProfitLoss` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productid` INTEGER NOT NULL, `productName` TEXT, `purchaseUnit` REAL NOT NULL, `salesUnit` REAL NOT NULL, `purchaseAmount` REAL NOT NULL, `salesAmount` REAL NOT NULL, `openingStock` REAL, `closingStock` REAL, `createdtime` TEXT, `updatedtime` TEXT)");
                _db.l("CREATE TABLE IF NOT EXISTS `Invoice` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `invoiceNumber` TEXT, `name` TEXT, `type` INTEGER NOT NULL, `itemCount` INTEGER NOT NULL, `amount` REAL NOT NULL, `createdtime` TEXT, `updatedtime` TEXT)");
                // The row with id 42 holds the schema identity hash. INSERT OR REPLACE keeps
                // exactly one such row across repeated creates, and the hash must equal the first
                // string passed to the open callback below.
                _db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'df36120c4a3cecd913f842b831fb97ef')");
            }

            @Override
            public void e() {
            }

            @Override
            public void f(z2.a_2 _db) {
                // Runs the library's pre-migration step on the database before migrations are
                // applied.
                w2.c_2.a(_db);
            }

            // Checks the schema on disk against the expected definition, one table at a time in
            // create order. The first mismatch returns a failure that names the entity class and
            // prints both shapes, and later tables are not checked. Success is returned only after
            // all ten tables match.
            @Override
            public u2.r_2.b_2 g(z2.a_2 _db) {
                // The capacity equals the column count, nine here. Each value lists primary-key
                // position, type affinity and not-null. The id column alone has primary-key
                // position 1 and is not null, matching INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL.
                final HashMap<String, w2.d_2.a_2> _columnsCustomer = new HashMap<String, w2.d_2.a_2>(9);
                _columnsCustomer.put("id", new w2.d_2.a_2(1, 1, "id", "INTEGER", null, true));
                _columnsCustomer.put("customername", new w2.d_2.a_2(0, 1, "customername", "TEXT", null, false));
                _columnsCustomer.put("address", new w2.d_2.a_2(0, 1, "address", "TEXT", null, false));
                _columnsCustomer.put("city", new w2.d_2.a_2(0, 1, "city", "TEXT", null, false));
                _columnsCustomer.put("state", new w2.d_2.a_2(0, 1, "state", "TEXT", null, false));
                _columnsCustomer.put("mobile", new w2.d_2.a_2(0, 1, "mobile", "TEXT", null, false));
                _columnsCustomer.put("email", new w2.d_2.a_2(0, 1, "email", "TEXT", null, false));
                _columnsCustomer.put("createdtime", new w2.d_2.a_2(0, 1, "createdtime", "TEXT", null, false));
                _columnsCustomer.put("updatedtime", new w2.d_2.a_2(0, 1, "updatedtime", "TEXT", null, false));
                // There are no foreign keys or indices, so the comparison also expects the on-disk
                // table to have none. Adding one in SQL without adding it here fails validation.
                final HashSet _foreignKeysCustomer = new HashSet(0);
                final HashSet _indicesCustomer = new HashSet(0);
                final w2.d_2 _infoCustomer = new w2.d_2("Customer", _columnsCustomer, _foreignKeysCustomer, _indicesCustomer);
                // Reads the live table description from the database, and the equality check
                // compares it with the expected shape.
                final w2.d_2 _existingCustomer = w2.d_2.a(_db, "Customer");
                if (!_infoCustomer.equals(_existingCustomer)) {
                    return new u2.r_2.b_2("Customer(com.vp.stock.manager.database.model.Customer).\n"
                            + " Expected:\n" + _infoCustomer + "\n"
                            + " Found:\n" + _existingCustomer, false);
                }
                final HashMap<String, w2.d_2.a_2> _columnsVendor = new HashMap<String, w2.d_2.a_2>(9);
                _columnsVendor.put("id", new w2.d_2.a_2(1, 1, "id", "INTEGER", null, true));
                _columnsVendor.put("vendorname", new w2.d_2.a_2(0, 1, "vendorname", "TEXT", null, false));
                _columnsVendor.put("address", new w2.d_2.a_2(0, 1, "address", "TEXT", null, false));
                _columnsVendor.put("city", new w2.d_2.a_2(0, 1, "city", "TEXT", null, false));
                _columnsVendor.put("state", new w2.d_2.a_2(0, 1, "state", "TEXT", null, false));
                _columnsVendor.put("mobile", new w2.d_2.a_2(0, 1, "mobile", "TEXT", null, false));
                _columnsVendor.put("email", new w2.d_2.a_2(0, 1, "email", "TEXT", null, false));
                _columnsVendor.put("createdtime", new w2.d_2.a_2(0, 1, "createdtime", "TEXT", null, false));
                _columnsVendor.put("updatedtime", new w2.d_2.a_2(0, 1, "updatedtime", "TEXT", null, false));
                final HashSet _foreignKeysVendor = new HashSet(0);
                final HashSet _indicesVendor = new HashSet(0);
                final w2.d_2 _infoVendor = new w2.d_2("Vendor", _columnsVendor, _foreignKeysVendor, _indicesVendor);
                final w2.d_2 _existingVendor = w2.d_2.a(_db, "Vendor");
                if (!_infoVendor.equals(_existingVendor)) {
                    return new u2.r_2.b_2("Vendor(com.vp.stock.manager.database.model.Vendor).\n"
                            + " Expected:\n" + _infoVendor + "\n"
                            + " Found:\n" + _existingVendor, false);
                }
                final HashMap<String, w2.d_2.a_2> _columnsProduct = new HashMap<String, w2.d_2.a_2>(15);
                _columnsProduct.put("id", new w2.d_2.a_2(1, 1, "id", "INTEGER", null, true));
                _columnsProduct.put("productname", new w2.d_2.a_2(0, 1, "productname", "TEXT", null, false));
                _columnsProduct.put("bcode", new w2.d_2.a_2(0, 1, "bcode", "TEXT", null, false));
                _columnsProduct.put("image", new w2.d_2.a_2(0, 1, "image", "BLOB", null, false));
                _columnsProduct.put("description", new w2.d_2.a_2(0, 1, "description", "TEXT", null, false));
                _columnsProduct.put("color", new w2.d_2.a_2(0, 1, "color", "TEXT", null, false));
                _columnsProduct.put("size", new w2.d_2.a_2(0, 1, "size", "TEXT", null, false));
                _columnsProduct.put("design", new w2.d_2.a_2(0, 1, "design", "TEXT", null, false));
                _columnsProduct.put("type", new w2.d_2.a_2(0, 1, "type", "TEXT", null, false));
                _columnsProduct.put("weight", new w2.d_2.a_2(0, 1, "weight", "TEXT", null, false));
                _columnsProduct.put("material", new w2.d_2.a_2(0, 1, "material", "TEXT", null, false));
                _columnsProduct.put("imagepath", new w2.d_2.a_2(0, 1, "imagepath", "TEXT", null, false));
                // Price is the only not-null column apart from id, because the CREATE statement
                // declares it REAL NOT NULL. The not-null flags here must mirror each NOT NULL in
                // that SQL.
                _columnsProduct.put("price", new w2.d_2.a_2(0, 1, "price", "REAL", null, true));
                _columnsProduct.put("createdtime", new w2.d_2.a_2(0, 1, "createdtime", "TEXT", null, false));
                _columnsProduct.put("updatedtime", new w2.d_2.a_2(0, 1, "updatedtime", "TEXT", null, false));
                final HashSet _foreignKeysProduct = new HashSet(0);
                final HashSet _indicesProduct = new HashSet(0);
                final w2.d_2 _infoProduct = new w2.d_2("Product", _columnsProduct, _foreignKeysProduct, _indicesProduct);
                final w2.d_2 _existingProduct = w2.d_2.a(_db, "Product");
                if (!_infoProduct.equals(_existingProduct)) {
                    return new u2.r_2.b_2("Product(com.vp.stock.manager.database.model.Product).\n"
                            + " Expected:\n" + _infoProduct + "\n"
                            + " Found:\n" + _existingProduct, false);
                }
                final HashMap<String, w2.d_2.a_2> _columnsPurchase = new HashMap<String, w2.d_2.a_2>(13);
                _columnsPurchase.put("id", new w2.d_2.a_2(1, 1, "id", "INTEGER", null, true));
                _columnsPurchase.put("name", new w2.d_2.a_2(0, 1, "name", "TEXT", null, false));
                _columnsPurchase.put("bcode", new w2.d_2.a_2(0, 1, "bcode", "TEXT", null, false));
                _columnsPurchase.put("unit", new w2.d_2.a_2(0, 1, "unit", "REAL", null, true));
                _columnsPurchase.put("unitprice", new w2.d_2.a_2(0, 1, "unitprice", "REAL", null, true));
                _columnsPurchase.put("purchaseTotalAmount", new w2.d_2.a_2(0, 1, "purchaseTotalAmount", "REAL", null, true));
                _columnsPurchase.put("productid", new w2.d_2.a_2(0, 1, "productid", "INTEGER", null, true));
                _columnsPurchase.put("vendorid", new w2.d_2.a_2(0, 1, "vendorid", "INTEGER", null, true));
                _columnsPurchase.put("paymenttype", new w2.d_2.a_2(0, 1, "paymenttype", "TEXT", null, false));
                _columnsPurchase.put("orderstatus", new w2.d_2.a_2(0, 1, "orderstatus", "INTEGER", null, true));
                _columnsPurchase.put("createdtime", new w2.d_2.a_2(0, 1, "createdtime", "TEXT", null, false));
                _columnsPurchase.put("updatedtime", new w2.d_2.a_2(0, 1, "updatedtime", "TEXT", null, false));
                _columnsPurchase.put("invoicePurchaseNumber", new w2.d_2.a_2(0, 1, "invoicePurchaseNumber", "TEXT", null, false));
                final HashSet _foreignKeysPurchase = new HashSet(0);
                final HashSet _indicesPurchase = new HashSet(0);
                final w2.d_2 _infoPurchase = new w2.d_2("Purchase", _columnsPurchase, _foreignKeysPurchase, _indicesPurchase);
                final w2.d_2 _existingPurchase = w2.d_2.a(_db, "Purchase");
                if (!_infoPurchase.equals(_existingPurchase)) {
                    return new u2.r_2.b_2("Purchase(com.vp.stock.manager.database.model.Purchase).\n"
                            + " Expected:\n" + _infoPurchase + "\n"
                            + " Found:\n" + _existingPurchase, false);
                }
                // Sales has the most columns, 20, so this capacity is 20. The three exchange
                // columns are INTEGER not null, while discount is REAL.
                final HashMap<String, w2.d_2.a_2> _columnsSales = new HashMap<String, w2.d_2.a_2>(20);
                _columnsSales.put("id", new w2.d_2.a_2(1, 1, "id", "INTEGER", null, true));
                _columnsSales.put("name", new w2.d_2.a_2(0, 1, "name", "TEXT", null, false));
                _columnsSales.put("bcode", new w2.d_2.a_2(0, 1, "bcode", "TEXT", null, false));
                _columnsSales.put("unit", new w2.d_2.a_2(0, 1, "unit", "REAL", null, true));
                _columnsSales.put("weight", new w2.d_2.a_2(0, 1, "weight", "REAL", null, true));
                _columnsSales.put("salesprice", new w2.d_2.a_2(0, 1, "salesprice", "REAL", null, true));
                _columnsSales.put("salesTotalAmount", new w2.d_2.a_2(0, 1, "salesTotalAmount", "REAL", null, true));
                _columnsSales.put("productid", new w2.d_2.a_2(0, 1, "productid", "INTEGER", null, true));
                _columnsSales.put("customerid", new w2.d_2.a_2(0, 1, "customerid", "INTEGER", null, true));
                _columnsSales.put("paymenttype", new w2.d_2.a_2(0, 1, "paymenttype", "TEXT", null, false));
                _columnsSales.put("salestype", new w2.d_2.a_2(0, 1, "salestype", "INTEGER", null, true));
                _columnsSales.put("exchange", new w2.d_2.a_2(0, 1, "exchange", "INTEGER", null, true));
                _columnsSales.put("exchangeWeight", new w2.d_2.a_2(0, 1, "exchangeWeight", "INTEGER", null, true));
                _columnsSales.put("exchangeAmount", new w2.d_2.a_2(0, 1, "exchangeAmount", "INTEGER", null, true));
                _columnsSales.put("discount", new w2.d_2.a_2(0, 1, "discount", "REAL", null, true));
                _columnsSales.put("description", new w2.d_2.a_2(0, 1, "description", "TEXT", null, false));
                _columnsSales.put("salesstatus", new w2.d_2.a_2(0, 1, "salesstatus", "INTEGER", null, true));
                _columnsSales.put("createdtime", new w2.d_2.a_2(0, 1, "createdtime", "TEXT", null, false));
                _columnsSales.put("updatedtime", new w2.d_2.a_2(0, 1, "updatedtime", "TEXT", null, false));
                _columnsSales.put("invoiceSalesNumber", new w2.d_2.a_2(0, 1, "invoiceSalesNumber", "TEXT", null, false));
                final HashSet _foreignKeysSales = new HashSet(0);
                final HashSet _indicesSales = new HashSet(0);
                final w2.d_2 _infoSales = new w2.d_2("Sales", _columnsSales, _foreignKeysSales, _indicesSales);
                final w2.d_2 _existingSales = w2.d_2.a(_db, "Sales");
                if (!_infoSales.equals(_existingSales)) {
                    return new u2.r_2.b_2("Sales(com.vp.stock.manager.database.model.Sales).\n"
                            + " Expected:\n" + _infoSales + "\n"
                            + " Found:\n" + _existingSales, false);
                }
                final HashMap<String, w2.d_2.a_2> _columnsStock = new HashMap<String, w2.d_2.a_2>(5);
                _columnsStock.put("id", new w2.d_2.a_2(1, 1, "id", "INTEGER", null, true));
                _columnsStock.put("bcode", new w2.d_2.a_2(0, 1, "bcode", "TEXT", null, false));
                _columnsStock.put("productid", new w2.d_2.a_2(0, 1, "productid", "INTEGER", null, true));
                _columnsStock.put("unit", new w2.d_2.a_2(0, 1, "unit", "REAL", null, true));
                _columnsStock.put("updatedtime", new w2.d_2.a_2(0, 1, "updatedtime", "TEXT", null, false));
                final HashSet _foreignKeysStock = new HashSet(0);
                final HashSet _indicesStock = new HashSet(0);
                final w2.d_2 _infoStock = new w2.d_2("Stock", _columnsStock, _foreignKeysStock, _indicesStock);
                final w2.d_2 _existingStock = w2.d_2.a(_db, "Stock");
                if (!_infoStock.equals(_existingStock)) {
                    return new u2.r_2.b_2("Stock(com.vp.stock.manager.database.model.Stock).\n"
                            + " Expected:\n" + _infoStock + "\n"
                            + " Found:\n" + _existingStock, false);
                }
                final HashMap<String, w2.d_2.a_2> _columnsProfitLoss = new HashMap<String, w2.d_2.a_2>(11);
                _columnsProfitLoss.put("id", new w2.d_2.a_2(1, 1, "id", "INTEGER", null, true));
                _columnsProfitLoss.put("purchasesalesid", new w2.d_2.a_2(0, 1, "purchasesalesid", "INTEGER", null, true));
                _columnsProfitLoss.put("productid", new w2.d_2.a_2(0, 1, "productid", "INTEGER", null, true));
                _columnsProfitLoss.put("price", new w2.d_2.a_2(0, 1, "price", "REAL", null, true));
                _columnsProfitLoss.put("unit", new w2.d_2.a_2(0, 1, "unit", "REAL", null, true));
                _columnsProfitLoss.put("total", new w2.d_2.a_2(0, 1, "total", "REAL", null, true));
                // Type and the stock columns are nullable INTEGER in ProfitLoss, while in
                // SummaryProfitLoss the stock columns are nullable REAL. The two tables must each
                // keep the type their own CREATE statement gives.
                _columnsProfitLoss.put("type", new w2.d_2.a_2(0, 1, "type", "INTEGER", null, false));
                _columnsProfitLoss.put("openingStock", new w2.d_2.a_2(0, 1, "openingStock", "INTEGER", null, false));
                _columnsProfitLoss.put("closingStock", new w2.d_2.a_2(0, 1, "closingStock", "INTEGER", null, false));
                _columnsProfitLoss.put("createdtime", new w2.d_2.a_2(0, 1, "createdtime", "TEXT", null, false));
                _columnsProfitLoss.put("updatedtime", new w2.d_2.a_2(0, 1, "updatedtime", "TEXT", null, false));
                final HashSet _foreignKeysProfitLoss = new HashSet(0);
                final HashSet _indicesProfitLoss = new HashSet(0);
                final w2.d_2 _infoProfitLoss = new w2.d_2("ProfitLoss", _columnsProfitLoss, _foreignKeysProfitLoss, _indicesProfitLoss);
                final w2.d_2 _existingProfitLoss = w2.d_2.a(_db, "ProfitLoss");
                if (!_infoProfitLoss.equals(_existingProfitLoss)) {
                    return new u2.r_2.b_2("ProfitLoss(com.vp.stock.manager.database.model.ProfitLoss).\n"
                            + " Expected:\n" + _infoProfitLoss + "\n"
                            + " Found:\n" + _existingProfitLoss, false);
                }
                final HashMap<String, w2.d_2.a_2> _columnsExpense = new HashMap<String, w2.d_2.a_2>(10);
                _columnsExpense.put("id", new w2.d_2.a_2(1, 1, "id", "INTEGER", null, true));
                _columnsExpense.put("title", new w2.d_2.a_2(0, 1, "title", "TEXT", null, false));
                _columnsExpense.put("category", new w2.d_2.a_2(0, 1, "category", "TEXT", null, false));
                _columnsExpense.put("description", new w2.d_2.a_2(0, 1, "description", "TEXT", null, false));
                _columnsExpense.put("amount", new w2.d_2.a_2(0, 1, "amount", "REAL", null, true));
                _columnsExpense.put("inexpences", new w2.d_2.a_2(0, 1, "inexpences", "INTEGER", null, true));
                _columnsExpense.put("paymenttype", new w2.d_2.a_2(0, 1, "paymenttype", "TEXT", null, false));
                _columnsExpense.put("inexdate", new w2.d_2.a_2(0, 1, "inexdate", "TEXT", null, false));
                _columnsExpense.put("createdtime", new w2.d_2.a_2(0, 1, "createdtime", "TEXT", null, false));
                _columnsExpense.put("updatedtime", new w2.d_2.a_2(0, 1, "updatedtime", "TEXT", null, false));
                final HashSet _foreignKeysExpense = new HashSet(0);
                final HashSet _indicesExpense = new HashSet(0);
                final w2.d_2 _infoExpense = new w2.d_2("Expense", _columnsExpense, _foreignKeysExpense, _indicesExpense);
                final w2.d_2 _existingExpense = w2.d_2.a(_db, "Expense");
                if (!_infoExpense.equals(_existingExpense)) {
                    return new u2.r_2.b_2("Expense(com.vp.stock.manager.database.model.Expense).\n"
                            + " Expected:\n" + _infoExpense + "\n"
                            + " Found:\n" + _existingExpense, false);
                }
                final HashMap<String, w2.d_2.a_2> _columnsSummaryProfitLoss = new HashMap<String, w2.d_2.a_2>(11);
                _columnsSummaryProfitLoss.put("id", new w2.d_2.a_2(1, 1, "id", "INTEGER", null, true));
                _columnsSummaryProfitLoss.put("productid", new w2.d_2.a_2(0, 1, "productid", "INTEGER", null, true));
                _columnsSummaryProfitLoss.put("productName", new w2.d_2.a_2(0, 1, "productName", "TEXT", null, false));
                _columnsSummaryProfitLoss.put("purchaseUnit", new w2.d_2.a_2(0, 1, "purchaseUnit", "REAL", null, true));
                _columnsSummaryProfitLoss.put("salesUnit", new w2.d_2.a_2(0, 1, "salesUnit", "REAL", null, true));
                _columnsSummaryProfitLoss.put("purchaseAmount", new w2.d_2.a_2(0, 1, "purchaseAmount", "REAL", null, true));
                _columnsSummaryProfitLoss.put("salesAmount", new w2.d_2.a_2(0, 1, "salesAmount", "REAL", null, true));
                _columnsSummaryProfitLoss.put("openingStock", new w2.d_2.a_2(0, 1, "openingStock", "REAL", null, false));
                _columnsSummaryProfitLoss.put("closingStock", new w2.d_2.a_2(0, 1, "closingStock", "REAL", null, false));
                _columnsSummaryProfitLoss.put("createdtime", new w2.d_2.a_2(0, 1, "createdtime", "TEXT", null, false));
                _columnsSummaryProfitLoss.put("updatedtime", new w2.d_2.a_2(0, 1, "updatedtime", "TEXT", null, false));
                final HashSet _foreignKeysSummaryProfitLoss = new HashSet(0);
                final HashSet _indicesSummaryProfitLoss = new HashSet(0);
                final w2.d_2 _infoSummaryProfitLoss = new w2.d_2("SummaryProfitLoss", _columnsSummaryProfitLoss, _foreignKeysSummaryProfitLoss, _indicesSummaryProfitLoss);
                final w2.d_2 _existingSummaryProfitLoss = w2.d_2.a(_db, "SummaryProfitLoss");
                if (!_infoSummaryProfitLoss.equals(_existingSummaryProfitLoss)) {
                    return new u2.r_2.b_2("SummaryProfitLoss(com.vp.stock.manager.database.model.SummaryProfitLoss).\n"
                            + " Expected:\n" + _infoSummaryProfitLoss + "\n"
                            + " Found:\n" + _existingSummaryProfitLoss, false);
                }
                final HashMap<String, w2.d_2.a_2> _columnsInvoice = new HashMap<String, w2.d_2.a_2>(8);
                _columnsInvoice.put("id", new w2.d_2.a_2(1, 1, "id", "INTEGER", null, true));
                _columnsInvoice.put("invoiceNumber", new w2.d_2.a_2(0, 1, "invoiceNumber", "TEXT", null, false));
                _columnsInvoice.put("name", new w2.d_2.a_2(0, 1, "name", "TEXT", null, false));
                _columnsInvoice.put("type", new w2.d_2.a_2(0, 1, "type", "INTEGER", null, true));
                _columnsInvoice.put("itemCount", new w2.d_2.a_2(0, 1, "itemCount", "INTEGER", null, true));
                _columnsInvoice.put("amount", new w2.d_2.a_2(0, 1, "amount", "REAL", null, true));
                _columnsInvoice.put("createdtime", new w2.d_2.a_2(0, 1, "createdtime", "TEXT", null, false));
                _columnsInvoice.put("updatedtime", new w2.d_2.a_2(0, 1, "updatedtime", "TEXT", null, false));
                final HashSet _foreignKeysInvoice = new HashSet(0);
                final HashSet _indicesInvoice = new HashSet(0);
                final w2.d_2 _infoInvoice = new w2.d_2("Invoice", _columnsInvoice, _foreignKeysInvoice, _indicesInvoice);
                final w2.d_2 _existingInvoice = w2.d_2.a(_db, "Invoice");
                if (!_infoInvoice.equals(_existingInvoice)) {
                    return new u2.r_2.b_2("Invoice(com.vp.stock.manager.database.model.Invoice).\n"
                            + " Expected:\n" + _infoInvoice + "\n"
                            + " Found:\n" + _existingInvoice, false);
                }
                // A null message with true marks the schema as valid.
                return new u2.r_2.b_2(null, true);
            }
        }, "df36120c4a3cecd913f842b831fb97ef", "25d41fd1ecc19e0bea260ba2762d714d");
        final Context _context = config.b;
        final String _name = config.c;
        // The configuration must carry a context. A null name is passed through unchanged.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The false flag is passed as given in the helper configuration. The helper itself comes
        // from the factory held in the configuration.
        final y2.c_2.b_2 _sqliteConfig = new y2.c_2.b_2(_context, _name, _openCallback, false);
        final y2.c_2 _helper = config.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public l_2 d() {
        // There are no shadow tables or views, so both maps are empty. The tables listed after
        // them are the ones the invalidation tracker watches, and the list must stay in step with
        // the entity tables.
        final HashMap _shadowTablesMap = new HashMap(0);
        final HashMap _viewTables = new HashMap(0);
        return new l_2(this, _shadowTablesMap, _viewTables, "Customer","Vendor","Product","Purchase","Sales","Stock","ProfitLoss","Expense","SummaryProfitLoss","Invoice");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> h() {
        // Each DAO interface maps to an empty list because none of them needs a type converter. A
        // DAO added later needs its own entry here.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ProductDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SettingsDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CustomerDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(StockDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ExpenseDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(InvoiceDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(VendorDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ReportDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(PurchaseDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SalesDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends v2.a_2>> g() {
        // There are no auto-migration specs, so an empty mutable set is returned.
        final HashSet<Class<? extends v2.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends v2.a_2>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<v2.b_2> f() {
        // There are no auto-migrations. The result is a fixed-size empty list.
        final List<v2.b_2> _autoMigrations = Arrays.asList(new v2.b_2[0]);
        return _autoMigrations;
    }

    @Override
    public SalesDao getSalesDao() {
        if (salesDao != null) {
            return salesDao;
        } else {
            synchronized(this) {
                if(salesDao == null) {
                    salesDao = new SalesDao_Impl(this);
                }
                return salesDao;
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
                    customerDao = new CustomerDao_Impl(this);
                }
                return customerDao;
            }
        }
    }

    @Override
    public InvoiceDao getInvoiceDao() {
        if (invoiceDao != null) {
            return invoiceDao;
        } else {
            synchronized(this) {
                if(invoiceDao == null) {
                    invoiceDao = new InvoiceDao_Impl(this);
                }
                return invoiceDao;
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
                    stockDao = new StockDao_Impl(this);
                }
                return stockDao;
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
                    expenseDao = new ExpenseDao_Impl(this);
                }
                return expenseDao;
            }
        }
    }

    @Override
    public ReportDao getReportDao() {
        if (reportDao != null) {
            return reportDao;
        } else {
            synchronized(this) {
                if(reportDao == null) {
                    reportDao = new ReportDao_Impl(this);
                }
                return reportDao;
            }
        }
    }

    @Override
    public VendorDao getVendorDao() {
        if (vendorDao != null) {
            return vendorDao;
        } else {
            synchronized(this) {
                if(vendorDao == null) {
                    vendorDao = new VendorDao_Impl(this);
                }
                return vendorDao;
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
                    productDao = new ProductDao_Impl(this);
                }
                return productDao;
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
                    purchaseDao = new PurchaseDao_Impl(this);
                }
                return purchaseDao;
            }
        }
    }

    @Override
    public SettingsDao getSettingsDao() {
        if (settingsDao != null) {
            return settingsDao;
        } else {
            synchronized(this) {
                if(settingsDao == null) {
                    settingsDao = new SettingsDao_Impl(this);
                }
                return settingsDao;
            }
        }
    }
}
