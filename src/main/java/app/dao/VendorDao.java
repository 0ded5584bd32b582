package app.dao;

import java.util.ArrayList;

import model.Vendor;

/**
 * Insert, update, delete and lookup operations for vendors.
 */
public interface VendorDao {
    void insertVendor(Vendor vendor);

    void updateVendor(Vendor vendor);

    void deleteVendor(Vendor vendor);

    ArrayList findByName(String vendorname);

    /**
     * Looks up a vendor by name and address together, returning a single vendor.
     */
    Vendor findByNameAndAddress(String vendorname, String realaddress);

    ArrayList getAllVendors();
}
