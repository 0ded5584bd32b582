/*
 * Fills one purchase row with the order number, product, quantity, unit price, line total, vendor,
 * payment type and a formatted date. Row, edit and delete taps go to
 * PurchaseAdapter.PurchaseCallback. The date pattern is read from the shared preferences on each
 * bind, with day/month/year as the default.
 */
package app.holder

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapters.HolderClickListener
import adapters.PurchaseAdapter
import app.jobs.ItemClickListener
import formatting.DateFormatter
import com.vp.stock.manager.R
import com.vp.stock.manager.database.model.PurchaseItem
import utils.FontUtils

class PurchaseHolder(view: View) : RecyclerView.ViewHolder(view) {

    val orderNumber = view.findViewById<TextView>(R.id.txtOrderNumber)
    val orderDate = view.findViewById<TextView>(R.id.txtOrderDate)
    val productName = view.findViewById<TextView>(R.id.txtProductName)
    val qty = view.findViewById<TextView>(R.id.txtUnit)
    val price = view.findViewById<TextView>(R.id.txtUnitPrice)
    val total = view.findViewById<TextView>(R.id.txtTotal)
    val buyingCost = view.findViewById<TextView>(R.id.txtVendorName)
    val delete = view.findViewById<TextView>(R.id.txtIconDelete)
    val edit = view.findViewById<TextView>(R.id.txtIconEdit)
    val vendor = view.findViewById<TextView>(R.id.txtPurchaseType)
    val layout = view.findViewById<LinearLayout>(R.id.layoutParrent)

    fun bind(
        context: Context,
        model: PurchaseItem,
        callback: PurchaseAdapter.PurchaseCallback
    ) {
        delete.typeface = FontUtils.getTypeface(delete.context, FontUtils.MATERIAL_ICON_FONT)
        edit.typeface = FontUtils.getTypeface(edit.context, FontUtils.MATERIAL_ICON_FONT)

        // Prefixing an empty string turns any value into text; a null value would show as the word
        // null.
        orderNumber.text = "" + model.invoicePurchaseNumber
        productName.text = model.name
        qty.text = "" + model.unit
        price.text = String.format("%.2f", model.unitPrice)
        // The line total is computed here, not stored. For example, a unit price of 2.5 for 4
        // units shows 10.00.
        total.text = String.format("%.2f", model.unitPrice * model.unit)
        buyingCost.text = "" + model.vendorName
        vendor.text = "" + model.paymentType

        val preferences = context.getSharedPreferences("vpnews24", Context.MODE_PRIVATE)
        // The saved pattern, or dd/MM/yyyy when none is saved, is passed to DateFormatter together
        // with updatedTime.
        val inputFormat = preferences.getString("date_format", "dd/MM/yyyy")

        // A null updatedTime throws NullPointerException; this holder has no try/catch, but
        // PurchaseAdapter catches exceptions from bind.
        orderDate.text = DateFormatter.formatDate(inputFormat!!, model.updatedTime!!)
        // The same listeners as the list row (OrderViewHolder).
        layout.setOnClickListener(ItemClickListener(1, callback, model))
        // Edit and row taps both pass 1 with the callback and the item; delete uses its own
        // listener, which takes no such value.
        edit.setOnClickListener(HolderClickListener(1, callback, model))
        delete.setOnClickListener(OrderDeleteListener(callback, model))
    }
}
