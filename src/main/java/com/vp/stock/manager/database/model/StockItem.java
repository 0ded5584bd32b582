package com.vp.stock.manager.database.model;

/**
 * Stock units of one product with its name and image (StockDao.getAllItems, findByUnitAtMost).
 */
public class StockItem {
    public long productID;
    public String bCode;
    /**
     * Compared with the low-stock limit by findByUnitAtMost; a count equal to the limit counts as
     * low.
     */
    public double stockCount;
    public String productName;
    public byte[] image;
    public String imagePath;
}
