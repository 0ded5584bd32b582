/*
 * Renders dashboard tiles, each with an icon glyph, a title and an optional count, and reports the
 * tapped tile through DashboardListener. Each DashboardItem supplies its title, count text, icon
 * HTML and color string. onBindViewHolder copies these into the views that DashboardViewHolder
 * looks up once per inflated tile.
 */
package adapters

import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.vp.stock.manager.R
import utils.FontUtils
import xd.DashboardItem

class DashboardAdapter (activity: FragmentActivity?, val listener:DashboardListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{

    @JvmField
    var items: List<DashboardItem>

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as DashboardViewHolder)
        {
            iconTitleView.setTypeface(FontUtils.getTypeface(iconTitleView.context, FontUtils.ICON_FONT_SOLID))
            titleView.text = items[position].title()

            // The count is compared as text, so only the exact strings "0" and "" hide the badge.
            // A value such as "00" or " " is still shown.
            if(items[position].count()=="0"||items[position].count()=="")
            {
                countView.text=""
                countView.visibility=View.GONE
            }
            else
            {
                countView.visibility=View.VISIBLE
                countView.text=items[position].count()
            }

            iconTitleView.text = Html.fromHtml(items[position].html())
            // Color.parseColor throws IllegalArgumentException when color() is not a parseable
            // color string such as "#FF5722".
            iconTitleView.setTextColor(Color.parseColor(items[position].color()))

            cardLayout.setOnClickListener({
                listener.onCategoryClick(items[position])
            })
        }
    }


    interface DashboardListener
    {
        fun onCategoryClick(item: DashboardItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return DashboardViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.support_dashboard_layout, parent, false)
        )
    }




    class DashboardViewHolder (view: View) : RecyclerView.ViewHolder(view) {

        val titleView = view.findViewById<TextView>(R.id.txtTitle)
        val iconTitleView = view.findViewById<TextView>(R.id.txtIconTitle)
        val countView=view.findViewById<TextView>(R.id.txtCount)
        val cardLayout=view.findViewById<CardView>(R.id.layoutParrent)

    }

    init
    {
        items= ArrayList<DashboardItem>()

    }


}
