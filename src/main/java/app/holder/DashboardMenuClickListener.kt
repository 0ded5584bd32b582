package app.holder

import android.view.View

/**
 * Drawer menu row click: reports the item the row shows at the time of the click.
 */
class DashboardMenuClickListener(
    val adapter: DashboardMenuAdapter,
    val holder: DashboardMenuAdapter.MenuHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The position is read when the click happens, not at bind time, so a moved row reports
        // the item it shows now.
        adapter.listener.onItemClick(adapter.menuItems[holder.adapterPosition])
    }
}
