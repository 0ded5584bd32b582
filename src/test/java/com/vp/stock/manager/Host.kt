package com.vp.stock.manager

import android.app.Activity
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** What Android does for the app in the tests: providers at start, activities as they are started. */
object Host {
    val context: Context get() = ApplicationProvider.getApplicationContext()

    /** The app's preferences file, as the screens use it. */
    val prefs get() = context.getSharedPreferences("vpnews24", Context.MODE_PRIVATE)

    /** Starts the manifest's content providers (androidx.startup: WorkManager, lifecycle). */
    fun startProviders() {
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
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        idle(seconds)
        return activity
    }

    fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(context, type), seconds: Long = 1): T =
        type.cast(start(intent.setClass(context, type), seconds))!!

    /** The next activity [from] started, started in turn. */
    fun follow(from: Activity, seconds: Long = 1): Activity =
        start(shadowOf(from).nextStartedActivity ?: error("${from.javaClass.simpleName} started nothing"), seconds)

    fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
}
