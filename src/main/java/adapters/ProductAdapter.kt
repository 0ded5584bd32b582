/*
 * Lists ProductItem rows showing a name, a description, the available quantity, a
 * currency-prefixed price and an image. Numbers get two decimals only when they have a fractional
 * part. The image comes from stored bytes first, then from a file path through ImageLoader, and
 * otherwise from a placeholder, so every bind replaces the previous product's picture. Clicks on
 * the row and on the summary icon go to separate listener objects, each built with the adapter and
 * the bind-time position.
 */
package adapters

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vp.stock.manager.R
import com.vp.stock.manager.database.model.ProductItem
import utils.FontUtils
import java.io.File
import app.service.ImageLoader

class ProductAdapter(private val activity: Activity, val callback: ProductCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    var products: List<ProductItem> = ArrayList()
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder: ProductViewHolder = holder as ProductViewHolder
        // The summary icon is a TextView drawn with the Material icon font, and the font is set
        // again on every bind.
        viewHolder.summaryIconView.typeface = FontUtils.getTypeface(viewHolder.summaryIconView.context, FontUtils.MATERIAL_ICON_FONT)
        viewHolder.nameView.text = products[position].productName
        viewHolder.descView.text = products[position].description
        // A nonzero fractional part gets two decimals, otherwise none. For example, 3.5 shows
        // "3.50" and 4.0 shows "4"; -3.5 shows "-3.50".
        if (products[position].unit % 1.0 != 0.0) {
            viewHolder.productDescView.text = "Available : " + String.format("%.2f", products[position].unit)
        } else {
            viewHolder.productDescView.text = "Available : " + String.format("%.0f", products[position].unit)
        }
        // The price follows the same fraction rule as the quantity. For example, 12.25 shows
        // "12.25" and 10.0 shows "10", placed after the currency text.
        if (products[position].price % 1.0 != 0.0) {
            // The currency prefix comes from "app_currency"; with that key unset there is none.
            viewHolder.priceView.text = activity.getSharedPreferences("vpnews24", Context.MODE_PRIVATE).getString("app_currency", "") + String.format("%.2f", products[position].price)
        } else {
            viewHolder.priceView.text = activity.getSharedPreferences("vpnews24", Context.MODE_PRIVATE).getString("app_currency", "") + String.format("%.0f", products[position].price)
        }
        // Bytes win over the path when both exist. If decodeByteArray cannot decode the bytes it
        // returns null, and setImageBitmap(null) leaves the ImageView empty.
        val imageBytes = products[position].image
        val path = products[position].imagePath
        if (imageBytes != null) {
            val bmp = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
            viewHolder.imageView.setImageBitmap(bmp)
        } else if (path != null) {
            // The path is turned into a file URI and handed to ImageLoader together with the
            // activity.
            val uri = Uri.fromFile(File(path))
            ImageLoader.load(activity, uri, viewHolder.imageView)
        } else {
            // Setting the placeholder here keeps a recycled holder from showing another product's
            // image.
            viewHolder.imageView.setImageResource(R.drawable.no_image)
        }
        // Both listeners capture the position at bind time.
        viewHolder.layout.setOnClickListener(ProductSelectListener(this, position))
        viewHolder.summaryIconView.setOnClickListener(ProductEditListener(this, position))
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProductViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.support_product_item, parent, false))
    }

    /**
     * The views are found once in init, so later binds only fill them.
     */
    class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var nameView: TextView
        var descView: TextView
        var productDescView: TextView
        var priceView: TextView
        var summaryIconView: TextView
        var imageView: ImageView
        var layout: LinearLayout

        init {
            nameView = itemView.findViewById(R.id.txtProductName)
            descView = itemView.findViewById(R.id.txtDesc)
            productDescView = itemView.findViewById(R.id.txtProductDesc)
            priceView = itemView.findViewById(R.id.txtProductPrice)
            summaryIconView = itemView.findViewById(R.id.txtIconProductSummary)
            imageView = itemView.findViewById(R.id.imgProduct)
            layout = itemView.findViewById(R.id.layoutParrent)
        }
    }

    /**
     * Keeps selecting and editing as separate actions, and each receives the ProductItem.
     */
    interface ProductCallback {
        fun onProductSelected(product: ProductItem)
        fun onProductEdited(product: ProductItem)
    }
}
