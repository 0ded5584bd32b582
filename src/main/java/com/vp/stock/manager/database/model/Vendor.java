/*
 * Plain data holder for one vendor, the same shape as Customer with vendorname in place of
 * customername.
 */
package com.vp.stock.manager.database.model;

/**
 * Vendor row (table Vendor).
 */
public class Vendor {
    public long id;
    public String vendorname;
    public String address;
    public String city;
    public String state;
    public String mobile;
    public String email;
    public String createdtime;
    public String updatedtime;
}
