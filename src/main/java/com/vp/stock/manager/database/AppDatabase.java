/*
 * Room database for the stock app, kept as one process-wide instance. getInstance builds it under
 * a lock on the first call, registering the version 1→2 step that creates the Invoice table and
 * the 2→3 step that adds imagepath and price columns to Product. Callers then reach each table
 * group through the abstract DAO getters, which Room implements.
 */
package com.vp.stock.manager.database;

import android.content.Context;

import app.dao.CustomerDao;
import app.dao.ExpenseDao;
import app.dao.ProductDao;
import app.dao.InvoiceDao;
import app.dao.VendorDao;
import app.dao.SalesDao;
import app.dao.SummaryProfitLossDao;
import app.dao.ProfitLossDao;
import app.dao.PurchaseDao;
import app.dao.StockDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public static final Object LOCK = new Object();
    public static AppDatabase INSTANCE;

    public static AppDatabase getInstance(Context context) {
        // Holding LOCK around the null check and build means concurrent first calls create only
        // one database.
        synchronized (LOCK) {
            if (INSTANCE == null) {
                // The application context is used so the long-lived singleton does not keep an
                // Activity alive.
                RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(
                        context.getApplicationContext(),
                        AppDatabase.class,
                        "stock_db");
                // Room normally rejects queries on the main thread; this lets callers query
                // synchronously from UI code.
                builder.allowMainThreadQueries();
                builder.addMigrations(MIGRATION_1_2);
                builder.addMigrations(MIGRATION_2_3);
                // TRUNCATE selects a rollback journal instead of write-ahead logging.
                builder.setJournalMode(RoomDatabase.JournalMode.TRUNCATE);
                INSTANCE = builder.build();
            }
            return INSTANCE;
        }
    }

    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // IF NOT EXISTS keeps this step from failing when an Invoice table is already present.
            database.execSQL("CREATE TABLE IF NOT EXISTS Invoice (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "invoiceNumber TEXT, name TEXT, type INTEGER NOT NULL, itemCount INTEGER NOT NULL, amount " +
                    "REAL NOT " +
                    "NULL, createdtime TEXT, updatedtime TEXT)");
        }
    };

    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE Product ADD imagepath TEXT");
            // A NOT NULL column added to a table with rows needs a default, so existing products
            // get price 0.0.
            database.execSQL("ALTER TABLE Product ADD price REAL DEFAULT 0.0 not null");
        }
    };

    public abstract VendorDao getVendorDao();

    public abstract CustomerDao getCustomerDao();

    public abstract ExpenseDao getExpenseDao();

    public abstract InvoiceDao getInvoiceDao();

    public abstract ProductDao getProductDao();

    public abstract ProfitLossDao getProfitLossDao();

    public abstract PurchaseDao getPurchaseDao();

    public abstract SalesDao getSalesDao();

    public abstract StockDao getStockDao();

    public abstract SummaryProfitLossDao getReportDao();
}
