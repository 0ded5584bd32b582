package com.vp.stock.manager.database.model;

/**
 * Invoice row (table Invoice); type 1 is a purchase invoice, 2 a sales invoice.
 */
public class Invoice {
    public long id;
    public String invoiceNumber;
    public String name;
    public int type;
    public int itemCount;
    public double amount;
    /**
     * Times are text in "yyyy-MM-dd HH:mm:ss", as DateFormatter expects.
     */
    public String createdtime;
    public String updatedtime;
}
