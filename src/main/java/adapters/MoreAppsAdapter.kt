/*
 * Lists MoreApp entries. Each row shows a title, a description, a circular icon that Glide loads
 * from the entry's URL, and a button whose label depends on whether the app is installed. Row
 * clicks and button clicks go to separate listener objects, each built with the adapter and the
 * bind-time position. The callback is exposed as a public property next to apps.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.vp.stock.manager.R
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import data.MoreApp

class MoreAppsAdapter(val context: Context, val callback: MoreAppsCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    var apps: List<MoreApp> = ArrayList()
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as MoreAppsViewHolder
        holder.titleView.text = apps[position].title
        holder.descriptionView.text = apps[position].description
        // The !! throws a NullPointerException for an entry without iconUrl, which ends the bind
        // before the texts below are set.
        val imageUrl = apps[position].iconUrl!!
        Glide.with(context).asDrawable().load(imageUrl)
        // The request decodes without hardware bitmaps and caches only the downloaded source data
        // on disk. It bypasses the memory cache and sizes the image to the icon view's measured
        // dimensions. It applies CenterCrop and then CircleCrop, in that order, so the square crop
        // is what gets rounded.
        Glide.with(context)
                .asDrawable()
                .load(imageUrl)
                .disallowHardwareConfig()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(true)
                .override(holder.iconView.measuredWidth, holder.iconView.measuredHeight)
                .dontAnimate()
                .transform(CenterCrop(), CircleCrop())
                .into(holder.iconView)
        // Installed apps show "Open", the others the layout's "Install", on every bind.
        if (apps[position].isInstalled) {
            holder.installButton.text = "Open"
        } else {
            holder.installButton.text = "Install"
        }
        // Both listeners capture the position at bind time, so a row moved without a rebind still
        // refers to its old index.
        holder.itemLayout.setOnClickListener(MoreAppsRowListener(this, position))
        holder.installButton.setOnClickListener(MoreAppsButtonListener(this, position))
    }

    override fun getItemCount(): Int {
        return apps.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates against the parent with attachToRoot false, so the layout's params are resolved
        // and RecyclerView does the attaching.
        return MoreAppsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.listitem_more_apps, parent, false))
    }

    /**
     * Looks up its five views once at creation, so each bind only sets their content.
     */
    class MoreAppsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var iconView: ImageView = itemView.findViewById(R.id.imgIcon)
        var titleView: TextView = itemView.findViewById(R.id.txtTitle)
        var descriptionView: TextView = itemView.findViewById(R.id.txtDescription)
        var installButton: AppCompatButton = itemView.findViewById(R.id.btnInstall)
        var itemLayout: LinearLayout = itemView.findViewById(R.id.layoutItem)
    }

    init {
        context.getSharedPreferences("vpnews24", Context.MODE_PRIVATE)
    }

    /**
     * Has one method for opening and one for installing, and each receives the MoreApp entry.
     */
    interface MoreAppsCallback {
        fun onAppOpened(app: MoreApp)
        fun onAppInstalled(app: MoreApp)
    }
}
