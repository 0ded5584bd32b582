/*
 * Plain data holder for one sales line with public mutable fields; any field left unset keeps its
 * Java default, 0 for numbers and null for strings.
 */
package com.vp.stock.manager.database.model;

/**
 * Sales row (table Sales); invoiceSalesNumber "0000" marks a line still in the cart.
 */
public class Sales {
    public long id;
    public String name;
    public String bcode;
    public double unit;
    public double weight;
    public double salesprice;
    public double salesTotalAmount;
    public long productid;
    public long customerid;
    public String paymenttype;
    public int salestype;
    public int exchange;
    public int exchangeWeight;
    public int exchangeAmount;
    public double discount;
    public String description;
    public int salesstatus;
    public String createdtime;
    public String updatedtime;
    /**
     * At checkout this changes from the cart marker to the real number, and the row is saved
     * again.
     */
    public String invoiceSalesNumber;
}
