package app.dao;

import android.database.Cursor;

import java.util.ArrayList;

import qd.Purchase;

/**
 * Data access for Purchase records; the Cursor-returning methods pass closing the cursor to the
 * caller.
 */
public interface StockDao
{
    long insert(Purchase purchase);

    void delete(Purchase purchase);

    void update(Purchase purchase);

    ArrayList getAll();

    Purchase findByProductId(String name);

    ArrayList findByProductName(String name);

    ArrayList findByDate(String date);

    /**
     * The caller owns the returned cursor and must close it.
     */
    Cursor findCursor(String start, String end);

    ArrayList findByType(String start);

    ArrayList getAllSummaries();

    Cursor findCursorInRange(String type, String start, String end);

}
