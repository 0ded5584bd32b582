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

    long insertProduct(Sales product);

    void updateProduct(Sales product);

    void deleteProduct(Sales product);

    Sales findByBarcode(String barcode);

    ArrayList<SalesItem> getAllProducts();

    ArrayList<SalesItem> findByVendorId(String category);

    Sales findByName(String brandname);

    ArrayList<Sales> findByKeyword(String keyword);

    ArrayList<SalesItem> findByStatus(String statusID);

    ArrayList<Sales> findByDate(String brandname);

    Cursor getSalesSummary(String productId, String startDate, String endDate);

    Cursor getProductSummaryBetween(String startDate, String endDate);

    Cursor getTotalsBetween(String startDate, String endDate);

}
