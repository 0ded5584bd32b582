package com.vp.stock.manager.database.model;

/**
 * Expense row (table Expense); inexpences 1 is an expense, 2 an income.
 */
public class Expense {
    public long id;
    public String title;
    public String category;
    public String description;
    public double amount;
    public int inexpences;
    public String paymenttype;
    public String inexdate;
    /**
     * Times are text in "yyyy-MM-dd HH:mm:ss", the form DateFormatter parses.
     */
    public String createdtime;
    public String updatedtime;
}
