package com.vp.stock.manager.database.model;

/**
 * Product joined with its stock units (ProductDao.findAllRecent).
 */
public class ProductItem {
    public long id;
    public String productName;
    public String imagePath;
    public double price;
    public String description;
    public byte[] image;
    public String bcode;
    /**
     * Stock units on hand; a double, so fractional units are kept.
     */
    public double unit;
}
