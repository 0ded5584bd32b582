/*
 * Lists the products of a sale along with the units sold for each, with no click handling.
 * getItemCount and onBindViewHolder both read the items list, and setting it sends no change
 * notification.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.vp.stock.manager.R
import model.SalesDetail

class SalesDetailAdapter (activity: FragmentActivity?): RecyclerView.Adapter<RecyclerView.ViewHolder>()
{

    var items: List<SalesDetail>

    init {
        items = ArrayList<SalesDetail>()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as SalesDetailViewHolder)
        {
            // Concatenating with "" turns any value into text, so a null from productName() or
            // unitsSold() is shown as "null".
            productNameView.text = "" + items[position].productName()
            stockCountView.text = "" + items[position].unitsSold()
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SalesDetailViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.support_purchase_details_item, parent, false)
        )
    }

    /**
     * Reuses the purchase details row layout and looks up its views once per inflated row.
     */
    class SalesDetailViewHolder(view: View) : RecyclerView.ViewHolder(view){

        val productNameView = view.findViewById<TextView>(R.id.txtProductName)
        val stockCountView = view.findViewById<TextView>(R.id.txtStockCount)
        val layout = view.findViewById<LinearLayout>(R.id.layoutParrent)

    }

}
