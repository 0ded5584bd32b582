package app.dao;

import java.util.ArrayList;

import com.vp.stock.manager.database.model.Stock;
import com.vp.stock.manager.database.model.StockItem;

/**
 * Insert, update, delete and lookup operations for stock rows.
 */
public interface StockDao {
    void insert(Stock stock);

    void update(Stock stock);

    void delete(Stock stock);

    ArrayList<StockItem> findByUnitAtMost(String maxUnit);

    /**
     * Looks up the stock of one product by its id and barcode together, returning a single row.
     */
    Stock findByProductIdAndBarcode(String productId, String barcode);

    ArrayList<StockItem> getAllItems();
}
