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

    ArrayList<Purchase> getCart();

    Purchase findById(String name);

    ArrayList<Purchase> findByInvoiceNumber(String name);

    ArrayList<PurchaseItem> findItemsByProductId(String date);

    /**
     * The caller owns the returned cursor and must close it.
     */
    Cursor getUnitsPurchasedBetween(String start, String end);

    ArrayList<Purchase> findByVendorId(String start);

    ArrayList<PurchaseItem> getInvoicedItems();

    Cursor getPurchaseSummary(String type, String start, String end);

}
