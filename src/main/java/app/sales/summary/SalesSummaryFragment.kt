/*
 * Shows the sales recorded for one product, whose id arrives in the fragment arguments. onCreate
 * loads that product through DatabaseHelper. Each onResume sets the icon font on the edit and
 * delete icons and then calls loadSalesList. loadSalesList reads the product's sales, picks one of
 * two RecyclerViews from a saved preference, and fills a new SalesAdapter or shows an empty state.
 * This fragment is also the adapter's callback: edits open UpdateSalesActivity, and deletes go
 * through a confirmation dialog.
 */
package app.sales.summary

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dao.DatabaseHelper
import com.vp.stock.manager.database.model.Product
import com.vp.stock.manager.database.model.SalesItem
import utils.FontUtils
import adapters.SalesAdapter
import com.vp.stock.manager.R
import com.vp.stock.manager.activity.UpdateSalesActivity
import com.vp.stock.manager.utils.SimpleStatefulLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Fragment listing the sales recorded for a single product
 */
class SalesSummaryFragment : Fragment(), SalesAdapter.SalesCallback {

    /**
     * initialValue is written into an empty barcode as a string, so "$initialValue" becomes "0".
     */
    companion object {
        internal const val initialValue = 0

        /**
         * newInstance puts the product id under the "param1" key, which is the same key onCreate
         * reads back.
         */
        @JvmStatic
        fun newInstance(productId: String) =
            SalesSummaryFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", productId)
                }
            }
    }

    /** Initialization the variables */
    private var product: Product? = null

    /** Initialization the variables */
    lateinit var dbHandler: DatabaseHelper
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Kept as a string from the arguments and converted with toLong in onCreate, so a value that
     * is not a decimal long throws there without being caught.
     */
    private var productId: String? = null

    /** Declare Adapter */
    private lateinit var salesListAdapter: SalesAdapter
    val scope = CoroutineScope(Dispatchers.Main)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments are absent, dbHandler stays uninitialized and product stays null, so
        // loadSalesList does nothing.
        arguments?.let {
            productId = it.getString("param1")
            dbHandler = DatabaseHelper(requireActivity().applicationContext)
            // If the bundle has no "param1" entry, getString returns null and the !! throws here.
            product = dbHandler.getProduct(productId!!.toLong())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_product_summary, container, false)
    }

    @Suppress("SENSELESS_COMPARISON")
    internal fun loadSalesList() {
        // Any exception in this block is caught and only printed, such as a missing view or a null
        // context. The screen then keeps whatever the steps before the failure had set.
        try {
            product?.let {
                // A null or empty barcode is replaced with "0" on the cached product.
                if (it.bcode == null || it.bcode!!.isEmpty()) {
                    it.bcode = "$initialValue"
                }

                var saleList = ArrayList<SalesItem>()

                // The sales query is keyed by the product's id turned into a string, and its
                // result replaces the empty list made just above.
                saleList = dbHandler.getSalesByProductId(it.id.toString())

                // With one or more sales the content view is shown; with zero sales control goes
                // to the empty-state branch.
                if (saleList.size > 0) {
                    requireView().findViewById<SimpleStatefulLayout>(R.id.stateful).showContent()
                    val sharedPreference =
                        context!!.getSharedPreferences("vpnews24", Context.MODE_PRIVATE)

                    // The flag defaults to true, so with no stored value the list goes into
                    // recyclerViewGride inside the HorizontalScrollView, and recyclerViewList is
                    // hidden. Both branches use a vertical LinearLayoutManager.
                    if (sharedPreference.getBoolean("list_type_gride", true)) {
                        layoutManager = LinearLayoutManager(context)
                        requireView().findViewById<RecyclerView>(R.id.recyclerViewGride)
                            .layoutManager = layoutManager

                        // A new adapter is built on every call, so each onResume refresh starts
                        // with a fresh adapter before items are set below.
                        salesListAdapter = SalesAdapter(requireActivity(), this)
                        requireView().findViewById<RecyclerView>(R.id.recyclerViewGride).adapter =
                            salesListAdapter
                        requireView().findViewById<RecyclerView>(R.id.recyclerViewGride)
                            .setHasFixedSize(true)
                        requireView().findViewById<RecyclerView>(R.id.recyclerViewList).visibility =
                            View.GONE
                        requireView().findViewById<HorizontalScrollView>(R.id.layoutGride).visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<RecyclerView>(R.id.recyclerViewList).layoutManager =
                            LinearLayoutManager(context)

                        salesListAdapter = SalesAdapter(requireActivity(), this)
                        requireView().findViewById<RecyclerView>(R.id.recyclerViewList).adapter =
                            salesListAdapter
                        requireView().findViewById<RecyclerView>(R.id.recyclerViewList)
                            .setHasFixedSize(true)
                        requireView().findViewById<HorizontalScrollView>(R.id.layoutGride).visibility =
                            View.GONE
                        requireView().findViewById<RecyclerView>(R.id.recyclerViewList).visibility =
                            View.VISIBLE
                    }

                    // Items are assigned after the adapter is attached, and notifyDataSetChanged
                    // redraws the whole visible list.
                    salesListAdapter.items = saleList
                    salesListAdapter.notifyDataSetChanged()
                } else {
                    // The empty state gets its text and image right after it is shown.
                    requireView().findViewById<SimpleStatefulLayout>(R.id.stateful).showEmpty()
                    requireView().findViewById<SimpleStatefulLayout>(R.id.stateful).setEmptyText("No Sales!")
                    requireView().findViewById<SimpleStatefulLayout>(R.id.stateful).setEmptyImageDrawable(
                        ContextCompat.getDrawable(requireActivity().applicationContext, R.drawable.norecordfound)
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // The icon font is reapplied on every resume, before the list is loaded.
        val typeface = FontUtils.getTypeface(requireActivity(), FontUtils.MATERIAL_ICON_FONT)
        requireView().findViewById<AppCompatTextView>(R.id.txtIconEdit).setTypeface(typeface)
        requireView().findViewById<AppCompatTextView>(R.id.txtIconDelete).setTypeface(typeface)

        loadSalesList()
    }

    /**
     * Opens UpdateSalesActivity with "comeFrom" set to 1 and the sale id under "data". When the
     * user comes back, onResume reloads the list.
     */
    override fun onEdit(item: SalesItem) {
        val mIntent = Intent(context, UpdateSalesActivity::class.java)
        mIntent.putExtra("comeFrom", 1)
        mIntent.putExtra("data", item.id)
        startActivity(mIntent)
    }

    override fun onSelect(item: SalesItem) {

    }

    override fun onDelete(item: SalesItem) {
        val tmpProduct = dbHandler.getSalesById(item.id)
        // The confirmation dialog opens only when the looked-up sale has a non-zero id. Otherwise
        // only the list reload below runs.
        if (tmpProduct.id != 0L) {
            val builder = AlertDialog.Builder(requireActivity())

            val layoutInflaterAndroid = requireActivity().layoutInflater
            val dialogView =
                layoutInflaterAndroid.inflate(R.layout.custom_alert_conformation, null)
            builder.setView(dialogView)
            val txtTitle = dialogView.findViewById(R.id.txtTitle) as TextView
            val txtContent = dialogView.findViewById(R.id.txtContent) as TextView
            val btnCancel = dialogView.findViewById(R.id.btnCancel) as AppCompatButton
            val btnOk = dialogView.findViewById(R.id.btnOk) as AppCompatButton

            txtTitle.text = "Are you sure.."
            txtContent.text = "You want to delete this Sales Item?"

            // The dialog cannot be cancelled from outside, so only its two buttons close it.
            builder.setCancelable(false)

            val mAlertDialog = builder.create()
            btnCancel.setOnClickListener { mAlertDialog.dismiss() }

            // Handling of the OK button goes to DeleteSaleClickListener, which gets this fragment,
            // the item and the dialog.
            btnOk.setOnClickListener(DeleteSaleClickListener(this, item, mAlertDialog))

            mAlertDialog.show()
            // A transparent window background leaves only the inflated layout's own background
            // visible.
            mAlertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Runs whether or not the dialog opened, and without waiting for the user's choice in it.
        loadSalesList()
    }


}
