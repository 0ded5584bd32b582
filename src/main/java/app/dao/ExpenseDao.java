/*
 * Declares the storage contract for Expense records: write operations, listings, lookups that
 * return matching title or category strings, a date-range list and a total returned as a String.
 */
package app.dao;

import java.util.ArrayList;

import com.vp.stock.manager.database.model.Expense;

public interface ExpenseDao {
    void insert(Expense expense);
    void update(Expense expense);
    void delete(Expense expense);
    ArrayList<Expense> getAll();
    ArrayList<String> findTitles(String title);
    ArrayList<String> findCategories(String category);
    String getTotal(String inExpences, String startDate, String endDate);
    ArrayList<Expense> findByDateRange(String startDate, String endDate);
}
