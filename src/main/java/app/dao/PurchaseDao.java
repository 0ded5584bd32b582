/*
 * Declares the Purchase table operations that DatabaseHelper and ProductSummaryUpdate call. insert
 * returns the new row id, which DatabaseHelper.savePurchase hands back for a new purchase.
 */
package app.dao;

import android.database.Cursor;

import java.util.ArrayList;

import com.vp.stock.manager.database.model.Purchase;
import com.vp.stock.manager.database.model.PurchaseItem;

public interface PurchaseDao
{
    long insert(Purchase purchase);

    void delete(Purchase purchase);

    void update(Purchase purchase);

    ArrayList<Purchase> getCart();

    Purchase findById(String id);

    ArrayList<Purchase> findByInvoiceNumber(String invoiceNumber);

    ArrayList<PurchaseItem> findItemsByProductId(String productId);

    Cursor getUnitsPurchasedBetween(String start, String end);

    ArrayList<Purchase> findByVendorId(String vendorId);

    ArrayList<PurchaseItem> getInvoicedItems();

    /**
     * ProductSummaryUpdate reads purchaseUnit and purchaseAmount from the first row of this cursor
     * and closes it.
     */
    Cursor getPurchaseSummary(String productId, String start, String end);

}
