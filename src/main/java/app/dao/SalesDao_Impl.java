package app.dao;

import android.database.Cursor;

import java.util.ArrayList;

import qd.Sales;
import xd.SalesItem;

public final class SalesDao_Impl implements SalesDao {
    public final u2.q database;
    public final SalesInsertAdapter insertAdapter;
    public final SalesDeleteAdapter deleteAdapter;
    public final SalesUpdateAdapter updateAdapter;

    @Override
    public final Sales findByBarcode(String id) {
        // The query matches on the id column, not on bcode, whatever the method name says. If no
        // row matches, the method returns null rather than throwing.
        u2.s_2 statement = u2.s_2.c(1, "SELECT * FROM Sales WHERE id = ?");
        if (id == null) {
            statement.P(1);
        } else {
            statement.m(1, id);
        }
        database.b();
        Cursor cursor = database.m(statement);
        Sales sales;
        try {
            // Column positions are looked up by name once, before any row is read. That keeps the
            // reads below correct under SELECT * if the table's column order changes.
            int idIndex = w2.b_2.a(cursor, "id");
            int nameIndex = w2.b_2.a(cursor, "name");
            int bcodeIndex = w2.b_2.a(cursor, "bcode");
            int unitIndex = w2.b_2.a(cursor, "unit");
            int weightIndex = w2.b_2.a(cursor, "weight");
            int salespriceIndex = w2.b_2.a(cursor, "salesprice");
            int salesTotalAmountIndex = w2.b_2.a(cursor, "salesTotalAmount");
            int productidIndex = w2.b_2.a(cursor, "productid");
            int customeridIndex = w2.b_2.a(cursor, "customerid");
            int paymenttypeIndex = w2.b_2.a(cursor, "paymenttype");
            int salestypeIndex = w2.b_2.a(cursor, "salestype");
            int exchangeIndex = w2.b_2.a(cursor, "exchange");
            int exchangeWeightIndex = w2.b_2.a(cursor, "exchangeWeight");
            int exchangeAmountIndex = w2.b_2.a(cursor, "exchangeAmount");
            int discountIndex = w2.b_2.a(cursor, "discount");
            int descriptionIndex = w2.b_2.a(cursor, "description");
            int salesstatusIndex = w2.b_2.a(cursor, "salesstatus");
            int createdtimeIndex = w2.b_2.a(cursor, "createdtime");
            int updatedtimeIndex = w2.b_2.a(cursor, "updatedtime");
            int invoiceSalesNumberIndex = w2.b_2.a(cursor, "invoiceSalesNumber");
            // Only the first row is read. Since id is the key at most one row matches, and an
            // empty cursor leaves sales as null.
            boolean moveToFirst = cursor.moveToFirst();
            sales = null;
            if (moveToFirst) {
                sales = new Sales();
                // Numeric columns are read without an isNull check, so a NULL stored in a numeric
                // column comes back as 0 or 0.0. Only the string columns keep null.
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
            // The cursor and the statement are both released in finally, even when a read throws.
            // The Sales object is returned only after that cleanup.
            cursor.close();
            statement.d();
        }
        return sales;
    }

    @Override
    public final Sales findByName(String id) {
        // Binding the argument as a string is what lets a null id be bound as SQL NULL. A NULL
        // never equals anything, so a null id always yields null rather than throwing.
        u2.s_2 statement = u2.s_2.c(1, "SELECT * FROM Sales WHERE Sales.productid = ? ORDER By updatedtime DESC LIMIT 1");
        if (id == null) {
            statement.P(1);
        } else {
            statement.m(1, id);
        }
        database.b();
        Cursor cursor = database.m(statement);
        Sales sales;
        try {
            int idIndex = w2.b_2.a(cursor, "id");
            int nameIndex = w2.b_2.a(cursor, "name");
            int bcodeIndex = w2.b_2.a(cursor, "bcode");
            int unitIndex = w2.b_2.a(cursor, "unit");
            int weightIndex = w2.b_2.a(cursor, "weight");
            int salespriceIndex = w2.b_2.a(cursor, "salesprice");
            int salesTotalAmountIndex = w2.b_2.a(cursor, "salesTotalAmount");
            int productidIndex = w2.b_2.a(cursor, "productid");
            int customeridIndex = w2.b_2.a(cursor, "customerid");
            int paymenttypeIndex = w2.b_2.a(cursor, "paymenttype");
            int salestypeIndex = w2.b_2.a(cursor, "salestype");
            int exchangeIndex = w2.b_2.a(cursor, "exchange");
            int exchangeWeightIndex = w2.b_2.a(cursor, "exchangeWeight");
            int exchangeAmountIndex = w2.b_2.a(cursor, "exchangeAmount");
            int discountIndex = w2.b_2.a(cursor, "discount");
            int descriptionIndex = w2.b_2.a(cursor, "description");
            int salesstatusIndex = w2.b_2.a(cursor, "salesstatus");
            int createdtimeIndex = w2.b_2.a(cursor, "createdtime");
            int updatedtimeIndex = w2.b_2.a(cursor, "updatedtime");
            int invoiceSalesNumberIndex = w2.b_2.a(cursor, "invoiceSalesNumber");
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
            statement.d();
        }
        return sales;
    }

    @Override
    public final long insertProduct(Sales sales) {
        database.b();
        database.c();
        long rowId;
        try {
            // An entity whose id is 0 is bound as NULL by nullif in the insert SQL, so the
            // database assigns the row id. The value returned here is that row id.
            rowId = insertAdapter.f(sales);
            database.n();
        } finally {
            database.j();
        }
        return rowId;
    }

    @Override
    public final void deleteProduct(Sales sales) {
        database.b();
        database.c();
        try {
            // Deletion matches on entity.id alone, and no other field of the passed object is
            // used.
            deleteAdapter.e(sales);
            database.n();
        } finally {
            database.j();
        }
    }

    @Override
    public final void updateProduct(Sales sales) {
        database.b();
        database.c();
        try {
            // The update matches on entity.id and overwrites every column, so fields left at
            // defaults in the passed object are written as they are.
            updateAdapter.e(sales);
            database.n();
        } finally {
            database.j();
        }
    }

    @Override
    public final ArrayList<SalesItem> findByVendorId(String id) {
        // The inner join on Customer drops any sale whose customerid has no Customer row. Results
        // come newest first by createdtime.
        u2.s_2 statement = u2.s_2.c(1,
                "SELECT Sales.id, Sales.name, Sales.invoiceSalesNumber, Sales.bcode, Sales.unit, Sales.salesprice, Sales.productid, Sales.customerid, Sales.paymenttype, Sales.salesstatus, Sales.updatedtime, Customer.customername FROM Sales INNER JOIN Customer ON Sales.customerid = Customer.id WHERE Sales.productid = ? ORDER BY Sales.createdtime DESC");
        if (id == null) {
            statement.P(1);
        } else {
            statement.m(1, id);
        }
        database.b();
        Cursor cursor = database.m(statement);
        ArrayList<SalesItem> list;
        try {
            // getCount() sizes the list up front, so adding rows never makes it grow.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // These fixed indexes 0 to 11 follow the order of the SELECT list. Reordering that
                // list without updating them would read the wrong columns.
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
                // This query selects no image columns, so image and imagepath are passed as null.
                list.add(new SalesItem(salesId, name, bcode, unit, salesprice, customerid, productid, paymenttype, salesstatus, customername, updatedtime, null, null, invoiceSalesNumber));
            }
        } finally {
            cursor.close();
            statement.d();
        }
        return list;
    }

    @Override
    public final ArrayList<SalesItem> getAllProducts() {
        // Rows whose invoiceSalesNumber is '0000' are excluded. Rows whose invoiceSalesNumber is
        // NULL are excluded as well, because != against NULL is never true.
        u2.s_2 statement = u2.s_2.c(0,
                "SELECT Sales.id, Sales.name,Sales.invoiceSalesNumber, Sales.bcode, Sales.unit, Sales.salesprice, Sales.productid, Sales.customerid, Sales.paymenttype, Sales.salesstatus, Sales.updatedtime, Customer.customername, Product.image, Product.imagepath FROM Sales INNER JOIN Customer ON Sales.customerid = Customer.id INNER JOIN Product ON Product.id =Sales.productid WHERE invoiceSalesNumber != '0000' ORDER BY Sales.id DESC");
        database.b();
        Cursor cursor = database.m(statement);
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
                // The image blob is read into memory for every row, so result size grows with
                // stored image sizes.
                byte[] image = cursor.isNull(12) ? null : cursor.getBlob(12);
                String imagepath = cursor.isNull(13) ? null : cursor.getString(13);
                list.add(new SalesItem(salesId, name, bcode, unit, salesprice, customerid, productid, paymenttype, salesstatus, customername, updatedtime, image, imagepath, invoiceSalesNumber));
            }
        } finally {
            cursor.close();
            statement.d();
        }
        return list;
    }

    @Override
    public final ArrayList<Sales> findByKeyword(String id) {
        // Despite the name, this returns every sale for one customer id, with no keyword match and
        // no ordering.
        u2.s_2 statement = u2.s_2.c(1, "SELECT * FROM Sales WHERE customerid = ?");
        if (id == null) {
            statement.P(1);
        } else {
            statement.m(1, id);
        }
        database.b();
        Cursor cursor = database.m(statement);
        ArrayList<Sales> list;
        try {
            int idIndex = w2.b_2.a(cursor, "id");
            int nameIndex = w2.b_2.a(cursor, "name");
            int bcodeIndex = w2.b_2.a(cursor, "bcode");
            int unitIndex = w2.b_2.a(cursor, "unit");
            int weightIndex = w2.b_2.a(cursor, "weight");
            int salespriceIndex = w2.b_2.a(cursor, "salesprice");
            int salesTotalAmountIndex = w2.b_2.a(cursor, "salesTotalAmount");
            int productidIndex = w2.b_2.a(cursor, "productid");
            int customeridIndex = w2.b_2.a(cursor, "customerid");
            int paymenttypeIndex = w2.b_2.a(cursor, "paymenttype");
            int salestypeIndex = w2.b_2.a(cursor, "salestype");
            int exchangeIndex = w2.b_2.a(cursor, "exchange");
            int exchangeWeightIndex = w2.b_2.a(cursor, "exchangeWeight");
            int exchangeAmountIndex = w2.b_2.a(cursor, "exchangeAmount");
            int discountIndex = w2.b_2.a(cursor, "discount");
            int descriptionIndex = w2.b_2.a(cursor, "description");
            int salesstatusIndex = w2.b_2.a(cursor, "salesstatus");
            int createdtimeIndex = w2.b_2.a(cursor, "createdtime");
            int updatedtimeIndex = w2.b_2.a(cursor, "updatedtime");
            int invoiceSalesNumberIndex = w2.b_2.a(cursor, "invoiceSalesNumber");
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
            statement.d();
        }
        return list;
    }

    @Override
    public final ArrayList<SalesItem> findByStatus(String id) {
        // Unlike findByVendorId, this one filters by customer and also excludes invoiceSalesNumber
        // '0000' and NULL.
        u2.s_2 statement = u2.s_2.c(1,
                "SELECT Sales.id, Sales.name, Sales.invoiceSalesNumber, Sales.bcode, Sales.unit, Sales.salesprice, Sales.productid, Sales.customerid, Sales.paymenttype, Sales.salesstatus, Sales.updatedtime, Customer.customername FROM Sales INNER JOIN Customer ON Sales.customerid = Customer.id WHERE customerid = ? AND invoiceSalesNumber != '0000' ORDER BY Sales.createdtime DESC");
        if (id == null) {
            statement.P(1);
        } else {
            statement.m(1, id);
        }
        database.b();
        Cursor cursor = database.m(statement);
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
                list.add(new SalesItem(salesId, name, bcode, unit, salesprice, customerid, productid, paymenttype, salesstatus, customername, updatedtime, null, null, invoiceSalesNumber));
            }
        } finally {
            cursor.close();
            statement.d();
        }
        return list;
    }

    @Override
    public final ArrayList<Sales> findByDate(String id) {
        // This matches on invoiceSalesNumber, not on a date. Rows are ordered by bcode, which is
        // compared as text if bcode is stored as text.
        u2.s_2 statement = u2.s_2.c(1, "SELECT * FROM Sales WHERE invoiceSalesNumber = ? ORDER By bcode DESC");
        // This is the only query here that binds its argument without a null check, so null
        // handling depends on what m(...) does with null.
        statement.m(1, id);
        database.b();
        Cursor cursor = database.m(statement);
        ArrayList<Sales> list;
        try {
            int idIndex = w2.b_2.a(cursor, "id");
            int nameIndex = w2.b_2.a(cursor, "name");
            int bcodeIndex = w2.b_2.a(cursor, "bcode");
            int unitIndex = w2.b_2.a(cursor, "unit");
            int weightIndex = w2.b_2.a(cursor, "weight");
            int salespriceIndex = w2.b_2.a(cursor, "salesprice");
            int salesTotalAmountIndex = w2.b_2.a(cursor, "salesTotalAmount");
            int productidIndex = w2.b_2.a(cursor, "productid");
            int customeridIndex = w2.b_2.a(cursor, "customerid");
            int paymenttypeIndex = w2.b_2.a(cursor, "paymenttype");
            int salestypeIndex = w2.b_2.a(cursor, "salestype");
            int exchangeIndex = w2.b_2.a(cursor, "exchange");
            int exchangeWeightIndex = w2.b_2.a(cursor, "exchangeWeight");
            int exchangeAmountIndex = w2.b_2.a(cursor, "exchangeAmount");
            int discountIndex = w2.b_2.a(cursor, "discount");
            int descriptionIndex = w2.b_2.a(cursor, "description");
            int salesstatusIndex = w2.b_2.a(cursor, "salesstatus");
            int createdtimeIndex = w2.b_2.a(cursor, "createdtime");
            int updatedtimeIndex = w2.b_2.a(cursor, "updatedtime");
            int invoiceSalesNumberIndex = w2.b_2.a(cursor, "invoiceSalesNumber");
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
            statement.d();
        }
        return list;
    }

    /**
     * All three adapters share this database instance, so writes through them join the
     * transactions opened by the DAO methods.
     */
    public SalesDao_Impl(u2.q database) {
        this.database = database;
        insertAdapter = new SalesInsertAdapter(database);
        deleteAdapter = new SalesDeleteAdapter(database);
        updateAdapter = new SalesUpdateAdapter(database);
    }

    @Override
    public final Cursor getSalesSummary(String productId, String startDate, String endDate) {
        // The cursor is returned open, and the caller must close it. The statement is not released
        // here.
        u2.s_2 statement = u2.s_2.c(3,
                "SELECT SUM(Sales.unit) AS salesUnit,SUM(Sales.salesTotalAmount) AS salesAmount, Sales.productid FROM Sales WHERE Sales.productid  = ? AND updatedtime BETWEEN ? AND ?");
        if (productId == null) {
            statement.P(1);
        } else {
            statement.m(1, productId);
        }
        if (startDate == null) {
            statement.P(2);
        } else {
            statement.m(2, startDate);
        }
        if (endDate == null) {
            statement.P(3);
        } else {
            statement.m(3, endDate);
        }
        return database.m(statement);
    }

    @Override
    public final Cursor getProductSummaryBetween(String startDate, String endDate) {
        // Sales with invoiceSalesNumber '0000' or NULL are left out of the unit total. An empty
        // range yields one row whose salesUnit is NULL.
        u2.s_2 statement = u2.s_2.c(2,
                "SELECT SUM(Sales.unit) AS salesUnit FROM Sales WHERE updatedtime BETWEEN ? AND ? AND invoiceSalesNumber != '0000'");
        if (startDate == null) {
            statement.P(1);
        } else {
            statement.m(1, startDate);
        }
        if (endDate == null) {
            statement.P(2);
        } else {
            statement.m(2, endDate);
        }
        return database.m(statement);
    }

    @Override
    public final Cursor getTotalsBetween(String startDate, String endDate) {
        // Sales are grouped per product with a summed unit count. productname and createdtime in
        // the ORDER BY are taken from some row of each group.
        u2.s_2 statement = u2.s_2.c(2,
                "SELECT SUM(Sales.unit) AS salesUnit, Product.productname FROM Sales INNER JOIN Product ON Sales.productid = Product.id WHERE Sales.updatedtime BETWEEN ? AND ? GROUP BY productid ORDER BY Sales.createdtime DESC");
        if (startDate == null) {
            statement.P(1);
        } else {
            statement.m(1, startDate);
        }
        if (endDate == null) {
            statement.P(2);
        } else {
            statement.m(2, endDate);
        }
        return database.m(statement);
    }
}
