/*
 * Shows a form for creating or editing one vendor, with saving and a guarded delete. onCreate
 * picks a mode from the "comeFrom" extra, sets up `vendor`, and fills the fields only when a
 * serialised vendor is passed in. The save button starts a coroutine on the main-thread scope.
 * That coroutine copies the fields into `vendor`, stamps times, writes through DatabaseHelper on
 * the IO dispatcher, then leaves the screen. `vendor` must be set in onCreate before the menu is
 * built, because onCreateOptionsMenu reads `vendor.id` to decide whether delete is offered.
 */
package com.vp.stock.manager.activity

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Layout
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import com.google.gson.Gson
import com.vp.stock.manager.R
import kotlinx.android.synthetic.main.activity_add_customer.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.jobs.DeleteVendorClickListener
import app.jobs.DialogSaveClickListener
import androidx.core.content.ContextCompat
import app.dao.DatabaseHelper
import com.vp.stock.manager.database.model.Vendor
import utils.FontUtils
import app.backup.IconDrawable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AddVendorActivity : AppCompatActivity() {
    /**
     * The record being edited. It is assigned in every branch of onCreate's `when`, and saveVendor
     * changes this same object in place.
     */
    lateinit var vendor: Vendor
    /**
     * True only in mode 1, so that saving an existing vendor keeps its original createdtime.
     */
    private var isUpdate = false
    lateinit var dbHandler: DatabaseHelper

    val scope = CoroutineScope(Dispatchers.Main)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_customer)
        setSupportActionBar(toolbar)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = "Add Vendor"

        // A missing extra yields DEFAULT_COME_FROM (0), which falls to the `else` branch and
        // starts a blank new vendor.
        when (intent.getIntExtra("comeFrom", DEFAULT_COME_FROM)) {
            1 -> {
                supportActionBar!!.title = "Update Vendor"
                // The vendor, including its id, comes from the JSON in the "data" extra, so a
                // non-zero id there later makes delete visible.
                vendor = Gson().fromJson(
                    intent.getStringExtra("data"),
                    Vendor::class.java
                )
                edtAddress.setText(vendor.address)
                edtCity.setText(vendor.city)
                edtState.setText(vendor.state)
                edtMobile.setText(vendor.mobile)
                edtCustomerName.setText(vendor.vendorname)
                edtEmail.setText(vendor.email)
                isUpdate = true
            }

            2 -> {
                vendor = Vendor()
                supportActionBar!!.title = "Add Vendor"
                edtCustomerName.setText(intent.getStringExtra("vendorName").toString())
            }

            else -> vendor = Vendor()
        }
        dbHandler = DatabaseHelper(this)

        fab.setOnClickListener {
            // The coroutine runs on Main because saveVendor reads the views and shows a toast.
            // Only the database write is moved to IO.
            scope.launch {
                saveVendor()
            }
        }


        // The icon labels show glyphs from the material icon font instead of normal text.
        val iconFont = FontUtils.getTypeface(this, FontUtils.MATERIAL_ICON_FONT)

        txtIconPerson.typeface = iconFont
        txtIconmail.typeface = iconFont
        txtIconAddress.typeface = iconFont
        txtIconMobile.typeface = iconFont
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menuInflater.inflate(R.menu.menu_entry, menu)

            val itemDelete = menu.findItem(R.id.action_delete)
            val color = ContextCompat.getColor(this, R.color.colorPrimaryDark2)
            // The delete icon is a drawable that draws the word "delete" in the icon font. Its
            // size is 25dp converted to pixels for this screen, so a display density of 2.0 gives
            // 50px.
            val deleteIcon =
                IconDrawable(this)
                    .setTextSize(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            25f,
                            this.resources.displayMetrics
                        )
                    )
                    .setTextColor(ColorStateList.valueOf(color))
                    .setTextAlign(Layout.Alignment.ALIGN_CENTER)
                    .setTypeface(FontUtils.getTypeface(this, FontUtils.MATERIAL_ICON_FONT))
                    .setText("delete")

            deleteIcon.measureContent()
            itemDelete.icon = deleteIcon

            // Delete is hidden while `vendor.id` is 0, so only a vendor loaded with a real id can
            // be deleted.
            menu.findItem(R.id.action_delete).isVisible = vendor.id != 0L
        } catch (e: Exception) {
            // Any failure while building the icon is only logged, and the method still returns
            // true so the menu is shown.
            e.printStackTrace()
        }

        return true
    }

    suspend fun saveVendor() {
        val name = edtCustomerName.text.toString()
        val address = edtAddress.text.toString()
        val mobile = edtMobile.text.toString()
        val email = edtEmail.text.toString()
        val state = edtState.text.toString()
        val city = edtCity.text.toString()

        // Locale.US keeps the digits ASCII whatever the device locale is, giving a fixed
        // 19-character "yyyy-MM-dd HH:mm:ss" string.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val currDate = simpleDateFormat.format(Date())

        if (!isUpdate) {
            vendor.createdtime = currDate
        }

        vendor.updatedtime = currDate
        // The fields are copied before the name check, so an empty name still changes the
        // in-memory vendor even though nothing is written.
        vendor.vendorname = (name)
        vendor.address = (address)
        vendor.city = (city)
        vendor.state = (state)
        vendor.mobile = (mobile)
        vendor.email = (email)


        // Only a truly empty name is rejected; a name of spaces passes. On rejection the error
        // shows and the screen stays open.
        if (name.isEmpty()) {
            edtCustomerName.error = "Enter vendor name"
        } else {
            edtCustomerName.error = null

            // Only the write runs on IO; afterwards the coroutine resumes on Main, where the Toast
            // and onBackPressed must run.
            withContext(Dispatchers.IO) {
                dbHandler.saveVendor(vendor)
            }

            Toast.makeText(this, "Vendor added/updated Successfully", Toast.LENGTH_LONG).show()
            onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the screen without saving.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        when (item.itemId) {
            R.id.action_delete -> {
                val deleteAlertView = layoutInflater.inflate(R.layout.custom_alert_conformation, null)

                val txtTitle = deleteAlertView.findViewById<TextView>(R.id.txtTitle)
                val txtContent = deleteAlertView.findViewById<TextView>(R.id.txtContent)
                val btnCancel = deleteAlertView.findViewById<AppCompatButton>(R.id.btnCancel)
                val btnOk = deleteAlertView.findViewById<AppCompatButton>(R.id.btnOk)
                // The purchase count is queried when delete is tapped, before the dialog is built,
                // so the dialog text can depend on it.
                val count = dbHandler.countPurchasesForVendor(vendor.id)
                txtTitle.text = "Are you sure.."
                txtContent.text = "You want to delete this Vendor?"


                val alertDialog = AlertDialog.Builder(this)
                    .setView(deleteAlertView)
                    .setCancelable(false)
                    .create()

                // A vendor that still has purchases cannot be deleted
                if (count > 0) {
                    // For example, a count of 3 shows "3 Purchase record affected." and leaves
                    // only the cancel button.
                    txtContent.text = "You can't delete this Vendor.\n$count Purchase record affected."
                    btnOk.visibility = View.GONE
                }

                btnCancel.setOnClickListener(DialogSaveClickListener(0, alertDialog))
                btnOk.setOnClickListener(DeleteVendorClickListener(vendor, this))

                alertDialog.show()
                // The window background is set after show() and made transparent, so only the
                // inflated layout's own drawing is visible.
                alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }


    companion object {
        const val DEFAULT_COME_FROM = 0
    }
}
