/*
 * Lets the user add a new customer or edit an existing one, then delete or save it. onCreate reads
 * the "comeFrom" intent extra to choose a mode. 1 fills the fields from a JSON Customer, 2 starts
 * a blank customer with a prefilled name, and any other value starts a blank customer. The
 * customer is assigned in onCreate before the menu code reads its id to decide whether deleting is
 * possible. The delete dialog checks dbHandler's sales count for that customer.
 * saveCustomerAndShowAd saves off the main thread and only then requests an interstitial ad.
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
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.backup.IconDrawable
import app.backup.InterstitialAdHelper
import com.google.gson.Gson
import com.vp.stock.manager.R
import app.dao.DatabaseHelper
import app.jobs.ExpenseDeleteListener
import app.jobs.AddCustomerClickListener
import app.jobs.OptionClickListener
import app.jobs.SaveCustomerTask
import kotlinx.android.synthetic.main.activity_add_customer.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.vp.stock.manager.database.model.Customer
import utils.FontUtils

/**
 * isUpdate becomes true only in the comeFrom 1 branch, so it marks a customer that was decoded
 * from the intent rather than newly created.
 */
class AddCustomerActivity : AppCompatActivity() {

    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    var isUpdate: Boolean = false

    /**
     * Every branch of the comeFrom switch in onCreate assigns this, so onCreateOptionsMenu and
     * onOptionsItemSelected can read customer.id.
     */
    lateinit var customer: Customer

    /**
     * Created in onCreate and used to count a customer's sales before deletion is offered.
     */
    lateinit var dbHandler: DatabaseHelper


    companion object {
        /**
         * Used when the intent carries no comeFrom extra, which sends onCreate into the else
         * branch with a blank Customer.
         */
        const val DEFAULT_COME_FROM = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_customer)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle("Add Customer")
        dbHandler = DatabaseHelper(this)

        val comeFrom = intent.getIntExtra("comeFrom", DEFAULT_COME_FROM)

        when (comeFrom) {
            1 -> {
                supportActionBar!!.setTitle("Update Customer")

                // The "data" extra must hold a JSON-serialized Customer, and its id and other
                // fields are kept exactly as decoded.
                val json = intent.getStringExtra("data")

                customer = Gson().fromJson(json, Customer::class.java)

                edtAddress.setText(customer.address)
                edtCity.setText(customer.city)
                edtState.setText(customer.state)
                edtMobile.setText(customer.mobile)
                edtCustomerName.setText(customer.customername)

                edtEmail.setText(customer.email)
                isUpdate = true
            }

            2 -> {
                customer = Customer()
                supportActionBar!!.setTitle("Add Customer")
                // In this mode only the name field is prefilled, and the other fields stay empty.
                val customerName = intent.getStringExtra("customerName")
                edtCustomerName.setText(customerName.toString())

            }
            else -> {
                customer = Customer()
            }
        }

        // 0 is the mode passed to AddCustomerClickListener for this screen.
        fab.setOnClickListener(AddCustomerClickListener(this, 0))

        // The four icon labels share one typeface, which is loaded once here.
        val font = FontUtils.getTypeface(this@AddCustomerActivity, FontUtils.MATERIAL_ICON_FONT)

        txtIconPerson.setTypeface(font)
        txtIconmail.setTypeface(font)
        txtIconAddress.setTypeface(font)
        txtIconMobile.setTypeface(font)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        // Any exception while building the menu is only printed, and the method still returns true
        // so the menu is shown.
        try {
            menuInflater.inflate(R.menu.menu_entry, menu)
            val menuItem = menu.findItem(R.id.action_delete)
            val iconColor = ContextCompat.getColor(this, R.color.colorPrimaryDark2)

            val deleteIcon = IconDrawable(this)

            // Converts 25 dp to pixels for this screen, for example 50 px at density 2.0.
            deleteIcon.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25f, deleteIcon.resources.displayMetrics))
            deleteIcon.setTextColor(ColorStateList.valueOf(iconColor))
            deleteIcon.textAlign = Layout.Alignment.ALIGN_CENTER
            deleteIcon.setTypeface(FontUtils.getTypeface(this, FontUtils.MATERIAL_ICON_FONT))
            deleteIcon.text = "delete"
            // Called after size, color, alignment, typeface and text have all been set.
            deleteIcon.measureContent()

            menuItem.icon = deleteIcon
            // Only a saved customer can be deleted
            menu.findItem(R.id.action_delete).isVisible = customer.id != 0L
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        when (id) {
            R.id.action_delete -> {
                val promptsView = layoutInflater.inflate(R.layout.custom_alert_conformation, null)
                val txtTitle = promptsView.findViewById<View>(R.id.txtTitle) as TextView
                val txtContent = promptsView.findViewById<View>(R.id.txtContent) as TextView
                val btnCancel = promptsView.findViewById<View>(R.id.btnCancel) as AppCompatButton
                val btnOk = promptsView.findViewById<View>(R.id.btnOk) as AppCompatButton
                // The sales count is read before the dialog is built, because it decides whether
                // the OK button is offered at all.
                val saleCount = dbHandler.countSalesForCustomer(customer.id)
                val builder: AlertDialog.Builder

                txtTitle.setText("Are you sure..")
                txtContent.setText("You want to delete this customer?")
                builder = AlertDialog.Builder(this).apply {
                    setView(promptsView)
                    setCancelable(false)
                }

                // The dialog is created before the listeners are attached, because
                // OptionClickListener receives this alert instance.
                val alert = builder.create()

                // A customer with sales records cannot be deleted
                if (saleCount > 0) {
                    // For example, 3 sales give "3 Sales record affected." and hide OK, leaving
                    // Cancel as the only way out of the non-cancelable dialog.
                    txtContent.text = "You can't delete this customer.\n$saleCount Sales record affected."
                    btnOk.visibility = View.GONE
                }

                btnCancel.setOnClickListener(OptionClickListener(0, alert))
                btnOk.setOnClickListener(ExpenseDeleteListener(0, customer, this))
                alert.show()
                // A transparent window background leaves only the inflated layout visible.
                alert.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                return true
            }
            android.R.id.home -> {
                // The toolbar's up arrow simply closes this screen.
                finish()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    // Runs SaveCustomerTask on the default dispatcher, then shows the interstitial ad
    suspend fun saveCustomerAndShowAd(thisActivity: AddCustomerActivity, saveButton: View) {
        // withContext suspends until the save finishes, so the ad below is requested only after
        // saving, and the save work runs off the main thread.
        withContext(Dispatchers.Default) { SaveCustomerTask(thisActivity).invokeSuspend() }

        // The ad unit id comes from a string resource, so it can change without touching this
        // code.
        val adUnitId = thisActivity.resources.getString(R.string.ad_intertitial)
        InterstitialAdHelper.showInterstitialAd(thisActivity, adUnitId)
    }
}
