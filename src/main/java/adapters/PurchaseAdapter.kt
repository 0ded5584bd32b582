/*
 * Shows purchase items in a RecyclerView as either grid cards or list rows, with one mode for the
 * whole list taken from the list_type_gride preference. getItemViewType reads that preference and
 * onCreateViewHolder inflates the matching layout into a PurchaseHolder or an OrderViewHolder.
 * onBindViewHolder casts the holder back to the same class and passes it the item and the
 * callback. The list changes only through setItems, which redraws every row.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.holder.OrderViewHolder
import app.holder.PurchaseHolder
import com.vp.stock.manager.R
import com.vp.stock.manager.database.model.PurchaseItem
import prefs.MyPreferences

class PurchaseAdapter(
    val context: Context,
    val callback: PurchaseCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface PurchaseCallback {
        fun onOpen(item: PurchaseItem)
        fun onDelete(item: PurchaseItem)
        fun onEdit(item: PurchaseItem)
    }

    /**
     * Read-only from outside, so setItems is the only writer and every change also reaches
     * notifyDataSetChanged.
     */
    var items: List<PurchaseItem> = ArrayList()
        private set
    var prefs = MyPreferences(context)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // The position is ignored, so every row gets the same type, read fresh on each call, with
        // grid (1) when the preference is unset.
        return if (prefs.getBoolean("list_type_gride", true)) {
            1
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            val model = items[position]
            when (getItemViewType(position)) {
                1 -> (holder as PurchaseHolder).bind(context, model, callback)
                0 -> (holder as OrderViewHolder).bind(context, model, callback)
                else -> (holder as OrderViewHolder).bind(context, model, callback)
            }
        } catch (e: Exception) {
            // Any exception while binding, such as an index past the list or a holder of the other
            // class, is printed and not rethrown.
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        return when (viewType) {
            1 -> {
                // With no parent, the layout root's own layout attributes are dropped, so width
                // and height are set on the next lines instead.
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.support_purchase_gride_item, null, false)
                val params = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                view.layoutParams = params
                PurchaseHolder(view)
            }

            0 -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.support_purchase_list_item, null)

                OrderViewHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.support_purchase_list_item, null)
                OrderViewHolder(view)
            }
        }
    }

    fun setItems(items: List<PurchaseItem>?) {
        this.items = items!!
        notifyDataSetChanged()
    }
}
