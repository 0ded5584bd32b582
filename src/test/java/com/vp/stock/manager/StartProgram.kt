package com.vp.stock.manager

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the program as Android would (README, "Starting the program"): the launcher activity of
 * the merged manifest, then each activity that the screens start, printing each screen's title and
 * visible texts and writing a PNG of it to target/start/. Not part of the test suite.
 *
 * -Dstart.prefs=key=value,... puts values into the app's preferences file first (what a user has
 * done before this start), e.g. account_name=My Shop,intro_screen_status=true.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp")
class StartProgram {

    @Test
    fun start() {
        val prefs = Host.prefs.edit()
        // Entries without '=' are dropped. Only the first '=' splits, so "a=b=c" gives key a and
        // value "b=c".
        System.getProperty("start.prefs", "").split(',').filter { it.contains('=') }.forEach {
            val (key, value) = it.split('=', limit = 2)
            // Only the exact words true and false become booleans. Every other value, numbers
            // included, is stored as a string.
            if (value == "true" || value == "false") prefs.putBoolean(key, value.toBoolean()) else prefs.putString(key, value)
        }
        prefs.commit()
        // The preferences are written before the providers and the launcher start, so the first
        // screen already sees them.
        Host.startProviders()
        val out = File(System.getProperty("start.dir", "target/start")).apply { mkdirs() }
        var intent: Intent? = Host.launcherIntent()
        var step = 1
        // At most 8 screens are visited, so a screen that keeps starting others cannot loop
        // forever. The walk stops when a screen starts nothing.
        while (intent != null && step <= 8) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            // Three seconds of looper time, so delayed work posted by the screen runs before it is
            // read and drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            val root = activity.window.decorView
            println("== $step ${type.simpleName}: ${activity.title}")
            texts(root).forEach { println("   $it") }
            // createBitmap refuses a zero width or height, so an unmeasured view still gets a 1×1
            // bitmap.
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(out, "$step-${type.simpleName}.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // nextStartedActivity takes only the first activity a screen started. Any later ones
            // are not followed.
            intent = shadowOf(activity).nextStartedActivity
            step++
        }
    }

    private fun texts(view: View): List<String> = when {
        // isShown also needs every ancestor to be visible, so a hidden view's whole subtree is
        // skipped.
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        // Newlines become spaces, so each text prints on one line.
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString().replace('\n', ' '))
        else -> emptyList()
    }
}
