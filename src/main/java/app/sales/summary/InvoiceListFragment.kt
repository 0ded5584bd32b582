/*
 * Lists every stored invoice and opens the matching invoice screen when one is tapped. onCreate
 * builds the DatabaseHelper, and onViewCreated attaches an InvoiceAdapter that calls back into
 * this fragment. Each onStart launches a load on a main-dispatcher scope. The load queries the
 * invoice DAO on the IO dispatcher, then switches to Main to either hand the rows to the adapter
 * or show the empty state. A tap serializes the chosen Invoice to JSON with Gson and starts the
 * purchase or sales activity, depending on its type.
 */
package app.sales.summary

import adapters.InvoiceAdapter
import adapters.InvoiceAdapter.InvoiceCallback
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dao.DatabaseHelper
import com.google.gson.Gson
import com.vp.stock.manager.R
import com.vp.stock.manager.activity.PurchaseInvoiceActivity
import com.vp.stock.manager.activity.SalesInvoiceActivity
import com.vp.stock.manager.utils.SimpleStatefulLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke
import kotlinx.coroutines.launch
import com.vp.stock.manager.database.model.Invoice

class InvoiceListFragment : Fragment(), InvoiceCallback {

    private lateinit var dbHandler: DatabaseHelper
    private lateinit var invoiceAdapter: InvoiceAdapter
    /**
     * Coroutines launched here start on the main thread; showInvoices moves to IO only for the
     * query.
     */
    private val scope = CoroutineScope(Dispatchers.Main)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
       arguments?.let {
            it.getString(ARG_PARAM1)
            it.getString(ARG_PARAM2)

        }
        // Created here so it exists before onStart launches the first load, which reads
        // dbHandler.database.
        dbHandler = DatabaseHelper(requireActivity())
    }


    /**
     * This builds the adapter before onStart launches the load, because the load writes into
     * invoiceAdapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val layoutManager = LinearLayoutManager(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager

        invoiceAdapter = InvoiceAdapter(requireActivity(), this)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = invoiceAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)


    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning from an invoice screen queries the invoices again and
        // refreshes the list.
        scope.launch {
            showInvoices()
        }
    }

    override fun onInvoiceSelected(invoice: Invoice) {
        val intent: Intent
        // Type 1 opens PurchaseInvoiceActivity, and any other value, including 0, opens
        // SalesInvoiceActivity. Both activities get the invoice as Gson JSON under "data" and a
        // come_from of 2.
        if (invoice.type == 1) {
            intent = Intent(requireActivity(), PurchaseInvoiceActivity::class.java)
            intent.putExtra("data", Gson().toJson(invoice))
            intent.putExtra("come_from", 2)
            startActivity(intent)
        } else {
            intent = Intent(requireActivity(), SalesInvoiceActivity::class.java)
            intent.putExtra("data", Gson().toJson(invoice))
            intent.putExtra("come_from", 2)
            startActivity(intent)
        }
    }
    private suspend fun showInvoices() {
        try {
            Dispatchers.IO {
                // Dispatchers.IO { } is withContext, so this query runs off the main thread. If
                // the database or DAO is null, the result is null and the !! below throws; the
                // catch prints it and the list stays as it was.
                val invoiceItems = dbHandler.database?.getInvoiceDao()?.all

                // The view and the adapter are touched only after switching back to Main.
                Dispatchers.Main {

                    if (invoiceItems!!.size > 0) {
                        // The adapter's whole list is replaced and redrawn, and the stateful
                        // layout switches to its content view.
                        invoiceAdapter.invoices = invoiceItems
                        invoiceAdapter.notifyDataSetChanged()
                        requireView().findViewById<SimpleStatefulLayout>(R.id.stateful).showContent()
                    } else {
                        requireView().findViewById<SimpleStatefulLayout>(R.id.stateful).showEmpty()
                        requireView().findViewById<SimpleStatefulLayout>(R.id.stateful).setEmptyText("Make new purchase!")
                        requireView().findViewById<SimpleStatefulLayout>(R.id.stateful).setEmptyImageDrawable(
                            ContextCompat.getDrawable(requireActivity(), R.drawable.norecordfound)
                        )
                    }

                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.common_recycler_view, container, false)
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Stores both strings in arguments, and onCreate reads them back under the same keys.
         */
        @JvmStatic
        fun newInstance(param1: String?, param2: String?) =
            InvoiceListFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
