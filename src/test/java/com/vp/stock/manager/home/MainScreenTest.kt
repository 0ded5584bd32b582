/*
 * Checks the home screen of a shop that is already set up. Its twelve tiles each open their own
 * screen, and the drawer rows share, rate, show the about screen, send feedback and list more
 * apps. The low-stock worker posts a notification that reopens the app on the stock list. Tiles
 * and drawer rows are reached by position, so helpers scroll the RecyclerView and idle the main
 * looper before asking for a view holder, which exists only once laid out. Remote config values
 * are put into the library's defaults map by reflection and reset to the app's default XML in
 * finally blocks, so later tests see the defaults.
 */
package com.vp.stock.manager.home

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.dao.DatabaseHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.vp.stock.manager.Host
import com.vp.stock.manager.Host.text
import com.vp.stock.manager.Host.waitUntil
import com.vp.stock.manager.MainActivity
import com.vp.stock.manager.R
import com.vp.stock.manager.activity.AboutActivity
import com.vp.stock.manager.activity.AddPurchaseActivity
import com.vp.stock.manager.activity.AddSalesActivity
import com.vp.stock.manager.activity.CustomerListActivity
import com.vp.stock.manager.activity.DashboardActivity
import com.vp.stock.manager.activity.ExpenseActivity
import com.vp.stock.manager.activity.FeedbackActivity
import com.vp.stock.manager.activity.InvoiceListActivity
import com.vp.stock.manager.activity.MoreAppsActivity
import com.vp.stock.manager.activity.ProductListActivity
import com.vp.stock.manager.activity.ProfitLossActivity
import com.vp.stock.manager.activity.PurchaseListActivity
import com.vp.stock.manager.activity.SalesListActivity
import com.vp.stock.manager.activity.StockActivity
import com.vp.stock.manager.activity.VendorListActivity
import com.vp.stock.manager.database.model.Product
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * The share text and the rate intent must both end with this store listing address.
     */
    private val playStore = "https://play.google.com/store/apps/details?id=com.vp.stock.manager"

    @Before
    fun start() {
        Host.openShop()
    }

    @After
    fun closeDatabase() = Host.closeDatabase()

    @Test
    fun mainScreenShowsTheAccountAndEachTileOpensItsScreen() {
        val main = main()
        assertEquals("My Shop", text(main, R.id.txtAppTitle))
        assertEquals("My Shop", text(main, R.id.txtAccountName))
        // The tile order matches the screens list below, index for index.
        assertEquals(12, main.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        val screens = listOf(DashboardActivity::class, InvoiceListActivity::class, AddPurchaseActivity::class,
            AddSalesActivity::class, ProductListActivity::class, StockActivity::class, VendorListActivity::class,
            CustomerListActivity::class, PurchaseListActivity::class, SalesListActivity::class, ExpenseActivity::class,
            ProfitLossActivity::class)
        // Each tile click starts an activity from main, and the activity Host.follow brings up
        // must be the class at the same index.
        screens.forEachIndexed { position, screen ->
            tile(main, position).findViewById<View>(R.id.layoutParrent).performClick()
            assertEquals(screen.java, Host.follow(main).javaClass)
        }
        // onCreate ran to its end past the update and review stand-ins: the default partners exist.
        val db = DatabaseHelper(Host.context)
        // The default partners appear in the background, so this polls until exactly one of each
        // exists instead of reading once.
        waitUntil { db.searchCustomers("Unknown Customer").size == 1 && db.searchSuppliers("Unknown Vendor").size == 1 }
    }

    @Test
    fun drawerSharesRatesAndShowsAbout() {
        val main = main()
        drawer(main, 0)
        // The send intent is wrapped in another intent, so it is read back from EXTRA_INTENT.
        val share = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The expected text is the remote share_text, a newline, then the store address.
        assertEquals(FirebaseRemoteConfig.getInstance().getString("share_text") + "\n" + playStore, share.getStringExtra(Intent.EXTRA_TEXT))

        drawer(main, 2)
        val rate = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to playStore, rate.action to rate.dataString)

        drawer(main, 3)
        val about = Host.follow(main) as AboutActivity
        // The about screen shows version 1.0 and the support mail. Clicking the mail sends an
        // intent whose EXTRA_EMAIL holds that single recipient.
        assertEquals("1.0", text(about, R.id.txtAppVersion))
        assertEquals("support@example.com", text(about, R.id.txtLinkMail))
        about.findViewById<View>(R.id.txtLinkMail).performClick()
        val mail = shadowOf(about).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf("support@example.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    }

    @Test
    fun feedbackMailsTheTypedTextAndRefusesEmptyText() {
        val main = main()
        drawer(main, 1)
        val feedback = Host.follow(main) as FeedbackActivity
        feedback.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals("Please enter your feedback.", ShadowToast.getTextOfLatestToast())
        // A blank submit only shows a toast, and no activity is started.
        assertEquals(null, shadowOf(feedback).nextStartedActivity)

        feedback.findViewById<EditText>(R.id.edFeedback).setText("Please add a dark theme")
        feedback.findViewById<View>(R.id.btnSubmit).performClick()
        val mail = shadowOf(feedback).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The mail uses ACTION_SENDTO with a bare mailto: URI and carries the typed feedback as
        // its text.
        assertEquals(Intent.ACTION_SENDTO to "mailto:", mail.action to mail.dataString)
        assertEquals("Please add a dark theme", mail.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun storeRowWithoutAStoreAppKeepsTheFeedbackScreen() {
        // With checkActivities on, Robolectric throws for an intent that no installed activity
        // handles, as when no store app is present. The screen must survive this without
        // finishing.
        shadowOf(Host.context as Application).checkActivities(true)
        val feedback = Host.start(FeedbackActivity::class.java)
        feedback.findViewById<View>(R.id.layoutPlaystore).performClick()
        assertFalse(feedback.isFinishing)
    }

    @Test
    fun moreAppsListsTheRemoteAppsOrShowsItsEmptyState() {
        val main = main()
        drawer(main, 5)
        val empty = Host.follow(main) as MoreAppsActivity
        // With the default remote values the list shows its empty state. shownTexts gathers only
        // visible text, so a hidden empty-state view cannot match.
        assertTrue("No Apps Found!" in shownTexts(empty.findViewById(R.id.stateful)))

        val link = "https://play.google.com/store/apps/details?id=com.example.notes"
        // Status 1 with a JSON array of one app makes the list show that app.
        remoteValues("more_apps_status" to "1", "more_apps_response" to
            """[{"title":"Notes","description":"Quick notes","packageName":"com.example.notes","url":"$link","iconUrl":"file:///none.png"}]""")
        try {
            drawer(main, 5)
            val apps = Host.follow(main) as MoreAppsActivity
            val row = apps.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals("Notes", text(row, R.id.txtTitle))
            row.findViewById<View>(R.id.btnInstall).performClick()
            // Install opens the app's url field as the intent data.
            assertEquals(link, shadowOf(apps).nextStartedActivity.dataString)
        } finally {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        }
    }

    @Test
    fun moreAppsRowRecycledFromAnInstalledAppOffersInstall() {
        val main = main()
        // Row 0 is marked installed and row 1 is not. Rebinding row 0's holder to row 1 checks
        // that the button label is reset, not kept from the earlier bind.
        remoteValues("more_apps_status" to "1", "more_apps_response" to
            """[{"title":"Notes","installed":true,"iconUrl":"file:///none.png"},{"title":"Tasks","iconUrl":"file:///none.png"}]""")
        try {
            drawer(main, 5)
            val list = (Host.follow(main) as MoreAppsActivity).findViewById<RecyclerView>(R.id.recyclerView)
            val holder = list.findViewHolderForAdapterPosition(0)!!
            assertEquals("Open", text(holder.itemView, R.id.btnInstall))
            list.adapter!!.bindViewHolder(holder, 1)
            assertEquals("Install", text(holder.itemView, R.id.btnInstall))
        } finally {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        }
    }

    @Test
    fun lowStockNotificationOpensTheLowStockList() {
        main()
        stored("Pen", "111", "3")
        stored("Ink", "222", "12")
        // The work named VPStock is looked up only after main() and must exist exactly once.
        // startWork runs it at once rather than on its schedule.
        val work = WorkManager.getInstance(Host.context).getWorkInfosForUniqueWork("VPStock").get().single()
        (WorkManager.getInstance(Host.context) as WorkManagerImpl).startWork(work.id.toString())
        val notifications = shadowOf(Host.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        waitUntil { notifications.allNotifications.isNotEmpty() }
        val notification = notifications.allNotifications.single()
        // Of Pen at 3 and Ink at 12, only Pen is at or below the limit of 5, so the count is 1.
        assertEquals("1 products at or below 5 in stock", shadowOf(notification).contentText)

        // Replaying the notification's saved intent starts MainActivity fresh. It forwards to the
        // stock screen later, so the test waits for that start.
        val main = Host.start(shadowOf(notification.contentIntent).savedIntent) as MainActivity
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val stock = Host.follow(main) as StockActivity
        val list = stock.findViewById<RecyclerView>(R.id.recyclerView)
        // The stock list fills in the background, so its count is polled before checking that only
        // Pen is listed.
        waitUntil { list.adapter!!.itemCount > 0 }
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Pen", text(list.findViewHolderForAdapterPosition(0)!!.itemView, R.id.txtProductName))
    }

    private fun main(): MainActivity = Host.follow(Host.start(Host.launcherIntent())) as MainActivity

    /**
     * Saves a product with the given name, barcode and opening stock and a price of 2.5. It blocks
     * until the suspending save returns.
     */
    private fun stored(name: String, barcode: String, stock: String) = runBlocking {
        DatabaseHelper(Host.context).saveProduct(Product().apply { productName = name; bcode = barcode; price = 2.5 }, stock)
    }

    /**
     * Scrolls first because a holder outside the laid-out range is null, and idles so the layout
     * runs.
     */
    private fun tile(main: MainActivity, position: Int): View {
        val tiles = main.findViewById<RecyclerView>(R.id.recyclerView)
        tiles.scrollToPosition(position)
        Host.idle()
        return tiles.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Opens the drawer and clicks its row at [position] (drawermenu.json). */
    private fun drawer(main: MainActivity, position: Int) {
        main.findViewById<View>(R.id.imgLauncher).performClick()
        Host.idle()
        val menu = main.findViewById<RecyclerView>(R.id.recyclerViewMenu)
        menu.scrollToPosition(position)
        Host.idle()
        menu.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        Host.idle()
    }

    /** What the remote config server would send: values over the in-app defaults of the stand-in. */
    @Suppress("UNCHECKED_CAST")
    private fun remoteValues(vararg values: Pair<String, String>) {
        // Overwrites entries in the private defaults map of the shared FirebaseRemoteConfig
        // instance, so getString returns these values. Callers reset the map with setDefaultsAsync
        // in finally.
        val defaults = FirebaseRemoteConfig::class.java.getDeclaredField("defaults").apply { isAccessible = true }
        (defaults.get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>).putAll(values)
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * Walks the view tree depth first and collects text only from shown TextViews. A hidden group
     * drops all of its children.
     */
    private fun shownTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
