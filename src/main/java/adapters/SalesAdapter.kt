/*
 * Shows sales items as grid cards or list rows, with one mode for the whole list taken from the
 * list_type_gride preference. It reuses the purchase layouts, with SalesGridViewHolder for the
 * grid and SalesViewHolder for the list, and hands each item and the callback to the holder's
 * bind. The class never sends a notify call after changing items, which is a public mutable list,
 * so the owner must call a notify method after changing it.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.holder.SalesGridViewHolder
import app.holder.SalesViewHolder
import com.vp.stock.manager.R
import com.vp.stock.manager.database.model.SalesItem
import prefs.MyPreferences

class SalesAdapter(val context: Context?, val callback: SalesCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var settings: MyPreferences = MyPreferences(context)
    var items = mutableListOf<SalesItem>()

    interface SalesCallback {
        fun onEdit(item: SalesItem)
        fun onDelete(item: SalesItem)
        fun onSelect(item: SalesItem)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // 1 selects the grid layout, 0 the list layout
        return if (settings.getBoolean("list_type_gride", true)) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The context is forced non-null here, so a null context makes every bind fail, and like
        // any other exception it is caught below and only printed.
        try {
            val data = items[position]
            val viewMode = getItemViewType(position)
            // View type 1 pairs with SalesGridViewHolder and any other type with SalesViewHolder,
            // matching the branches in onCreateViewHolder.
            if (viewMode == 1) {
                (holder as SalesGridViewHolder).bind(context!!, data, callback)
            } else if (viewMode == 0) {
                (holder as SalesViewHolder).bind(context!!, data, callback)
            } else {
                (holder as SalesViewHolder).bind(context!!, data, callback)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val view = LayoutInflater.from(context).inflate(R.layout.support_purchase_gride_item, null, false)
            // The grid root is inflated without a parent, so it gets explicit full-width,
            // content-height params here, while the list branches get none.
            view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            SalesGridViewHolder(view)
        } else if (viewType == 0) {
            val view = LayoutInflater.from(context).inflate(R.layout.support_purchase_list_item, null)
            SalesViewHolder(view)
        } else {
            val view: View = LayoutInflater.from(context).inflate(R.layout.support_purchase_list_item, null)
            SalesViewHolder(view)
        }
    }
}
