/*
 * Fills one sales card from a SalesItem. bind writes the prefixed order number and date, product,
 * quantity, price, computed total and customer, picks an image source, and sets listeners for the
 * card and both icons that carry the callback and the item. Stored image bytes are used first,
 * then a file path loaded through ImageLoader, and otherwise a placeholder drawable.
 */
package app.holder

import adapters.SalesAdapter
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.service.ImageLoader
import com.vp.stock.manager.R
import com.vp.stock.manager.R.id as ResourceIds
import utils.FontUtils
import com.vp.stock.manager.database.model.SalesItem
import actions.SalesItemDeleteListener
import app.jobs.CustomerDeleteClickListener
import java.io.File

class SalesViewHolder(v: View) : RecyclerView.ViewHolder(v) {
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

    fun bind(context: Context, item: SalesItem, callback: SalesAdapter.SalesCallback) {
        iconDelete.typeface = FontUtils.getTypeface(iconDelete.context, FontUtils.MATERIAL_ICON_FONT)
        iconEdit.typeface = FontUtils.getTypeface(iconEdit.context, FontUtils.MATERIAL_ICON_FONT)

        // Text Data
        orderNumber.text = "Order No  : ${item.invoiceSalesNumber}"
        // updatedtime is shown as it is stored, whereas the grid holder formats it through
        // DateFormatter.
        orderDate.text = "Date  : ${item.updatedtime}"
        productName.text = item.name
        unit.text = "${item.unit}"
        unitPrice.text = "%.2f".format(item.salesprice)
        // Nothing is rounded before formatting: 2.5 times 3 shows 7.50, and "%.2f" rounds only the
        // displayed text.
        total.text = "%.2f".format(item.salesprice*item.unit)
        vendorName.text = "Vendor  : ${item.customername}"

        if (item.image != null) {
            val bitmap = BitmapFactory.decodeByteArray(item.image, 0, item.image!!.size)
            productImage.setImageBitmap(bitmap)
        } else {
            productImage.setImageResource(R.drawable.no_image)
        }



        // The item's bytes take priority over its path. The path becomes a file Uri and is passed
        // to ImageLoader with the context, which performs the load.
        val imageByte = item.image
        val imagePath = item.imagepath
        if (imageByte != null) {
            val bitmap = BitmapFactory.decodeByteArray(imageByte, 0, imageByte.size)
            productImage.setImageBitmap(bitmap)
        } else if (imagePath != null) {
            val uri = Uri.fromFile(File(imagePath))
            ImageLoader.load(context, uri,productImage)
        } else {
            productImage.setImageResource(R.drawable.no_image)
        }




        // Each bind replaces the previous listeners, so a recycled card never reports an earlier
        // item.
        cardLayout.setOnClickListener(SalesSelectListener(callback,item))
        iconEdit.setOnClickListener(CustomerDeleteClickListener(1, callback, item))
        iconDelete.setOnClickListener(SalesItemDeleteListener(1, callback, item))
    }


}
