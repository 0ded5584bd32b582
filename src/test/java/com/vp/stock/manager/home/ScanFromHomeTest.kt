/*
 * Checks the scan button on the home screen. It asks for camera permission, opens the scanner for
 * a result, then shows a dialog whose rows open search, sales or purchase with the scanned code.
 * scan() links the steps: it starts the requested scanner itself, gives it a code through a system
 * property, and passes the scanner's result back to the main screen before reading the newest
 * dialog. A known barcode shows its product name in the dialog, and an unknown one shows the code
 * itself.
 */
package com.vp.stock.manager.home

import android.Manifest
import android.app.AlertDialog
import android.app.Application
import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.dao.DatabaseHelper
import com.vp.stock.manager.Host
import com.vp.stock.manager.Host.text
import com.vp.stock.manager.MainActivity
import com.vp.stock.manager.R
import com.vp.stock.manager.activity.AddPurchaseActivity
import com.vp.stock.manager.activity.AddSalesActivity
import com.vp.stock.manager.activity.BarCodeScannerActivity
import com.vp.stock.manager.activity.PurchaseSummaryActivity
import com.vp.stock.manager.database.model.Product
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScanFromHomeTest {
    @Before
    fun start() {
        Host.openShop()
    }

    @After
    fun closeDatabase() = Host.closeDatabase()

    @Test
    fun scannedCodeOffersSearchSalesAndPurchaseWithThatCode() {
        val main = Host.follow(Host.start(Host.launcherIntent())) as MainActivity
        runBlocking { DatabaseHelper(Host.context).saveProduct(Product().apply { productName = "Pen"; bcode = "111"; price = 2.5 }, "3") }

        main.findViewById<View>(R.id.fab).performClick()
        answerCamera(main, PackageManager.PERMISSION_DENIED)
        // A denied answer only shows a toast, and the next fab click asks again.
        assertEquals("Please accept camera permission", ShadowToast.getTextOfLatestToast())
        main.findViewById<View>(R.id.fab).performClick()
        answerCamera(main, PackageManager.PERMISSION_GRANTED)
        // Barcode 111 was saved as Pen, so the dialog names Pen and its search row opens Pen's
        // purchase summary.
        assertEquals("Pen", alertName(scan(main, "111")))
        click(R.id.layoutSearch)
        assertEquals("Pen", text(Host.follow(main) as PurchaseSummaryActivity, R.id.txtProductName))

        main.findViewById<View>(R.id.fab).performClick()
        // The unknown code 999 shows in place of a name, and the sales row fills in that barcode.
        assertEquals("999", alertName(scan(main, "999")))
        click(R.id.layoutSales)
        assertEquals("999", (Host.follow(main) as AddSalesActivity).findViewById<EditText>(R.id.edtBarcode).text.toString())

        main.findViewById<View>(R.id.fab).performClick()
        scan(main, "999")
        // Retry starts the scanner again from the unknown-code dialog, so scan runs twice in one
        // fab press. The purchase row then gets both the barcode and the name of Pen.
        click(R.id.btnRetry)
        scan(main, "111")
        click(R.id.layoutPurchase)
        val purchase = Host.follow(main) as AddPurchaseActivity
        assertEquals("111", purchase.findViewById<EditText>(R.id.edtBarcode).text.toString())
        assertEquals("Pen", purchase.findViewById<EditText>(R.id.edtProductName).text.toString())
    }

    /** The user's answer to the camera permission request. */
    private fun answerCamera(main: MainActivity, grant: Int) {
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // A grant is also given to the application so later permission checks see it. A denial is
        // passed only in the result array.
        if (grant == PackageManager.PERMISSION_GRANTED) shadowOf(Host.context as Application).grantPermissions(Manifest.permission.CAMERA)
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(grant))
    }

    /** The scanner the main screen opened sees [code]; its result goes back to the main screen. */
    private fun scan(main: MainActivity, code: String): AlertDialog {
        val request = shadowOf(main).nextStartedActivityForResult
        // The property is set before the scanner is created, so the code is in place when it
        // starts.
        System.setProperty("codescanner.code", code)
        val scanner = Host.start(request.intent) as BarCodeScannerActivity
        // The scanner's result code and intent reach main as the answer to the request main made.
        shadowOf(main).receiveResult(request.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        Host.idle()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun alertName(alert: AlertDialog) = alert.findViewById<TextView>(R.id.txtProductName).text.toString()

    private fun click(id: Int) = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<View>(id).performClick()
}
