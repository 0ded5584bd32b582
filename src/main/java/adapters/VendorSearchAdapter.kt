/*
 * Shows vendor search results as rows of name and city. Callers replace the whole list through
 * setItems, which triggers a full rebind. Each row's tap goes to a listener object built with the
 * adapter and the bind-time position.
 */
package adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vp.stock.manager.R
import com.vp.stock.manager.database.model.Vendor

class VendorSearchAdapter(context: Activity, val callback: SearchCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    /**
     * Outside code can read the list but can assign it only through setItems, so every list swap
     * is followed by a refresh.
     */
    var items: List<Vendor> = ArrayList()
        private set
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SearchViewHolder
        holder.titleView.text = items[position].vendorname
        holder.descView.text = items[position].city
        // The listener captures the position at bind time.
        holder.layout.setOnClickListener(VendorSearchClickListener(this, position))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SearchViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.search_item, parent, false))
    }

    class SearchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var titleView: TextView = itemView.findViewById(R.id.txtTitle)
        var descView: TextView = itemView.findViewById(R.id.txtDesc)
        var layout: LinearLayout = itemView.findViewById(R.id.layoutParrent)
    }

    interface SearchCallback {
        fun onItemSelected(vendor: Vendor)
    }

    fun setItems(items: List<Vendor>) {
        this.items = items
        // Invalidates every row without diffing, so all visible rows are rebound against the new
        // list.
        notifyDataSetChanged()
    }
}
