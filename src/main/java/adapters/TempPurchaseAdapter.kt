/*
 * Lists purchase lines, each showing a name, the quantity times the unit price, and the line total
 * in the app_currency value stored in preferences. onCreateViewHolder inflates one layout.
 * onBindViewHolder fills that layout, sends a row tap to onEditItem and sends a tap on the delete
 * view to onDeleteItem. viewMode is set from outside and read at bind time.
 */
package adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vp.stock.manager.R
import com.vp.stock.manager.database.model.Purchase
import utils.FontUtils

class TempPurchaseAdapter(val activity: Activity, val callback: TempPurchaseCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items = mutableListOf<Purchase>()
    var viewMode: Int = 0

    interface TempPurchaseCallback {
        fun onEditItem(item: Purchase)
        fun onDeleteItem(position: Int, item: Purchase)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TempPurchaseViewHolder
        viewHolder.deleteView.typeface = FontUtils.getTypeface(viewHolder.deleteView.context, FontUtils.MATERIAL_ICON_FONT)
        val purchase = items[position]
        viewHolder.titleView.text = purchase.name
        viewHolder.countView.text = "Unit : " + purchase.unit + " X " + activity.getSharedPreferences("vpnews24", Context.MODE_PRIVATE).getString("app_currency", null) + " " + String.format("%.2f", purchase.unitPrice)
        // The total is unit times unitPrice, shown with two decimals after the currency text: unit
        // 2 and unitPrice 1.25 give 2.50.
        viewHolder.totalView.text = activity.getSharedPreferences("vpnews24", Context.MODE_PRIVATE).getString("app_currency", null) + " " + String.format("%.2f", (purchase.unit * purchase.unitPrice))

        // View mode 2 hides the delete icon
        if (viewMode == 2) {
            viewHolder.deleteView.visibility = View.GONE
        }

        // The position is captured at this bind, but items is indexed only when the tap happens,
        // so the callback gets whatever item sits at that index then.
        viewHolder.parentLayout.setOnClickListener { callback.onEditItem(items[position]) }
        viewHolder.deleteView.setOnClickListener { callback.onDeleteItem(position, items[position]) }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TempPurchaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.support_temp_purchase_layout, parent, false))
    }

    class TempPurchaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            var titleView = view.findViewById<TextView>(R.id.txtTitle)
            var deleteView = view.findViewById<TextView>(R.id.txtIconDelete)
            var countView = view.findViewById<TextView>(R.id.txtCount)
            var totalView = view.findViewById<TextView>(R.id.txtTotal)
            var parentLayout = view.findViewById<LinearLayout>(R.id.layoutParrent)

    }
}
