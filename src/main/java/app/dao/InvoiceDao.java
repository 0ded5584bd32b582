/*
 * Declares the insert, update, delete and list-all operations that InvoiceDaoImpl performs on the
 * Invoice table.
 */
package app.dao;

import java.util.ArrayList;

import com.vp.stock.manager.database.model.Invoice;

public interface InvoiceDao {

    void insert(Invoice invoice);

    void update(Invoice invoice);

    void delete(Invoice invoice);

    ArrayList<Invoice> getAll();

}
