package com.vp.stock.manager.database.model;

/**
 * Stock row (table Stock): units on hand of one product.
 */
public class Stock {
    public long id;
    public String bcode;
    public long productid;
    /**
     * A double, so fractional stock such as 2.5 units is kept.
     */
    public double unit;
    public String updatedtime;
}
