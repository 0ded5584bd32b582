/*
 * Fills one row of a stock summary from a SummaryProfitLoss. bind numbers the row from its
 * position, formats the date with the stored pattern, and shows opening, purchased, sold and
 * closing quantities along with the purchase and sales amounts. It also computes a profit or loss
 * figure coloured by its sign. The row's click listener carries the callback and the item, and is
 * replaced on each bind as the holder is recycled.
 */
package app.holder

import adapters.SummaryProfitLossAdapter
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import formatting.DateFormatter
import com.vp.stock.manager.R
import com.vp.stock.manager.R.id as ResourceIds
import androidx.core.content.ContextCompat
import com.vp.stock.manager.database.model.SummaryProfitLoss

class StockReportViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var orderNumber             = itemView.findViewById<TextView>(ResourceIds.txtOrderNumber)
    var orderDate               = itemView.findViewById<TextView>(ResourceIds.txtOrderDate)
    var productName             = itemView.findViewById<TextView>(ResourceIds.txtProductName)
    var openingStock            = itemView.findViewById<TextView>(ResourceIds.txtOpeningStock)
    var purchaseUnit            = itemView.findViewById<TextView>(ResourceIds.txtPurchaseUnit)
    var salesUnit               = itemView.findViewById<TextView>(ResourceIds.txtSalesUnit)
    var closingStock            = itemView.findViewById<TextView>(ResourceIds.txtClosingStock)
    var purchaseAmount          = itemView.findViewById<TextView>(ResourceIds.txtPurchaseAmount)
    var salesAmount             = itemView.findViewById<TextView>(ResourceIds.txtSalesAmount)
    var profitLoss              = itemView.findViewById<TextView>(ResourceIds.txtProfitLoss)
    var layoutParent            = itemView.findViewById<LinearLayout>(ResourceIds.layoutParrent)


    /**
     * position is the adapter position, so the row number starts at 1 and follows list order rather
     * than any stored id.
     */
    fun bind(
        activity: Activity,
        item: SummaryProfitLoss,
        position: Int,
        callback: SummaryProfitLossAdapter.SummaryCallback
    ) {
        // === Text Data ===
        val number = position + 1
        orderNumber.text = "$number"
        val prefs = activity.getSharedPreferences("vpnews24",Context.MODE_PRIVATE)
        val appFormat =
            prefs.getString("date_format", "dd/MM/yyyy")

        // Both the pattern and updatedtime are forced non-null, so an item without a timestamp
        // throws here. The pattern falls back to "dd/MM/yyyy" when none is stored.
        orderDate.text =
            DateFormatter.formatDate(appFormat!!, item.updatedtime!! )
        productName.text = "${item.productName}"

        openingStock.text = "${item.openingStock}"

        purchaseUnit.text = "${item.purchaseUnit}"
        salesUnit.text = "${item.salesUnit}"

        closingStock.text = "%.2f".format(item.closingStock)
        purchaseAmount.text = "%.2f".format(item.purchaseAmount)
        salesAmount.text = "%.2f".format(item.salesAmount)

        val purchase = item.purchaseAmount
        val purchaseQty = item.purchaseUnit
        val sales = item.salesAmount
        val salesQty = item.salesUnit

        // Every input must be above zero, which also keeps both divisions away from a zero
        // divisor.
        if (purchase > 0.0 && purchaseQty > 0.0 && sales > 0.0 && salesQty > 0.0) {
            // (average sale price - average purchase price) * units sold
            val netProfit = (sales / salesQty - purchase / purchaseQty) * salesQty
            profitLoss.text = "%.2f".format(netProfit)

            // Set color based on positive or negative value
            val color = if (netProfit > 0) R.color.green else R.color.red
            profitLoss.setTextColor(ContextCompat.getColor(activity, color))
        } else {
            // Default if inputs are invalid
            profitLoss.text = "0.00"
            profitLoss.setTextColor(ContextCompat.getColor(activity, R.color.textColorPrimary))

        }



        layoutParent.setOnClickListener(ProductSummaryClickListener(callback,item))
    }
}
