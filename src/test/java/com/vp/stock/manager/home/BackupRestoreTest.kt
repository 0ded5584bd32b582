/*
 * Drives backup and restore end to end through the real screens under Robolectric. The launcher
 * leads to MainActivity, the drawer opens Settings, and each document picker or Google sign-in the
 * screens start is answered by feeding a result back into the activity that asked. Local backups
 * go through files in the cache folder; the cloud tests find the stored backup under
 * filesDir/drive. Each test starts from a shop past its first run and ends by closing the shared
 * database.
 */
package com.vp.stock.manager.home

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.recyclerview.widget.RecyclerView
import app.dao.DatabaseHelper
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.vp.stock.manager.Host
import com.vp.stock.manager.MainActivity
import com.vp.stock.manager.R
import com.vp.stock.manager.activity.BackupRestoreActivity
import com.vp.stock.manager.activity.IntroScreenActivity
import com.vp.stock.manager.activity.SettingsActivity
import com.vp.stock.manager.database.model.Product
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BackupRestoreTest {
    @Before
    fun start() {
        // With a shop name and the intro done, the launcher's first screen goes on to MainActivity
        // instead of the first-run wizard.
        Host.openShop()
    }

    @After
    fun closeDatabase() = Host.closeDatabase()

    @Test
    fun localBackupIsRestoredIntoTheRunningApp() {
        val main = main()
        // Saved through a separate helper while MainActivity runs, so both share one database.
        stored("Pen", "111")
        val settings = settings(main)
        val backup = backup(settings)
        assertEquals("DB successfully Exported", ShadowToast.getTextOfLatestToast())
        // A plain SQLite file begins with "SQLite format 3", so this shows the backup is not a raw
        // copy of the database file.
        assertNotEquals("SQLite format 3", String(backup.readBytes().copyOf(15)))

        // Deleting Pen after the backup means only the restore can bring it back.
        main.dbHandler.database!!.getProductDao().delete(main.dbHandler.getProductByBarcode("111")!!)
        settings.findViewById<View>(R.id.layoutRestoreBackup).performClick()
        answer(settings) { backup }
        assertEquals("DB successfully Imported", ShadowToast.getTextOfLatestToast())
        assertEquals("Pen", main.dbHandler.getProductByBarcode("111")!!.productName)
        // Both the running screen's helper and a new one see Pen, so the restore reaches the
        // already open database too.
        assertEquals("Pen", DatabaseHelper(Host.context).getProductByBarcode("111")!!.productName)
    }

    @Test
    fun firstRunRestoresALocalBackup() {
        val backup = backup(settings(main().also { stored("Pen", "111") }))
        // The backup file sits in the cache folder, so it survives the reinstall.
        reinstall()

        // After the reinstall the launcher's first screen starts the restore wizard instead of
        // MainActivity.
        val wizard = Host.follow(Host.start(Host.launcherIntent())) as BackupRestoreActivity
        wizard.findViewById<EditText>(R.id.edtAccountName).setText("New Shop")
        wizard.findViewById<View>(R.id.btnNext).performClick()
        wizard.findViewById<View>(R.id.layoutLocalStorageSelect).performClick()
        val cancelled = shadowOf(wizard).nextStartedActivityForResult.intent
        // A cancelled picker keeps the wizard on its second page with the selection prompt, ready
        // for another try.
        shadowOf(wizard).receiveResult(cancelled, Activity.RESULT_CANCELED, null)
        assertEquals("Select backup File", wizard.findViewById<TextView>(R.id.txtTitle3).text.toString())
        assertEquals(1, wizard.findViewById<ViewFlipper>(R.id.viewFlipper).displayedChild)
        wizard.findViewById<View>(R.id.layoutLocalStorageSelect).performClick()
        answer(wizard) { backup }
        // In the wizard the outcome shows in the page title, not in a toast.
        assertEquals("DB successfully Imported", wizard.findViewById<TextView>(R.id.txtTitle3).text.toString())
        wizard.findViewById<View>(R.id.btnDoneRestore).performClick()
        // Done leads to the intro, and Skip leads on to MainActivity.
        val intro = Host.follow(wizard) as IntroScreenActivity
        intro.findViewById<View>(R.id.btnSkip).performClick()
        val main = Host.follow(intro) as MainActivity
        assertEquals("Pen", main.dbHandler.getProductByBarcode("111")!!.productName)
    }

    @Test
    fun fileThatIsNotABackupIsRefusedAndTheDataStays() {
        val main = main()
        stored("Pen", "111")
        val settings = settings(main)
        // A .txt file gets the general error, while a file named like a backup whose content is no
        // database gets the import error.
        for ((name, message) in listOf("notes.txt" to "Something went wrong", "VPStock_backup_notes.db" to "Couldn't import DB!")) {
            val file = File(Host.context.cacheDir, name).apply { writeText("not a backup, just some notes") }
            settings.findViewById<View>(R.id.layoutRestoreBackup).performClick()
            answer(settings) { file }
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
        // Both failed imports leave the stored product in place.
        assertEquals("Pen", main.dbHandler.getProductByBarcode("111")!!.productName)
        assertEquals("Pen", DatabaseHelper(Host.context).getProductByBarcode("111")!!.productName)
    }

    @Test
    fun backupThatCannotBeWrittenIsReportedAsFailed() {
        val settings = settings(main())
        settings.findViewById<View>(R.id.layoutCreateBackup).performClick()
        // The folder "missing" does not exist, so writing the backup there fails.
        answer(settings) { File(Host.context.cacheDir, "missing/backup.db") }
        assertEquals("Export DB fail", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cloudBackupAndRestoreGoThroughDrive() {
        val (main, settings) = cloudBackup()
        assertEquals("Back up file created!", ShadowToast.getTextOfLatestToast())

        main.dbHandler.database!!.getProductDao().delete(main.dbHandler.getProductByBarcode("111")!!)
        settings.findViewById<View>(R.id.layoutRestoreCloudBackup).performClick()
        // Restoring needs a new sign-in before the backup is read.
        signIn(settings)
        assertEquals("Database restored!", ShadowToast.getTextOfLatestToast())
        assertEquals("Pen", main.dbHandler.getProductByBarcode("111")?.productName)
        assertEquals("Pen", DatabaseHelper(Host.context).getProductByBarcode("111")?.productName)
    }

    @Test
    fun cloudRestoreThatCannotReadTheBackupKeepsTheData() {
        val settings = cloudBackup().second
        // the stored backup can no longer be opened
        File(Host.context.filesDir, "drive").walk().filter { it.isFile && !it.name.endsWith(".meta") }.toList()
            .forEach { it.delete(); it.mkdir() }

        settings.findViewById<View>(R.id.layoutRestoreCloudBackup).performClick()
        signIn(settings)
        assertEquals("Could not read file contents!", ShadowToast.getTextOfLatestToast())
        // A failed read keeps the current data.
        assertEquals("Pen", DatabaseHelper(Host.context).getProductByBarcode("111")?.productName)
    }

    @Test
    fun cloudRestoreNeedsAnAccountAndABackup() {
        val settings = settings(main())
        settings.findViewById<View>(R.id.layoutRestoreCloudBackup).performClick()
        signIn(settings)
        // With no Google account on the device, sign-in fails.
        assertEquals("signin failed", ShadowToast.getTextOfLatestToast())

        // With an account but no backup made, sign-in succeeds and the lookup finds nothing.
        shadowOf(AccountManager.get(Host.context)).addAccount(Account("user@example.com", "com.google"))
        settings.findViewById<View>(R.id.layoutRestoreCloudBackup).performClick()
        signIn(settings)
        assertEquals("File not found!", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Depends on the shop set up in start(); otherwise the launcher leads to the wizard and the
     * cast fails.
     */
    private fun main(): MainActivity = Host.follow(Host.start(Host.launcherIntent())) as MainActivity

    private fun stored(name: String, barcode: String) = runBlocking {
        DatabaseHelper(Host.context).saveProduct(Product().apply { productName = name; bcode = barcode; price = 2.5 }, "3")
    }

    private fun settings(main: MainActivity): SettingsActivity {
        // Opens the drawer; idling lets its list lay out before a row can be clicked.
        main.findViewById<View>(R.id.imgLauncher).performClick()
        Host.idle()
        // Adapter position 4 is the drawer entry that starts SettingsActivity.
        main.findViewById<RecyclerView>(R.id.recyclerViewMenu).findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        return Host.follow(main) as SettingsActivity
    }

    /** "Create backup" in Settings, saved where the picker suggests (its title) in the cache folder. */
    private fun backup(settings: SettingsActivity): File {
        settings.findViewById<View>(R.id.layoutCreateBackup).performClick()
        // Keeps the file name the picker suggested in EXTRA_TITLE.
        return answer(settings) { File(Host.context.cacheDir, it.getStringExtra(Intent.EXTRA_TITLE)!!) }
    }

    /** A Google account on the device, Pen stored, then "Create cloud backup" in Settings. */
    private fun cloudBackup(): Pair<MainActivity, SettingsActivity> {
        // The account must be on the device before sign-in, or the backup is never written.
        shadowOf(AccountManager.get(Host.context)).addAccount(Account("user@example.com", "com.google"))
        val main = main()
        stored("Pen", "111")
        val settings = settings(main)
        settings.findViewById<View>(R.id.layoutCreateCloudBackup).performClick()
        signIn(settings)
        return main to settings
    }

    /** A new install: no database, no preferences. */
    private fun reinstall() {
        closeDatabase()
        // Removes the database file only after closing it, then clears the settings so the app
        // sees a first run.
        Host.context.deleteDatabase("stock_db")
        Host.prefs.edit().clear().commit()
    }

    /** Answers the document picker [activity] started with the file [pick] chooses. */
    private fun answer(activity: Activity, pick: (Intent) -> File): File {
        // Takes the oldest request not yet answered, so picker clicks and answers must come in
        // pairs.
        val request = shadowOf(activity).nextStartedActivityForResult
        val file = pick(request.intent)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // Idling lets the result handler and its follow-up work run before the caller checks
        // toasts or data.
        Host.idle()
        return file
    }

    /** The Google sign-in [activity] started, answered by the sign-in screen. */
    private fun signIn(activity: Activity) {
        val signIn = shadowOf(activity).nextStartedActivityForResult.intent
        // A real sign-in screen is built from the request and its own result is handed back, so it
        // decides between success and failure.
        val hub = Robolectric.buildActivity(SignInHubActivity::class.java, signIn).setup().get()
        shadowOf(activity).receiveResult(signIn, shadowOf(hub).resultCode, shadowOf(hub).resultIntent)
        Host.idle()
    }
}
