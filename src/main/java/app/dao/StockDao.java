package app.dao;

import java.util.ArrayList;

import com.vp.stock.manager.database.model.Stock;
import com.vp.stock.manager.database.model.StockItem;

/**
 * Insert, update, delete and lookup operations for stock rows.
 */
public interface StockDao {
    void insert(Stock vendor);

    void update(Stock vendor);

    void delete(Stock vendor);

    ArrayList<StockItem> findByUnitAtMost(String vendorname);

    /**
     * Looks up the stock of one product by its id and barcode together, returning a single row.
     */
    Stock findByProductIdAndBarcode(String vendorname, String realaddress);

    ArrayList<StockItem> getAllItems();
}
