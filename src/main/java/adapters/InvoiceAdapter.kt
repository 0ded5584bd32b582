/*
 * Shows Invoice items in a RecyclerView, and InvoiceHolder binds each row with the hosting
 * activity and the caller's InvoiceCallback. One stored preference sets the view type of every
 * row. It is read again on each call, and both onCreateViewHolder and onBindViewHolder branch on
 * it. The caller assigns invoices directly, and that assignment does not notify the adapter.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.vp.stock.manager.R
import app.holder.InvoiceHolder
import com.vp.stock.manager.database.model.Invoice
import prefs.MyPreferences

class InvoiceAdapter(private val activity: FragmentActivity, private val callback: InvoiceCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {

    /**
     * This list is replaced as a whole by the caller. Assigning it does not refresh the
     * RecyclerView, so rows change only after the caller calls a notify method.
     */
    var invoices: List<Invoice> = ArrayList()

    var settings: MyPreferences = MyPreferences(activity)

    override fun getItemCount(): Int {
        return invoices.size
    }

    override fun getItemViewType(position: Int): Int {
        // If the "list_type_gride" key is unset, the default true gives GRID_VIEW (1). A stored
        // false gives LIST_VIEW (0), and every position gets the same type.
        return if (settings.getBoolean("list_type_gride", true)) GRID_VIEW else LIST_VIEW
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An exception from the index lookup, the cast or the bind is printed and not rethrown, so
        // that row keeps whatever it showed before.
        try {
            val invoice = invoices[position]
            val itemType = getItemViewType(position)
            if (itemType == GRID_VIEW) {
                val invoiceHolder = holder as InvoiceHolder
                invoiceHolder.bind(activity, invoice, callback)
            } else if (itemType == LIST_VIEW) {
                val invoiceHolder = holder as InvoiceHolder
                invoiceHolder.bind(activity, invoice, callback)
            } else {
                val invoiceHolder = holder as InvoiceHolder
                invoiceHolder.bind(activity, invoice, callback)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each view type inflates the same support_invoice_item layout into an InvoiceHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == GRID_VIEW) {
            val view = LayoutInflater.from(activity).inflate(R.layout.support_invoice_item, null)
            return InvoiceHolder(view)
        } else if (viewType == LIST_VIEW) {
            val view = LayoutInflater.from(activity).inflate(R.layout.support_invoice_item, null)
            return InvoiceHolder(view)
        } else {
            val view = LayoutInflater.from(activity).inflate(R.layout.support_invoice_item, null)
            return InvoiceHolder(view)
        }
    }

    interface InvoiceCallback {
        fun onInvoiceSelected(invoice: Invoice)
    }

    companion object {
        const val GRID_VIEW = 1
        const val LIST_VIEW = 0
    }
}
