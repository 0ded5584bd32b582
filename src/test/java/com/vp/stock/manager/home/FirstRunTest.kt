/*
 * Drives a fresh install through its first launch. The launcher opens the account wizard, which
 * refuses a blank name, stores a typed one and flips to the backup page. Skipping backup opens the
 * intro steps, where Next and Previous move one step at a time, and the last Next, labelled done,
 * opens a main screen titled with the name. A second launch then goes straight to the main screen.
 * Host starts, follows and tears down the activities, preferences and database around each test.
 */
package com.vp.stock.manager.home

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewFlipper
import com.vp.stock.manager.Host
import com.vp.stock.manager.MainActivity
import com.vp.stock.manager.R
import com.vp.stock.manager.activity.BackupRestoreActivity
import com.vp.stock.manager.activity.IntroScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    @Before
    fun providers() = Host.startProviders()

    @After
    fun closeDatabase() = Host.closeDatabase()

    @Test
    fun firstRunTakesANameAndTheIntroToTheMainScreenAndALaterStartGoesStraightThere() {
        val wizard = Host.follow(Host.start(Host.launcherIntent())) as BackupRestoreActivity
        val name = wizard.findViewById<EditText>(R.id.edtAccountName)
        assertTrue(name.isShown)
        wizard.findViewById<View>(R.id.btnNext).performClick()
        assertEquals("Enter valid name", name.error.toString())
        // After the refused blank name, no account_name key may exist yet, so the first-run state
        // survives the failed attempt.
        assertFalse(Host.prefs.contains("account_name"))
        name.setText("My Shop")
        wizard.findViewById<View>(R.id.btnNext).performClick()
        // Child 1 of the flipper is the page after the name page, so reaching it shows the valid
        // name was accepted.
        assertEquals(1, wizard.findViewById<ViewFlipper>(R.id.viewFlipper).displayedChild)
        wizard.findViewById<View>(R.id.btnSkipBackup).performClick()

        val intro = Host.follow(wizard) as IntroScreenActivity
        assertEquals("Step : 1" to "Add Vendor", step(intro))
        // Steps count from 1. Two Next clicks from step 1 reach step 3, one Previous returns to
        // step 2, and three more Next clicks reach step 5, the last.
        click(intro, R.id.btnNext, 2)
        assertEquals("Step : 3" to "Add Product", step(intro))
        click(intro, R.id.btnPrevious, 1)
        assertEquals("Step : 2" to "Add Customer", step(intro))
        click(intro, R.id.btnNext, 3)
        assertEquals("Step : 5" to "Sales", step(intro))
        assertEquals("done", intro.findViewById<TextView>(R.id.btnNext).text.toString())
        click(intro, R.id.btnNext, 1)
        val main = Host.follow(intro) as MainActivity
        assertEquals("My Shop", main.findViewById<TextView>(R.id.txtAppTitle).text.toString())

        // Relaunching after the intro must not repeat the first-run flow.
        assertTrue(Host.follow(Host.start(Host.launcherIntent())) is MainActivity)
    }

    private fun step(intro: IntroScreenActivity) =
        intro.findViewById<TextView>(R.id.txtStageNumber).text.toString() to intro.findViewById<TextView>(R.id.txtIntroTitle).text.toString()

    private fun click(activity: Activity, id: Int, times: Int) = repeat(times) { activity.findViewById<View>(id).performClick() }
}
