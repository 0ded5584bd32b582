package app.dao;

import java.util.ArrayList;

import qd.Expense;

/**
 * Data access for expenses. The date and total parameters are strings, so their format must match
 * what the implementation compares.
 */
public interface ExpenseDao {
    void insert(Expense expense);
    void update(Expense expense);
    void delete(Expense expense);
    ArrayList getAll();
    ArrayList findByCategory(String category);
    ArrayList findByVendor(String vendor);
    String getTotal(String category, String startDate, String endDate);
    ArrayList findByDateRange(String startDate, String endDate);
}
