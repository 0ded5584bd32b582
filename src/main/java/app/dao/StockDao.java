package app.dao;

import java.util.ArrayList;

import com.vp.stock.manager.database.model.Stock;
import com.vp.stock.manager.database.model.StockItem;

/**
 * Insert, update, delete and lookup operations for stock rows.
 */
public interface StockDao {
    void insertVendor(Stock vendor);

    void updateVendor(Stock vendor);

    void deleteVendor(Stock vendor);

    ArrayList<StockItem> findByName(String vendorname);

    /**
     * Looks up the stock of one product by its id and barcode together, returning a single row.
     */
    Stock findByNameAndAddress(String vendorname, String realaddress);

    ArrayList<StockItem> getAllVendors();
}
