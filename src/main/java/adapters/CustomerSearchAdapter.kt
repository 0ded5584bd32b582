/*
 * Shows customer search results, each row giving the customer name and city, and reports the
 * tapped customer through OnCustomerClickListener. The list can be replaced only through setItems,
 * which also triggers a full redraw, so the rows on screen stay in step with items.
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
import com.vp.stock.manager.database.model.Customer

class CustomerSearchAdapter (context: Activity, val listener: OnCustomerClickListener)
    : RecyclerView.Adapter<CustomerSearchAdapter.SearchViewHolder>()
{

    var items: List<Customer>
        private set

    init {
        items = ArrayList<Customer>()
    }

    override fun getItemCount(): Int = items.size


    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {

       holder.titleView.setText(items[position].customername)
       holder.descView.text=items[position].city
       // When tapped, the listener reads items at the bound position, so it passes the customer
       // shown in that row.
       holder.layout.setOnClickListener({
           listener.onCustomerSelected(items[position])
       })

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder
    {
        val view =LayoutInflater.from(parent.context).
            inflate(R.layout.search_item, parent, false)
        return SearchViewHolder(view)
    }

    class SearchViewHolder (view: View): RecyclerView.ViewHolder(view)
    {
        val titleView = view.findViewById(R.id.txtTitle) as TextView
        val descView = view.findViewById(R.id.txtDesc) as TextView
        val layout = view.findViewById(R.id.layoutParrent) as LinearLayout
    }

    interface OnCustomerClickListener
    {
        fun onCustomerSelected(customer: Customer)
    }

    /**
     * notifyDataSetChanged redraws every row without computing differences, and passing an empty
     * list clears the results.
     */
    fun setItems(items: List<Customer>)
    {
        this.items=items
        notifyDataSetChanged()

    }
}
