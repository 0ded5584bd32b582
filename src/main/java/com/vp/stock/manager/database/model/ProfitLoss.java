package com.vp.stock.manager.database.model;

/**
 * ProfitLoss row (table ProfitLoss); the DAO maps only id and price.
 */
public class ProfitLoss {
    public long id;
    public double price;
}
