package com.vp.stock.manager.database.model;

/**
 * Invoiced purchase line joined with its vendor name and product image (PurchaseDao.findItemsByProductId, getInvoicedItems).
 */
public class PurchaseItem {
    public long id;
    public String name;
    public String invoicePurchaseNumber;
    public String bcode;
    public double unit;
    public double unitPrice;
    public long productId;
    public String paymentType;
    public String updatedTime;
    public String vendorName;
    public byte[] image;
}
