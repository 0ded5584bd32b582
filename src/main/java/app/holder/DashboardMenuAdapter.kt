/*
 * Lays out dashboard menu entries as rows of an icon glyph and a title, and reports taps through
 * MenuCallback. Rows come from menuItems, which callers assign directly. Assigning it triggers no
 * refresh, so the caller must notify the adapter afterwards. Each row's click listener is created
 * once together with its holder, and binding only refreshes the text.
 */
package app.holder

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vp.stock.manager.R
import utils.FontUtils
import menu.DashboardMenuItem

class DashboardMenuAdapter(
    val listener: MenuCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface MenuCallback {
        fun onItemClick(menu: DashboardMenuItem)
    }

    var menuItems: List<DashboardMenuItem> = ArrayList()
    var pendingItems: List<DashboardMenuItem> = ArrayList()

    override fun getItemCount(): Int {
        return menuItems.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val menuHolder = holder as MenuHolder
        val menu = menuItems[position]
        // The icon text is an HTML entity string taken from the menu item. Parsing it as HTML and
        // drawing it in the solid icon font turns it into a single glyph.
        menuHolder.icon.typeface = FontUtils.getTypeface(
            menuHolder.icon.context,
            FontUtils.ICON_FONT_SOLID
        )
        menuHolder.title.text = menu.title
        menuHolder.icon.text = Html.fromHtml(menu.icon)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val context = parent.context
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.item_dashboard_menu, parent, false)

        val holder = MenuHolder(view)
        // The listener gets the holder instead of a position, so one listener stays valid while
        // the view is rebound to other items.
        view.setOnClickListener(DashboardMenuClickListener(this, holder))

        return holder
    }

    class MenuHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val icon: TextView = view.findViewById(R.id.icon)
    }
}
