/*
 * Declares vendor lookups by string id and by name, plus insert, update, delete and a list of all
 * vendors.
 */
package app.dao;

import java.util.ArrayList;

import com.vp.stock.manager.database.model.Vendor;

public interface VendorDao {

    Vendor findById(String vendorId);

    void insert(Vendor vendor);

    void update(Vendor vendor);

    ArrayList<Vendor> search(String name);

    void delete(Vendor vendor);

    ArrayList<Vendor> getAll();
}
