/*
 * Read view of one sales line with its customer's name and product picture fields. Its only
 * constructor copies all fourteen values in declaration order, so every creator must pass each
 * one. The fields stay public and mutable afterwards.
 */
package com.vp.stock.manager.database.model;

/**
 * Sales line joined with its customer name and, for the full list, the product image
 * (SalesDao.findItemsByProductId, getInvoicedItems, findInvoicedItemsByCustomerId).
 */
public class SalesItem {
    public long id;
    public String name;
    public String bcode;
    public double unit;
    public double salesprice;
    public long customerid;
    public long productid;
    public String paymenttype;
    public int salesstatus;
    /**
     * Comes from the joined customer row, not from the sales row; DatabaseHelperTest expects "Ann"
     * here.
     */
    public String customername;
    public String updatedtime;
    public byte[] image;
    public String imagepath;
    public String invoiceSalesNumber;

    /**
     * Assigns without checks or copies: the image array is kept by reference, so later changes to
     * the caller's array show through.
     */
    public SalesItem(long id, String name, String bcode, double unit, double salesprice, long customerid, long productid, String paymenttype, int salesstatus, String customername, String updatedtime, byte[] image, String imagepath, String invoiceSalesNumber) {
        this.id = id;
        this.name = name;
        this.bcode = bcode;
        this.unit = unit;
        this.salesprice = salesprice;
        this.customerid = customerid;
        this.productid = productid;
        this.paymenttype = paymenttype;
        this.salesstatus = salesstatus;
        this.customername = customername;
        this.updatedtime = updatedtime;
        this.image = image;
        this.imagepath = imagepath;
        this.invoiceSalesNumber = invoiceSalesNumber;
    }
}
