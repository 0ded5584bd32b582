/*
 * Shows the stored invoices in a list and opens the matching invoice screen when one is tapped.
 * onViewCreated wires the RecyclerView to an InvoiceAdapter, which reports taps back to this
 * fragment through onInvoiceSelected. Each onStart launches showInvoices on the main-thread scope.
 * It reads every invoice on the IO dispatcher, then switches back to the main thread to fill the
 * adapter or show the empty state. View lookups go through findCachedView, whose cache is cleared
 * in onDestroyView so a recreated view is not served old references.
 */
package app.sales.summary

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vp.stock.manager.R
import com.vp.stock.manager.activity.PurchaseInvoiceActivity
import com.vp.stock.manager.activity.SalesInvoiceActivity
import com.vp.stock.manager.utils.SimpleStatefulLayout

import adapters.InvoiceAdapter
import app.dao.DatabaseHelper
import com.google.gson.Gson
import com.vp.stock.manager.database.model.Invoice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InOutListFragment : Fragment(), InvoiceAdapter.InvoiceCallback {
    lateinit var dbHandler: DatabaseHelper
    lateinit var invoiceAdapter: InvoiceAdapter
    /**
     * Maps view ids to views found in the current fragment view. Only findCachedView fills it, and
     * onDestroyView empties it.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * The scope uses the main dispatcher, so showInvoices starts on the UI thread and only the
     * query moves to IO.
     */
    val scope = CoroutineScope(Dispatchers.Main)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }
        dbHandler = DatabaseHelper(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.common_recycler_view,
            container,
            false,

            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val layoutManager = LinearLayoutManager(requireActivity())
        (findCachedView(R.id.recyclerView) as RecyclerView).layoutManager = layoutManager
        // The adapter is created here, before onStart launches showInvoices, which writes to it.
        invoiceAdapter = InvoiceAdapter(requireActivity(), this)
        (findCachedView(R.id.recyclerView) as RecyclerView).adapter = invoiceAdapter
        (findCachedView(R.id.recyclerView) as RecyclerView).setHasFixedSize(true)
    }

    override fun onDetach() {
        super.onDetach()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }


    override fun onInvoiceSelected(invoice: Invoice) {
        val intent: Intent
        // Type 1 opens the purchase screen; any other value opens the sales screen.
        if (invoice.type == 1) {
            intent = Intent(requireActivity(), PurchaseInvoiceActivity::class.java)
        } else {
            intent = Intent(requireActivity(), SalesInvoiceActivity::class.java)
        }

        // The invoice is passed as JSON text under "data", with "come_from" set to 2.
        intent.putExtra("data", Gson().toJson(invoice))
        intent.putExtra("come_from", 2)
        startActivity(intent)


    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    /**
     * Looks the view up in the cache first and caches it once found in the fragment's view.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            // Before onCreateView's view exists, or after it is destroyed, this gives null. Nulls
            // are not cached, so a later call tries the lookup again.
            view = this.view?.findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        scope.launch {
            showInvoices()
        }
    }

    /**
     * Loads the invoices in the background and shows them, or an empty state when there are none.
     */
    suspend fun showInvoices() {
        try {
            withContext(Dispatchers.IO) {
                // A null database throws here and is caught below, leaving the list unchanged.
                val all = dbHandler.database!!.getInvoiceDao().getAll()
                withContext(Dispatchers.Main) {
                    // A non-empty result replaces the adapter's list and redraws it. An empty one
                    // leaves the adapter as it is and shows the empty state with its text and
                    // image.
                    if (all.size > 0) {
                        invoiceAdapter.invoices = all
                        invoiceAdapter.notifyDataSetChanged()
                        (findCachedView(R.id.stateful) as SimpleStatefulLayout).showContent()
                    } else {
                        (findCachedView(R.id.stateful) as SimpleStatefulLayout).showEmpty()
                        (findCachedView(R.id.stateful) as SimpleStatefulLayout).setEmptyText("Make new purchase!")
                        (findCachedView(R.id.stateful) as SimpleStatefulLayout).setEmptyImageDrawable(
                            ContextCompat.getDrawable(requireActivity(), R.drawable.norecordfound)
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
