package app.dao;

import java.util.ArrayList;

import com.vp.stock.manager.database.model.Product;
import com.vp.stock.manager.database.model.Product2;

/**
 * Product operations; findById takes its id as a String.
 */
public interface ProductDao {

    Product findById(String id);

    void update(Product e);

    Product findByBarcode(String name);

    ArrayList<Product> findAllByName(String text);

    /**
     * Returns a long, unlike the void insert methods of the other DAOs.
     */
    long insert(Product e);

    ArrayList<Product2> findAllRecent();

    void delete(Product e);

    ArrayList<Product> getAll();

}
