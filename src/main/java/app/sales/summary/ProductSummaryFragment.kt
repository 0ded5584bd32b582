/*
 * Shows the purchase history of one product and lets the user edit or delete entries. onCreate
 * loads the product by the id passed in arguments. loadPurchases runs on every resume and after
 * each delete request; it queries the purchases and builds a PurchaseAdapter in the grid or the
 * list RecyclerView, as a shared preference chooses. The adapter calls back onEdit, which opens
 * UpdatePurchaseActivity, and onDelete, which shows a confirmation dialog whose OK button is
 * hidden when a sale of the product is newer than the purchase. The deletePurchaseCoroutine
 * extension uses dbHandler and loadPurchases, so neither is private.
 */
package app.sales.summary

import adapters.PurchaseAdapter
import adapters.PurchaseAdapter.PurchaseCallback
import android.annotation.SuppressLint
import android.content.Context.MODE_PRIVATE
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
import app.jobs.DismissOrNavigateClickListener
import com.vp.stock.manager.R
import com.vp.stock.manager.activity.UpdatePurchaseActivity
import com.vp.stock.manager.utils.SimpleStatefulLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.text.SimpleDateFormat
import java.util.Locale
import com.vp.stock.manager.database.model.Product
import com.vp.stock.manager.database.model.PurchaseItem
import utils.FontUtils

class ProductSummaryFragment : Fragment(), PurchaseCallback {

    private var productId: String? = null
    private var product: Product? = null
    /**
     * Set only inside the arguments block of onCreate; without arguments it stays uninitialized,
     * and onDelete throws on first access.
     */
    lateinit var dbHandler: DatabaseHelper
    private lateinit var purchaseListAdapter: PurchaseAdapter
    private lateinit var layoutManager: LinearLayoutManager
    val scope = CoroutineScope(Dispatchers.Main)



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
       arguments?.let {
           productId = it.getString(ARG_PARAM1)
           dbHandler = DatabaseHelper(requireActivity().applicationContext)
           // productId must be a numeric string. A missing id throws on !!, and a non-numeric one
           // makes toLong throw NumberFormatException.
           product = dbHandler.getProduct(productId!!.toLong())

        }

    }



    override fun onDelete(purchaseItem: PurchaseItem) {
        // The purchase is read again from the database, and only a stored record with a nonzero id
        // gets the dialog.
        if(dbHandler.getPurchaseById(purchaseItem.id).id != 0L) {

            val factory = requireActivity().layoutInflater
            val layout = factory.inflate(R.layout.custom_alert_conformation, null)
            val txtTitle = layout.findViewById<TextView>(R.id.txtTitle)
            val txtContent = layout.findViewById<TextView>(R.id.txtContent)
            val btnCancel = layout.findViewById<AppCompatButton>(R.id.btnCancel)
            val btnOk = layout.findViewById<AppCompatButton>(R.id.btnOk)
            // The latest sale of the same product, used below to decide whether the delete is
            // allowed.
            val retrivedSales = dbHandler.getLatestSalesByProductId(purchaseItem.productId)

            txtTitle.text = "Are you sure.."
            txtContent.text = "You want to delete this Purchase Item?"

            val builder = AlertDialog.Builder(requireActivity())
            builder.setView(layout)
            builder.setCancelable(false)
            val dialog = builder.create()
            if (retrivedSales != null) {
                val salesTime = retrivedSales.updatedtime
                val purchaseTime = purchaseItem.updatedTime

                // Define the date format
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

                // If either timestamp is null, the check is skipped and OK stays visible. Both
                // strings must match the pattern above, or parse throws ParseException, which
                // nothing here catches.
                if(salesTime != null && purchaseTime != null) {
                    val salesDate = dateFormat.parse(salesTime)
                    val purchaseDate = dateFormat.parse(purchaseTime)

                    // Only a strictly later sale blocks the delete. A sale updated one second
                    // after the purchase hides OK; equal timestamps leave it visible.
                    if (salesDate.compareTo(purchaseDate) > 0) {
                        txtContent.text = "You can't delete this Purchase. \nYou made sales after purchase this product"
                        btnOk.visibility = View.GONE
                    }
                }

            }

            btnCancel.setOnClickListener(
                DismissOrNavigateClickListener(2, dialog)
            )


             btnOk.setOnClickListener(DeletePurchaseClickListener(this, purchaseItem, dialog))
            dialog.show()
            // The window exists once show() has run, and the transparent background lets only the
            // inflated layout's own background show.
            dialog.window!!
                .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Runs at once on every call, before the user answers the dialog, and even when no dialog
        // was shown.
        loadPurchases()
    }

    override fun onOpen(purchaseItem: PurchaseItem) {

    }

    /**
     * Opens the update screen for the purchase id, with comeFrom
     * set to 1.
     */
    override fun onEdit(purchaseItem: PurchaseItem) {
        val intent = Intent(context, UpdatePurchaseActivity::class.java)
        intent.putExtra("comeFrom", 1)
        intent.putExtra("data", purchaseItem.id)
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_product_summary, container, false)
    }

    @SuppressLint("NotifyDataSetChanged", "UseRequireInsteadOfGet")
    internal fun loadPurchases() {
        try {
            product?.let {
                val purchases: List<PurchaseItem>

                if (it.bcode.isNullOrEmpty()) {
                    // A blank barcode becomes "0" on the in-memory product only; nothing here
                    // saves it.
                    it.bcode = "0"
                }

                purchases = dbHandler.getPurchasesByProductId("" + it.id)

                if (purchases.isNotEmpty()) {
                    requireView().findViewById<SimpleStatefulLayout>(R.id.stateful).showContent()
                    val pref = context!!.getSharedPreferences("vpnews24", MODE_PRIVATE)
                    // A missing preference counts as grid. Grid mode fills recyclerViewGride
                    // inside the horizontally scrolling layoutGride and hides recyclerViewList,
                    // and list mode does the reverse; both use a vertical LinearLayoutManager.
                    if (pref.getBoolean("list_type_gride", true)) {
                        layoutManager = LinearLayoutManager(context)
                        requireView().findViewById<RecyclerView>(R.id.recyclerViewGride).layoutManager = layoutManager

                        purchaseListAdapter = PurchaseAdapter(requireActivity(), this)
                        requireView().findViewById<RecyclerView>(R.id.recyclerViewGride).adapter = purchaseListAdapter
                        requireView().findViewById<RecyclerView>(R.id.recyclerViewGride).setHasFixedSize(true)
                        requireView().findViewById<RecyclerView>(R.id.recyclerViewList).visibility = View.GONE
                        requireView().findViewById<HorizontalScrollView>(R.id.layoutGride).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<RecyclerView>(R.id.recyclerViewList).layoutManager = LinearLayoutManager(
                            context
                        )

                        purchaseListAdapter = PurchaseAdapter(requireActivity(), this)
                        requireView().findViewById<RecyclerView>(R.id.recyclerViewList).adapter = purchaseListAdapter
                        requireView().findViewById<RecyclerView>(R.id.recyclerViewList).setHasFixedSize(true)

                        requireView().findViewById<HorizontalScrollView>(R.id.layoutGride).visibility = View.GONE
                        requireView().findViewById<RecyclerView>(R.id.recyclerViewList).visibility = View.VISIBLE
                    }

                    // Both branches assign purchaseListAdapter, so it is initialized by this
                    // point.
                    purchaseListAdapter.setItems(purchases)
                } else {
                    // With no purchases, the adapter is left as it was and the stateful layout
                    // shows its empty state.
                    requireView().findViewById<SimpleStatefulLayout>(R.id.stateful).showEmpty()
                    requireView().findViewById<SimpleStatefulLayout>(R.id.stateful).setEmptyText("No purchase!")
                    requireView().findViewById<SimpleStatefulLayout>(R.id.stateful).setEmptyImageDrawable(ContextCompat.getDrawable(requireActivity().applicationContext, R.drawable.norecordfound))
                }
            }
        } catch (e: Exception) {
            // Any failure, such as requireView throwing before the view exists, is printed, and
            // the screen is left unchanged.
            e.printStackTrace()
        }

    }


    override fun onResume() {
        super.onResume()

        // The edit and delete header icons use the material icon font. The list is then reloaded,
        // so changes made in UpdatePurchaseActivity show on return.
        val mTypeface = FontUtils.getTypeface(requireActivity(), FontUtils.MATERIAL_ICON_FONT)

        requireView().findViewById<AppCompatTextView>(R.id.txtIconEdit).typeface = mTypeface
        requireView().findViewById<AppCompatTextView>(R.id.txtIconDelete).typeface = mTypeface

        loadPurchases()
    }

    companion object {
        private const val ARG_PARAM1 = "param1"

        @JvmStatic
        fun newInstance(productId: String) =
            ProductSummaryFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, productId)
                }
            }

        fun newInstance() {

        }
    }
}
