/*
 * Shows the sale lines being entered, each with a name, a unit price line and a line total, and
 * forwards row taps and delete taps through OnSalesActionListener. Prices are labelled with a
 * currency string that is read from shared preferences on every bind. The mode value decides
 * whether the delete icon is hidden.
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
import com.vp.stock.manager.database.model.Sales
import utils.FontUtils

class SalesListAdapter(val context: Activity, val listener: OnSalesActionListener): RecyclerView.Adapter<RecyclerView.ViewHolder>()
{

   /**
    * Only the value 2 is checked, and it hides the delete icon on each row bound while it is set.
    */
   var mode: Int = 0
   var items: List<Sales> = ArrayList<Sales>()
    override fun getItemCount(): Int
    {
        return items.size
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
       with(holder as SalesViewHolder)
       {
            deleteIcon.setTypeface(FontUtils.getTypeface(deleteIcon.context, FontUtils.MATERIAL_ICON_FONT))

            val sales= items[position]
            titleView.text=sales.name
            // Example: unit 3 and salesprice 12.5 give "Unit : 3 X <currency> 12.50" here and
            // "<currency> 37.50" as the total. String.format uses the default locale, so the
            // decimal separator may be a comma, and if app_currency is unset the template inserts
            // "null".
            countView.text="Unit : ${sales.unit} X ${context.getSharedPreferences("vpnews24",Context.MODE_PRIVATE).
                getString("app_currency",null)} ${String.format("%.2f",sales.salesprice)}"
            totalView.text="${context.getSharedPreferences("vpnews24",Context.MODE_PRIVATE).getString("app_currency",null)} ${
                String.format("%.2f", sales.unit * sales.salesprice)}"

            if(mode==2)
            {
                deleteIcon.visibility=View.GONE
            }


            //set on click listener
            layout.setOnClickListener{
                listener.onItemClicked(sales)
            }
            // The position passed is the one this holder was bound with, so the listener gets both
            // the index and the Sales object.
            deleteIcon.setOnClickListener{
                listener.onItemDeleted(position,sales)
            }
       }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        return SalesViewHolder(
            LayoutInflater.from(parent.context).
            inflate(R.layout.support_temp_purchase_layout, parent, false)
        )
    }


    class SalesViewHolder (view: View) : RecyclerView.ViewHolder(view)
    {
        val titleView: TextView = view.findViewById(R.id.txtTitle)
        val deleteIcon: TextView = view.findViewById(R.id.txtIconDelete)
        val countView: TextView = view.findViewById(R.id.txtCount)
        val totalView: TextView = view.findViewById(R.id.txtTotal)
        val layout: LinearLayout = view.findViewById(R.id.layoutParrent)


    }

    /**
     * onItemDeleted fires from the delete icon and onItemClicked fires from a tap on the row.
     */
    interface OnSalesActionListener
    {
        fun onItemDeleted(position: Int,sales: Sales)
        fun onItemClicked(sales: Sales)
    }


}
