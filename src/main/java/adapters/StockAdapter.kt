/*
 * Lists stock items with a name, a stock count and a round product image, and flags low stock in
 * red. onCreateViewHolder inflates one row layout into a StockViewHolder. onBindViewHolder fills
 * the row from items at the given position, picks the image source and compares the count with a
 * stored limit. It then attaches a StockItemClickListener built from this adapter and the
 * position.
 */
package adapters

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.service.ImageLoader
import com.vp.stock.manager.R
import de.hdodenhof.circleimageview.CircleImageView
import com.vp.stock.manager.database.model.StockItem
import java.io.File

class StockAdapter(val activity: Activity, val callback: StockCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var allItems: List<StockItem> = ArrayList()
    var items: List<StockItem> = ArrayList()

    interface StockCallback {
        fun onStockItemClick(item: StockItem)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as StockViewHolder
        viewHolder.productNameView.text = items[position].productName
        viewHolder.stockCountView.text = String.format("%.2f", items[position].stockCount)
        // Images are taken from stored bytes first, then from a file path loaded through
        // ImageLoader, and otherwise from the no_image drawable. Every branch sets an image, so a
        // recycled row never keeps the previous item's picture.
        if (items[position].image != null) {
            viewHolder.productImage.setImageBitmap(BitmapFactory.decodeByteArray(items[position].image, 0, items[position].image!!.size))
        } else if (items[position].imagePath != null) {
            ImageLoader.load(activity, Uri.fromFile(File(items[position].imagePath)), viewHolder.productImage)
        } else {
            viewHolder.productImage.setImageResource(R.drawable.no_image)
        }
        val prefs: SharedPreferences? = activity.getSharedPreferences("vpnews24", Context.MODE_PRIVATE)
        // A count at or below the limit turns red: with the default limit of 5, a count of 5.00 is
        // red and 5.01 is not. Both branches set a color, so recycled rows don't keep the old one.
        if (prefs!!.getInt("low_stock_limit", 5) >= items[position].stockCount) {
            viewHolder.stockCountView.setTextColor(ContextCompat.getColor(activity, R.color.red))
        } else {
            viewHolder.stockCountView.setTextColor(ContextCompat.getColor(activity, R.color.textColorPrimary))
        }
        // A new listener is set on every bind, so a click on the row refers to the position it was
        // last bound at.
        viewHolder.parentLayout.setOnClickListener(StockItemClickListener(this, position))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.support_stock_item, parent, false)
        return StockViewHolder(view)
    }

    class StockViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var productNameView: TextView = view.findViewById<TextView>(R.id.txtProductName)
        var stockCountView: TextView = view.findViewById<TextView>(R.id.txtStockCount)
        var productImage: CircleImageView = view.findViewById<CircleImageView>(R.id.imgProduct)
        var parentLayout: LinearLayout = view.findViewById<LinearLayout>(R.id.layoutParrent)
    }
}
