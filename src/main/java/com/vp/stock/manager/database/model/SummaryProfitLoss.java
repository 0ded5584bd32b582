package com.vp.stock.manager.database.model;

/**
 * SummaryProfitLoss row (table SummaryProfitLoss): per product purchase and sales totals.
 */
public class SummaryProfitLoss {
    public long id;
    public long productid;
    public String productName;
    public double purchaseUnit;
    public double salesUnit;
    public double purchaseAmount;
    public double salesAmount;
    /**
     * These are boxed, so opening and closing stock can be null, unlike the primitive totals.
     */
    public Double openingStock;
    public Double closingStock;
    public String createdtime;
    public String updatedtime;
}
