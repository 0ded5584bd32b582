package app.dao;

import android.database.Cursor;

import java.util.ArrayList;

import com.vp.stock.manager.database.model.Sales;
import com.vp.stock.manager.database.model.SalesItem;

/**
 * Operations on products, which use the Sales model. The Cursor methods return aggregate rows that
 * the caller must close.
 */
public interface SalesDao {

    long insert(Sales product);

    void update(Sales product);

    void delete(Sales product);

    Sales findById(String barcode);

    ArrayList<SalesItem> getInvoicedItems();

    ArrayList<SalesItem> findItemsByProductId(String category);

    Sales findLatestByProductId(String brandname);

    ArrayList<Sales> findByCustomerId(String keyword);

    ArrayList<SalesItem> findInvoicedItemsByCustomerId(String statusID);

    ArrayList<Sales> findByInvoiceNumber(String brandname);

    Cursor getSalesSummary(String productId, String startDate, String endDate);

    Cursor getUnitsSoldBetween(String startDate, String endDate);

    Cursor getUnitsSoldByProductBetween(String startDate, String endDate);

}
