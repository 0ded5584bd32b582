package app.dao;

import android.database.Cursor;

import java.util.ArrayList;

import com.vp.stock.manager.database.model.Purchase;
import com.vp.stock.manager.database.model.PurchaseItem;

/**
 * Data access for Purchase records; the Cursor-returning methods pass closing the cursor to the
 * caller.
 */
public interface PurchaseDao
{
    long insert(Purchase purchase);

    void delete(Purchase purchase);

    void update(Purchase purchase);

    ArrayList<Purchase> getAll();

    Purchase findByProductId(String name);

    ArrayList<Purchase> findByProductName(String name);

    ArrayList<PurchaseItem> findByDate(String date);

    /**
     * The caller owns the returned cursor and must close it.
     */
    Cursor findCursor(String start, String end);

    ArrayList<Purchase> findByType(String start);

    ArrayList<PurchaseItem> getAllSummaries();

    Cursor findCursorInRange(String type, String start, String end);

}
