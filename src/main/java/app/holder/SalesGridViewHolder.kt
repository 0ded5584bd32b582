/*
 * Fills one sales row from a SalesItem. bind writes the invoice number, a date formatted with the
 * user's stored date pattern, product, quantity, sale price, computed total, customer and payment
 * type. It then wires click listeners for the row and both icons. The constructor finds the views
 * once, and each bind rewrites them because the holder is recycled across items.
 */
package app.holder

import adapters.SalesAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.jobs.CustomerDeleteClickListener
import formatting.DateFormatter
import com.vp.stock.manager.R.id as ResourceIds
import actions.SalesItemDeleteListener
import utils.FontUtils
import com.vp.stock.manager.database.model.SalesItem

class SalesGridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var orderNumber             = itemView.findViewById<TextView>(ResourceIds.txtOrderNumber)
    var orderDate               = itemView.findViewById<TextView>(ResourceIds.txtOrderDate)
    var productName             = itemView.findViewById<TextView>(ResourceIds.txtProductName)
    var unit                    = itemView.findViewById<TextView>(ResourceIds.txtUnit)
    var unitPrice               = itemView.findViewById<TextView>(ResourceIds.txtUnitPrice)
    var total                   = itemView.findViewById<TextView>(ResourceIds.txtTotal)
    var vendorName              = itemView.findViewById<TextView>(ResourceIds.txtVendorName)
    var iconDelete              = itemView.findViewById<TextView>(ResourceIds.txtIconDelete)
    var iconEdit                = itemView.findViewById<TextView>(ResourceIds.txtIconEdit)
    var purchaseType            = itemView.findViewById<TextView>(ResourceIds.txtPurchaseType)
    var layoutParent            = itemView.findViewById<LinearLayout>(ResourceIds.layoutParrent)


    companion object {
        const val viewType = 0
    }

    @SuppressLint("SetTextI18n")
    fun bind(context: Context, item: SalesItem, callback: SalesAdapter.SalesCallback) {
        // === Font Setup ===
        iconDelete.typeface = FontUtils.getTypeface(iconDelete.context, FontUtils.MATERIAL_ICON_FONT)
        iconEdit.typeface = FontUtils.getTypeface(iconEdit.context, FontUtils.MATERIAL_ICON_FONT)

        // === Text Data ===
        orderNumber.text = "${item.invoiceSalesNumber}"
        // The pattern is read from shared preferences on every bind, with "dd/MM/yyyy" as the
        // fallback, so a changed setting shows on the next bind.
        val prefs = context.getSharedPreferences("vpnews24",Context.MODE_PRIVATE)
        val appFormat =
            prefs.getString("date_format", "dd/MM/yyyy")

        // A null updatedtime throws here, so each SalesItem bound to this holder needs a
        // timestamp.
        orderDate.text =
            DateFormatter.formatDate(appFormat!!, item.updatedtime!! )

        productName.text = item.name
        unit.text = "${item.unit}"
        unitPrice.text = "%.2f".format(item.salesprice)
        // Total is sale price times quantity, so a price of 12.0 for 4 units gives 48.00.
        val totalAmount = item.salesprice * item.unit
        total.text = "%.2f".format(totalAmount)
        vendorName.text = "${item.customername}"
        purchaseType.text = "${item.paymenttype}"

        // These listeners carry the current item and replace those set by the previous bind.
        layoutParent.setOnClickListener(SalesSelectListener(callback, item))
        iconEdit.setOnClickListener(
            CustomerDeleteClickListener(
                1,
                callback,
                item
            )
        )
        iconDelete.setOnClickListener(
            SalesItemDeleteListener(
                1,
                callback,
                item
            )
        )

    }
}
