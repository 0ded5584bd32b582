/*
 * Declares product lookups by id, barcode and name, a list of recent ProductItem rows and a list
 * of all products, plus an insert that returns a long, update and delete.
 */
package app.dao;

import java.util.ArrayList;

import com.vp.stock.manager.database.model.Product;
import com.vp.stock.manager.database.model.ProductItem;

/**
 * Product operations; findById takes its id as a String.
 */
public interface ProductDao {

    Product findById(String id);

    void update(Product product);

    Product findByBarcode(String barcode);

    ArrayList<Product> findAllByName(String name);

    long insert(Product product);

    ArrayList<ProductItem> findAllRecent();

    void delete(Product product);

    ArrayList<Product> getAll();

}
