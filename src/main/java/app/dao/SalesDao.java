/*
 * Declares the Sales table operations that DatabaseHelper and ProductSummaryUpdate call;
 * DatabaseHelper counts a customer's sales by the size of the findByCustomerId list.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;

import com.vp.stock.manager.database.model.Sales;
import com.vp.stock.manager.database.model.SalesItem;

/**
 * Operations on Sales rows. The Cursor methods return aggregate rows that
 * the caller must close.
 */
public interface SalesDao {

    /**
     * Returns the new row id, which DatabaseHelper.saveSales hands back for a new sale.
     */
    long insert(Sales sales);

    void update(Sales sales);

    void delete(Sales sales);

    Sales findById(String id);

    ArrayList<SalesItem> getInvoicedItems();

    ArrayList<SalesItem> findItemsByProductId(String productId);

    Sales findLatestByProductId(String productId);

    ArrayList<Sales> findByCustomerId(String customerId);

    ArrayList<SalesItem> findInvoicedItemsByCustomerId(String customerId);

    ArrayList<Sales> findByInvoiceNumber(String invoiceNumber);

    /**
     * ProductSummaryUpdate reads salesUnit and salesAmount from the first row, with the month's
     * start and end as the bounds.
     */
    Cursor getSalesSummary(String productId, String startDate, String endDate);

    Cursor getUnitsSoldBetween(String startDate, String endDate);

    Cursor getUnitsSoldByProductBetween(String startDate, String endDate);

}
