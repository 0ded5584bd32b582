/*
 * Shows profit-and-loss summaries, with every row in the same support_summary_pl_gride_item layout
 * and the same StockReportViewHolder whatever the view type. The view type decides only whether
 * the inflated root gets explicit layout params. onBindViewHolder passes the activity, the item,
 * its position and the callback to the holder's bind.
 */
package adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.holder.StockReportViewHolder
import com.vp.stock.manager.R
import com.vp.stock.manager.database.model.SummaryProfitLoss
import prefs.MyPreferences

class SummaryProfitLossAdapter(val activity: Activity, val callback: SummaryCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var settings : MyPreferences = MyPreferences(activity)
    var items = mutableListOf<SummaryProfitLoss>()

    interface SummaryCallback {
        fun onSummaryClick(item: SummaryProfitLoss)
    }
    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // 1 selects the grid layout, 0 the list layout
        return if (settings.getBoolean("list_type_gride", true)) 1
        else 0
    }

    /**
     * All three branches make the same call, so binding does not depend on the view type. Any
     * exception, such as an index beyond items, is printed and not rethrown.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            val data = items.get(position)
            var viewMode = getItemViewType(position)
            if (viewMode == 1) {
                (holder as StockReportViewHolder).bind(activity,data,position,callback)
            } else if (viewMode == 0) {
                (holder as StockReportViewHolder).bind(activity,data,position,callback)
            } else {
                (holder as StockReportViewHolder).bind(activity,data,position,callback)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder
        // With a null parent, the root's layout attributes are not applied. Only type 1 replaces
        // them with full width and content height, while type 0 and any other type leave the view
        // with no params of its own.
        if (viewType == 1) {
            val view =
                LayoutInflater.from(activity)
                    .inflate(
                        R.layout.support_summary_pl_gride_item,
                        null,false
                    )
            view.setLayoutParams(
                RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT)
            )
            viewHolder = StockReportViewHolder(view)
        } else if (viewType == 0) {
            val view =
                LayoutInflater.from(activity).inflate(R.layout.support_summary_pl_gride_item, null)
            viewHolder = StockReportViewHolder(view)
        } else {
            val view: View =
                LayoutInflater.from(activity).inflate(R.layout.support_summary_pl_gride_item, null)
            viewHolder = StockReportViewHolder(view)
        }
        return viewHolder
    }

}
