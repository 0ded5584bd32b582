/*
 * Plain data holder for one product, with public mutable fields and no logic; the picture appears
 * both as a raw byte array and as a path string.
 */
package com.vp.stock.manager.database.model;

/**
 * Product row (table Product).
 */
public class Product {
    public long id;
    public String productName;
    public String bcode;
    public byte[] image;
    public String description;
    public String color;
    public String size;
    public String design;
    public String type;
    public String weight;
    public String material;
    public String imagePath;
    public double price;
    public String createdTime;
    public String updatedTime;
}
