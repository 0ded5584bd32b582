/*
 * Click handler that opens the given drawer from the start edge when it is closed and does nothing
 * when it is already open.
 */
package com.vp.stock.manager

import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

class NavigationToggleListener(private val drawer: DrawerLayout) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.openDrawer(GravityCompat.START)
        }
    }
}
