/*
 * Plain data holder for one customer, with public mutable fields and no logic; its timestamps are
 * kept as strings.
 */
package com.vp.stock.manager.database.model;

/**
 * Customer row (table Customer).
 */
public class Customer {
    public long id;
    public String customername;
    public String address;
    public String city;
    public String state;
    public String mobile;
    public String email;
    public String createdtime;
    public String updatedtime;
}
