/*
 * Shows one month's profit and loss. updateMonth shifts today's date by monthOffset months and
 * refuses any month after the current one. In the current month it first reruns
 * ProductSummaryUpdate for every product on a background dispatcher, then reads that month's
 * stored report rows. The rows fill the SummaryProfitLossAdapter list, and the income, expense and
 * per-item profit totals are written, prefixed by the app_currency preference, into text views
 * whose color depends on the sign. onCreate must run first because it builds the database helper,
 * preferences and adapter that updateMonth uses; onStart then launches updateMonth on the
 * main-thread scope, which onDestroy cancels.
 */
package com.vp.stock.manager.activity

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.vp.stock.manager.R
import adapters.SummaryProfitLossAdapter
import app.dao.DatabaseHelper
import app.dao.ProductSummaryUpdate
import app.jobs.PurchaseDateClickListener
import app.jobs.ScanBarcodeClickListener
import app.backup.InterstitialAdHelper
import utils.FontUtils
import prefs.MyPreferences
import com.vp.stock.manager.database.model.SummaryProfitLoss
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.android.synthetic.main.activity_profit_loss.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.appcompat.app.AppCompatActivity

/**
 * Passes itself to the adapter as its summary callback, but the callback body here is empty.
 */
class ProfitLossActivity : AppCompatActivity(), SummaryProfitLossAdapter.SummaryCallback {

    lateinit var summaryProfitLossListAdapter: SummaryProfitLossAdapter
    lateinit var dbHandler: DatabaseHelper
    lateinit var myPreferences: MyPreferences
    /**
     * Number of months added to today's date by updateMonth; 0 shows the current month, and a
     * value that lands after the current month makes updateMonth return without changing anything.
     */
    var monthOffset = INITIAL_OFFSET
    /**
     * Uses the Main dispatcher so updateMonth can touch views directly; onDestroy cancels it, so a
     * running updateMonth stops at its next suspension point.
     */
    val scope = CoroutineScope(Dispatchers.Main)

    companion object {
        const val INITIAL_OFFSET = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profit_loss)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // The up arrow enabled here is handled in onOptionsItemSelected, which finishes the
        // activity.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle("Profit / Loss")

        val typeface = FontUtils.getTypeface(this, FontUtils.MATERIAL_ICON_FONT)
        txtIconBefore.setTypeface(typeface)
        txtIconNext.setTypeface(typeface)

        dbHandler = DatabaseHelper(this)
        myPreferences = MyPreferences(this)
        recyclerViewGride.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)
        summaryProfitLossListAdapter = SummaryProfitLossAdapter(this, this)
        recyclerViewGride.adapter = summaryProfitLossListAdapter
        recyclerViewGride.setHasFixedSize(true)

        val adUnitId = resources.getString(R.string.ad_intertitial)
        InterstitialAdHelper.showInterstitialAd(this, adUnitId)
    }

    public override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the screen reloads the month for the current
        // monthOffset.
        scope.launch { updateMonth() }

        txtIconBefore.setOnClickListener(PurchaseDateClickListener(this, 1))
        txtIconNext.setOnClickListener(ScanBarcodeClickListener(this, 1))
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    suspend fun updateMonth() {
        // Example: if today is in March and monthOffset is -2, displayCalendar lands in January of
        // the same year, giving month "01"; -3 crosses into December of the previous year.
        val displayCalendar = Calendar.getInstance()
        displayCalendar.add(Calendar.MONTH, monthOffset)

        // Locale.US keeps the digits Western, so the later toInt calls and the range strings parse
        // as plain numbers.
        val year = SimpleDateFormat("yyyy", Locale.US).format(displayCalendar.time)
        val month = SimpleDateFormat("MM", Locale.US).format(displayCalendar.time)
        val currentDate = Calendar.getInstance().time
        val curMonth = SimpleDateFormat("MM", Locale.US).format(currentDate)
        val curYear = SimpleDateFormat("yyyy", Locale.US).format(currentDate)

        // Months after the current one are rejected before any view is touched, so the screen
        // keeps whatever it showed before.
        if (year.toInt() > curYear.toInt()) return
        if (year.toInt() == curYear.toInt() && month.toInt() > curMonth.toInt()) return

        Log.d("curMont", "" + curYear)

        // In the current month, the next arrow is disabled and grayed out, so the user cannot
        // page into the future.
        if (year.toInt() == curYear.toInt() && month.toInt() == curMonth.toInt()) {
            txtIconNext.isEnabled = false
            txtIconNext.setTextColor(ContextCompat.getColor(this, R.color.gray))
            txtTitleClosingStock.setText("Stock In Hand")
        } else {
            txtIconNext.setTextColor(ContextCompat.getColor(this, R.color.textColorPrimary))
            txtIconNext.isEnabled = true
            txtTitleClosingStock.setText("Closing Stock")
        }

        txtTitle.setText(SimpleDateFormat("MMMM yyyy", Locale.US).format(displayCalendar.time))

        if (year.toInt() == curYear.toInt() && month.toInt() == curMonth.toInt()) {
            // Only the current month is recomputed, once per product, before the summary is
            // read. Past months are read as they were last stored.
            val productList = dbHandler.database!!.getProductDao().all
            for (product in productList) {
                // Each product's update runs on Dispatchers.Default while the loop and all view
                // work stay on Main; products are processed one after another, not in parallel.
                withContext(Dispatchers.Default) {
                    ProductSummaryUpdate(year, month, dbHandler, product).run()
                }
            }
        }

        // Both bounds use the zero-padded month, so the query asks for rows whose created time
        // falls between day 01 and day 31 of that month.
        var summaryList = dbHandler.database!!.getReportDao().
        getListByCreatedTimeRange("$year-$month-01 00:00:00","$year-$month-31 23:59:59")

        val monthlyIncome = dbHandler.getMonthlyAmount(2, month, year)
        val monthlyExpenses = dbHandler.getMonthlyAmount(1, month, year)

        // An empty result switches the stateful view to its empty state; the totals below are
        // still computed and written, with itemProfit staying 0.
        if (summaryList.size > 0) {
            stateful.showContent()
            summaryProfitLossListAdapter.items = summaryList
            summaryProfitLossListAdapter.notifyDataSetChanged()
        } else {
            stateful.showEmpty()
            stateful.setEmptyText("No records for this month!")
            stateful.setEmptyImageResource(R.drawable.norecordfound)
        }
        // Example: monthly income total 1200 minus monthly expense total 900 gives 300. Type 2 is
        // the other income and type 1 the other expenses saved on the Expenses screen.
        val otherTotal = (monthlyIncome.toDouble()) - (monthlyExpenses.toDouble())
        var itemProfit = 0.0
        for (summary in summaryList) {
            val salesQty = summary.salesUnit
            val purchaseQty = summary.purchaseUnit
            val purchaseAmount = summary.purchaseAmount
            val salesAmount = summary.salesAmount
            // Profit on the sold quantity: (average sale price - average purchase price) * sold quantity
            if (purchaseAmount > 0 && purchaseQty > 0 && salesAmount > 0 && salesQty > 0) {
                // Example: salesAmount 500 for 10 sold and purchaseAmount 300 for 15 bought
                // gives (50 - 20) * 10 = 300. Rows with a zero or negative total or quantity are
                // skipped, which avoids division by zero.
                itemProfit += (salesAmount / salesQty - purchaseAmount / purchaseQty) * salesQty
            }
        }
        val txtOtherIncome = findViewById<TextView>(R.id.txtOtherIncome)
        // Each amount is the currency string from preferences followed by the value to two
        // decimals; for example, 1200 is written as 1200.00 after the prefix.
        txtOtherIncome.setText(myPreferences.preferences.getString("app_currency", null) + String.format("%.2f", monthlyIncome.toDouble()))
        val txtOtherExpenses = findViewById<TextView>(R.id.txtOtherExpenses)
        txtOtherExpenses.setText(myPreferences.preferences.getString("app_currency", null) + String.format("%.2f", monthlyExpenses.toDouble()))
        // A total of exactly zero counts as a loss and is colored red.
        if (otherTotal > 0) {
            txtOtherTotal.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.green))
        } else {
            txtOtherTotal.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.red))
        }
        val txtOtherTotal = findViewById<TextView>(R.id.txtOtherTotal)
        txtOtherTotal.setText(myPreferences.preferences.getString("app_currency", null) + String.format("%.2f", otherTotal))
        if (itemProfit > 0) {
            txtProfiitTotal.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.green))
        } else {
            txtProfiitTotal.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.red))
        }
        val txtprofitTotal = findViewById<TextView>(R.id.txtProfiitTotal)
        txtprofitTotal.setText(myPreferences.preferences.getString("app_currency", null) + String.format("%.2f", itemProfit))
        // The final figure adds the income-minus-expenses total to the per-item profit.
        val finalTotal = otherTotal + itemProfit
        // Unlike the other two totals, a final figure of zero or less uses the light_red color,
        // not red.
        if (finalTotal > 0) {
            txtFinalTotal.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.green))
        } else {
            txtFinalTotal.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.light_red))
        }
        val txtFinaltotal = findViewById<TextView>(R.id.txtFinalTotal)
        txtFinaltotal.setText(myPreferences.preferences.getString("app_currency", null) + String.format("%.2f", finalTotal))
    }

    /**
     * Taps on summary rows are not acted on here.
     */
    override fun onSummaryClick(product: SummaryProfitLoss) {}

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar's up arrow is consumed here; every other item goes to the default
        // handling.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
