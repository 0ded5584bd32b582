/*
 * Shows products as tappable rows, each with the product name and a round picture decoded from the
 * product's stored image bytes. Callers pass a whole new list to setItems, which redraws every
 * row. onCreateViewHolder inflates a SearchHolder, and onBindViewHolder fills it and attaches a
 * click listener built from this adapter and the row position. The SearchCallback held in listener
 * is how a chosen product leaves the adapter.
 */
package adapters

import android.app.Activity
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vp.stock.manager.R
import de.hdodenhof.circleimageview.CircleImageView
import com.vp.stock.manager.database.model.Product

class ProductSearchAdapter(
    context: Activity,
    val listener: SearchCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface SearchCallback {
        fun onSelect(product: Product)
    }

    var items: List<Product> = ArrayList()
        private set

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val searchHolder = holder as SearchHolder
        searchHolder.title.text = items[position].productName
        // Both branches set the picture because holders are reused; without the else, a product
        // with no image would show the previous row's picture. The bytes are decoded afresh on
        // every bind.
        if (items[position].image != null) {
            searchHolder.logo.setImageBitmap(
                BitmapFactory.decodeByteArray(items[position].image!!, 0, items[position].image!!.size)
            )
        } else {
            searchHolder.logo.setImageResource(R.drawable.no_image)
        }

        // The listener is replaced on each bind, so it carries the position this holder was last
        // bound to.
        searchHolder.layout.setOnClickListener(ProductSearchClickListener(this, position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.search_item, parent, false)
        return SearchHolder(view)
    }

    override fun getItemCount(): Int = items.size

    fun setItems(items: List<Product>) {
        // The list is swapped by reference and every row is redrawn, with no per-item change
        // events.
        this.items = items
        notifyDataSetChanged()
    }

    class SearchHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title = view.findViewById<TextView>(R.id.txtTitle)
        val description = view.findViewById<TextView>(R.id.txtDesc)
        val logo = view.findViewById<CircleImageView>(R.id.imgLogo)
        val layout = view.findViewById<LinearLayout>(R.id.layoutParrent)

        /**
         * The description line of the row layout is not used by this adapter, so it is hidden once
         * when each holder is created.
         */
        init {
            logo.visibility = View.VISIBLE
            description.visibility = View.GONE
        }
    }
}
