package app.holder;

import android.view.View;

import adapters.InvoiceAdapter;
import com.vp.stock.manager.database.model.Invoice;

/**
 * Invoice row: hands the row's invoice to the callback, which opens it.
 */
public final class InvoiceClickListener implements View.OnClickListener {
    public final InvoiceAdapter.InvoiceCallback callback;
    /**
     * Set once at construction, so the callback receives this invoice even if the row is rebound
     * afterwards.
     */
    public final Invoice invoice;

    public InvoiceClickListener(InvoiceAdapter.InvoiceCallback callback, Invoice invoice) {
        this.callback = callback;
        this.invoice = invoice;
    }

    @Override
    public void onClick(View view) {
        callback.onInvoiceSelected(invoice);
    }
}
