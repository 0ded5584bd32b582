package com.vp.stock.manager

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vp.stock.manager.activity.BackupRestoreActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProgramStartTest {
    @Before
    fun providers() = Host.startProviders()

    @Test
    fun freshInstallReachesTheAccountNamePage() {
        val splash = Host.start(Host.launcherIntent())
        val wizard = Host.follow(splash)
        assertTrue(wizard is BackupRestoreActivity)
        assertEquals(View.VISIBLE, wizard.findViewById<View>(R.id.edtAccountName).visibility)
    }

    @Test
    fun savedAccountReachesTheMainScreenTiles() {
        Host.prefs.edit().putString("account_name", "My Shop").putBoolean("intro_screen_status", true).commit()
        val main = Host.follow(Host.start(Host.launcherIntent()))
        assertTrue(main is MainActivity)
        val tiles = main.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(12, tiles.adapter!!.itemCount)
    }
}
