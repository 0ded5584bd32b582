package com.vp.stock.manager.database.model;

/**
 * Purchase row (table Purchase); invoicePurchaseNumber "0000" marks a line still in the cart.
 */
public class Purchase {
    public long id;
    public String name;
    public String bcode;
    public double unit;
    public double unitPrice;
    public double purchaseTotalAmount;
    public long productId;
    public long vendorId;
    public String paymentType;
    public int orderStatus;
    public String createdTime;
    public String updatedTime;
    /**
     * Any value other than "0000" means the line has left the cart and belongs to an invoice.
     */
    public String invoicePurchaseNumber;
}
