package com.vp.stock.manager.reports

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapters.DashboardAdapter
import com.vp.stock.manager.Host
import com.vp.stock.manager.R

/** Steps the expense and report tests share: the main screen and its tiles, list rows, background work. */
internal object Screens {
    /** The main screen of a user who has set up the shop, with [currency] chosen. */
    fun main(currency: String = "$"): Activity {
        // The shop is set up first, so the launcher start leads on to the main screen.
        Host.openShop(currency)
        return Host.follow(Host.start(Host.launcherIntent()))
    }

    fun tile(main: Activity, title: String): View {
        val tiles = main.findViewById<RecyclerView>(R.id.recyclerView)
        // An unknown title gives -1, and the !! below then fails.
        val position = (tiles.adapter as DashboardAdapter).items.indexOfFirst { it.title() == title }
        tiles.scrollToPosition(position)
        // After scrolling, the row needs a layout pass before it has a view holder.
        Host.idle()
        return tiles.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Clicks the main screen's tile and starts the screen it opens. */
    fun open(main: Activity, title: String): Activity {
        tile(main, title).findViewById<View>(R.id.layoutParrent).performClick()
        return Host.follow(main)
    }

    /** Each row of the list as the texts of the given views that show, joined by spaces. */
    fun rows(list: RecyclerView, vararg ids: Int): List<String> = (0 until list.adapter!!.itemCount).map { i ->
        list.scrollToPosition(i)
        Host.idle(0)
        val row = list.findViewHolderForAdapterPosition(i)!!.itemView
        // Missing ids and hidden views are dropped, so a row lists only what shows.
        ids.toList().mapNotNull { row.findViewById<TextView>(it)?.takeIf { view -> view.isShown }?.text }.joinToString(" ")
    }

    /** The texts that show in [view], in layout order. */
    fun shown(view: View): List<String> = when {
        // A hidden group hides all its children too.
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** What [block] let go uncaught on the app's threads: on a device, each of these ends the app. */
    fun crashesDuring(block: () -> Unit): List<Throwable> {
        val crashes = mutableListOf<Throwable>()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // Collects errors only from threads with no handler of their own.
        Thread.setDefaultUncaughtExceptionHandler { _, error -> crashes += error }
        try {
            block()
        } finally {
            // Restored even when block throws, so the handler does not outlive the call.
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
        return crashes
    }
}
