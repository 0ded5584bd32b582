/*
 * Fills one purchase row from a PurchaseItem. bind writes the order number, date, product,
 * quantity, unit price, computed total and vendor into views that the constructor looks up once.
 * It then shows the stored image or a placeholder, and attaches click listeners that carry the
 * callback and the item. RecyclerView reuses holders, so every view, image and listener is set
 * again on each bind call.
 */
package app.holder

import adapters.HolderClickListener
import adapters.PurchaseAdapter
import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.jobs.ItemClickListener
import com.vp.stock.manager.R
import com.vp.stock.manager.R.id as ResourceIds
import com.vp.stock.manager.database.model.PurchaseItem
import utils.FontUtils

class OrderViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    val orderNumber: TextView = v.findViewById(ResourceIds.txtOrderNumber)
    val orderDate: TextView = v.findViewById(ResourceIds.txtOrderDate)
    val productName: TextView = v.findViewById(ResourceIds.txtProductName)
    val unit: TextView = v.findViewById(ResourceIds.txtUnit)
    val unitPrice: TextView = v.findViewById(ResourceIds.txtUnitPrice)
    val total: TextView = v.findViewById(ResourceIds.txtTotal)
    val vendorName: TextView = v.findViewById(ResourceIds.txtVendorName)
    val iconDelete: TextView = v.findViewById(ResourceIds.txtIconDelete)
    val iconEdit: TextView = v.findViewById(ResourceIds.txtIconEdit)
    val productImage: ImageView = v.findViewById(ResourceIds.imgProduct)
    val cardLayout: CardView = v.findViewById(ResourceIds.layoutParrent)

    fun bind(
        context: Context,
        item: PurchaseItem,
        callback: PurchaseAdapter.PurchaseCallback
    ) {
        iconDelete.typeface = FontUtils.getTypeface(iconDelete.context, FontUtils.MATERIAL_ICON_FONT)
        iconEdit.typeface = FontUtils.getTypeface(iconEdit.context, FontUtils.MATERIAL_ICON_FONT)

        // === Text Data
        orderNumber.text = "Order No  : ${item.invoicePurchaseNumber}"
        val dateText = "Date  : ${item.updatedTime}"
        orderDate.text = dateText
        productName.text = "${item.name}"
        unit.text = "${item.unit}"
        unitPrice.text = "%.2f".format(item.unitPrice)
        // Total is quantity times unit price, so 3 units at 2.5 show 7.50. The format uses the
        // default locale, so the decimal separator can differ between devices.
        val totalAmount = item.unit * item.unitPrice
        total.text = "%.2f".format(totalAmount)
        vendorName.text = "Vendor  : ${item.vendorName}"

        // === Image
        if (item.image != null) {
            // decodeByteArray returns null for bytes it cannot decode, which leaves the image view
            // empty instead of showing the placeholder.
            val bitmap = BitmapFactory.decodeByteArray(item.image, 0, item.image.size)
            productImage.setImageBitmap(bitmap)
        } else {
            productImage.setImageResource(R.drawable.no_image)
        }

        // === Click events
        cardLayout.setOnClickListener(ItemClickListener(1, callback, item))
        iconEdit.setOnClickListener(HolderClickListener(1, callback, item))
        iconDelete.setOnClickListener(OrderDeleteListener(callback, item))


    }

    companion object {
        const val viewType = 0
    }
}
