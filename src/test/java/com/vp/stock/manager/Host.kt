package com.vp.stock.manager

import android.app.Activity
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.vp.stock.manager.database.AppDatabase
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** What Android does for the app in the tests: providers at start, activities as they are started. */
object Host {
    /**
     * This is read on every access, so it always gives the application of the test that is
     * running.
     */
    val context: Context get() = ApplicationProvider.getApplicationContext()

    /** The app's preferences file, as the screens use it. */
    val prefs get() = context.getSharedPreferences("vpnews24", Context.MODE_PRIVATE)

    /** Starts the manifest's content providers (androidx.startup: WorkManager, lifecycle). */
    fun startProviders() {
        // providers is null when the manifest declares none, and then nothing starts. Without this
        // step, the screens find no WorkManager or lifecycle set up.
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
    }

    /** The launcher's intent, resolved from the merged manifest. */
    fun launcherIntent(): Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!

    /** Creates, starts and resumes the activity an intent names, then lets [seconds] pass. */
    fun start(intent: Intent, seconds: Long = 1): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() runs create, start, resume and visible. The idle after it lets posted work
        // finish before the caller looks.
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        idle(seconds)
        return activity
    }

    /**
     * setClass replaces any component the intent named, so the activity started is always of type.
     */
    fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(context, type), seconds: Long = 1): T =
        type.cast(start(intent.setClass(context, type), seconds))!!

    /** The next activity [from] started, started in turn. */
    fun follow(from: Activity, seconds: Long = 1): Activity =
        start(shadowOf(from).nextStartedActivity ?: error("${from.javaClass.simpleName} started nothing"), seconds)

    /**
     * Moves the paused main looper's clock forward. idle(0) runs only what is already due.
     */
    fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** A shop that went through the first run ("My Shop", intro done), with [currency] chosen when given. */
    fun openShop(currency: String? = null) {
        // Providers come first. The saved name and intro flag then send the launcher straight to
        // the main screen.
        startProviders()
        val edit = prefs.edit().putString("account_name", "My Shop").putBoolean("intro_screen_status", true)
        if (currency != null) edit.putString("app_currency", currency)
        // commit, not apply, so the values are stored before any screen reads them.
        edit.commit()
    }

    /** After each test: the database closed and forgotten, no code left for the scanner stand-in. */
    fun closeDatabase() {
        System.clearProperty("codescanner.code")
        // INSTANCE is cleared so that the next DatabaseHelper opens a new database, not the closed
        // one.
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Lets background work (Dispatchers.IO/Default) and the main looper run until [done] holds. */
    fun waitUntil(millis: Long = 10_000, done: () -> Boolean) {
        // The timeout uses the wall clock, because background threads run in real time and the
        // looper clock does not limit them.
        val end = System.currentTimeMillis() + millis
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            // Idling after each sleep runs the main-thread callbacks that the background work has
            // posted.
            idle(0)
        }
    }
}
