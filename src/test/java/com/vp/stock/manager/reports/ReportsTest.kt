/*
 * Robolectric tests for the profit/loss screen, the main screen's start-up recompute of monthly
 * summaries, the dashboard's Day, Week and Month pages, and the low-stock tile. Each test seeds
 * products, purchases, sales, stock levels and expenses through DatabaseHelper, opens a screen,
 * waits for its background work, and then reads the shown texts. mainScreen waits by polling the
 * preference that holds the last recompute day. settled waits by polling until the profit/loss
 * screen's coroutine scope has no running children. Chart figures are read by reflection from
 * fields of the chart views.
 */
package com.vp.stock.manager.reports

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import app.dao.DatabaseHelper
import com.vp.stock.manager.Host
import com.vp.stock.manager.Host.text
import com.vp.stock.manager.Host.waitUntil
import com.vp.stock.manager.R
import com.vp.stock.manager.activity.DashboardActivity
import com.vp.stock.manager.activity.ProfitLossActivity
import com.vp.stock.manager.database.model.Expense
import com.vp.stock.manager.database.model.Product
import com.vp.stock.manager.database.model.Purchase
import com.vp.stock.manager.database.model.Sales
import com.vp.stock.manager.helper.charts.BarData
import com.vp.stock.manager.reports.Screens.rows
import com.vp.stock.manager.reports.Screens.shown
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ReportsTest {
    /**
     * Purchases, sales and expenses are all dated in this form.
     */
    private val stored = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    private val title = SimpleDateFormat("MMMM yyyy", Locale.US)
    private val today = Calendar.getInstance()
    /**
     * Fixed at 11:00 so that the day chart puts these sales into its 10-12 bar. Seconds and
     * milliseconds stay those of now.
     */
    private val todayAt11 = (today.clone() as Calendar).apply { set(Calendar.HOUR_OF_DAY, 11); set(Calendar.MINUTE, 0) }
    /**
     * The day is set to 15 before the month is stepped back, so the result is the 15th of last
     * month in every case. The time of day stays that of now.
     */
    private val lastMonth = (today.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 15); add(Calendar.MONTH, -1) }

    @After
    fun closeDatabase() = Host.closeDatabase()

    private fun helper() = DatabaseHelper(Host.context)

    /** The main screen, once its start has recomputed this month's profit/loss summaries (once a day). */
    private fun mainScreen(): Activity = Screens.main().also {
        // The preference stays null until the recompute writes today's date in "yyyy/MM/dd" form,
        // so this returns only after that write.
        waitUntil { Host.prefs.getString("profit_loss_update_date", null) == SimpleDateFormat("yyyy/MM/dd", Locale.US).format(today.time) }
    }

    /** A product saved as the product screen saves it, with [opening] units in stock. */
    private fun product(name: String, code: String, opening: String): Product = runBlocking {
        // The price is always 2.0. The opening stock is passed as text, the way the product screen
        // passes it.
        helper().saveProduct(Product().apply { productName = name; bcode = code; price = 2.0 }, opening)
        helper().getProductByBarcode(code)!!
    }

    /**
     * Only the fields that the reports read are filled. amount is the line total, not a unit
     * price.
     */
    private fun purchase(product: Product, units: Double, amount: Double, at: Calendar) = helper().savePurchase(Purchase().apply {
        productId = product.id; name = product.productName; bcode = product.bcode; unit = units; purchaseTotalAmount = amount
        createdTime = stored.format(at.time); updatedTime = createdTime; invoicePurchaseNumber = "P1"
    })

    private fun sale(product: Product, units: Double, amount: Double, at: Calendar) = helper().saveSales(Sales().apply {
        productid = product.id; name = product.productName; bcode = product.bcode; unit = units; salesTotalAmount = amount
        createdtime = stored.format(at.time); updatedtime = createdtime; invoiceSalesNumber = "S1"
    })

    /**
     * Overwrites the unit count of the product's stock row, found by id and barcode. The !! fails
     * if saving the product created no stock row.
     */
    private fun stock(product: Product, units: Double) =
        helper().saveStock(helper().getStockByIdAndBarcode("${product.id}", product.bcode)!!.apply { unit = units })

    /**
     * One entry per product with eight texts: name, opening stock, units bought, units sold,
     * closing stock, purchase amount, sales amount and profit/loss.
     */
    private fun summaryRows(screen: Activity) = rows(screen.findViewById(R.id.recyclerViewGride), R.id.txtProductName, R.id.txtOpeningStock,
        R.id.txtPurchaseUnit, R.id.txtSalesUnit, R.id.txtClosingStock, R.id.txtPurchaseAmount, R.id.txtSalesAmount, R.id.txtProfitLoss)

    /**
     * Other income, other expenses, their difference, the products' profit total and the final
     * figure, in that order.
     */
    private fun totals(screen: Activity) =
        listOf(R.id.txtOtherIncome, R.id.txtOtherExpenses, R.id.txtOtherTotal, R.id.txtProfiitTotal, R.id.txtFinalTotal).map { text(screen, it) }

    /** Waits until the screen's month update (summaries recomputed off the main thread) has finished. */
    private fun settled(screen: Activity) = waitUntil { (screen as ProfitLossActivity).scope.coroutineContext[Job]!!.children.none() }

    /**
     * Clicks an arrow, waits for the month reload, then checks that the title names the expected
     * month.
     */
    private fun step(screen: Activity, arrow: Int, month: Calendar) {
        screen.findViewById<View>(arrow).performClick()
        settled(screen)
        assertEquals(title.format(month.time), text(screen, R.id.txtTitle))
    }

    /** The Day, Week or Month page of the dashboard, after it was shown. */
    private fun page(dashboard: Activity, name: String): View {
        // The Day, Week and Month pages are indexes 0, 1 and 2 of a ViewPager inside the fragment
        // at R.id.fragment. Any other name gives index -1.
        val host = (dashboard as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragment)!!
        host.requireView().findViewById<ViewPager>(R.id.viewpager).currentItem = listOf("Day", "Week", "Month").indexOf(name)
        Host.idle()
        // The pager can keep pages next to the current one alive, so the wanted page is told apart
        // by its "param1" argument and by being resumed.
        return host.childFragmentManager.fragments.single { it.arguments?.getString("param1") == name && it.isResumed }.requireView()
    }

    /** What a chart stand-in was handed to draw. */
    private fun drawn(chart: Any, field: String): Any = chart.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(chart)!!

    @Test
    fun profitLossShowsTheMonthsProductsOtherIncomeAndFinalFigure() {
        // Opening 10, 5 bought for 100, 3 sold for 90, and the stock then set to 12.
        val pen = product("Pen", "111", "10")
        purchase(pen, 5.0, 100.0, today)
        sale(pen, 3.0, 90.0, today)
        stock(pen, 12.0)
        runBlocking {
            // An income of 50 and an expense of 20 give the other total of 30 checked below.
            helper().saveExpense(Expense().apply { title = "Refund"; amount = 50.0; inexpences = 2; inexdate = stored.format(today.time) })
            helper().saveExpense(Expense().apply { title = "Fuel"; amount = 20.0; inexpences = 1; inexdate = stored.format(today.time) })
        }
        val screen = Screens.open(mainScreen(), "Profit / Loss")
        assertTrue(screen is ProfitLossActivity)
        settled(screen)

        assertEquals(title.format(today.time), text(screen, R.id.txtTitle))
        // opening, bought, sold, stock in hand, amounts, and (90 / 3 - 100 / 5) * 3 earned on the units sold
        assertEquals(listOf("Pen 10.0 5.0 3.0 12.00 100.00 90.00 30.00"), summaryRows(screen))
        // 50 - 20 = 30 other total, the row's 30 is the profit total, and 30 + 30 gives the final
        // 60.
        assertEquals(listOf("$50.00", "$20.00", "$30.00", "$30.00", "$60.00"), totals(screen))
        // The closing column is titled "Stock In Hand" for the current month and "Closing Stock"
        // for a past one.
        assertEquals("Stock In Hand", text(screen, R.id.txtTitleClosingStock))
        assertFalse(screen.findViewById<View>(R.id.txtIconNext).isEnabled)

        step(screen, R.id.txtIconBefore, lastMonth)
        // A month without rows shows the empty message in the stateful view, and all totals are
        // zero.
        assertTrue(shown(screen.findViewById(R.id.stateful)).contains("No records for this month!"))
        assertEquals(listOf("$0.00", "$0.00", "$0.00", "$0.00", "$0.00"), totals(screen))
        assertEquals("Closing Stock", text(screen, R.id.txtTitleClosingStock))
        assertTrue(screen.findViewById<View>(R.id.txtIconNext).isEnabled)

        step(screen, R.id.txtIconNext, today)
        assertEquals(listOf("Pen 10.0 5.0 3.0 12.00 100.00 90.00 30.00"), summaryRows(screen))
        assertFalse(screen.findViewById<View>(R.id.txtIconNext).isEnabled)
    }

    @Test
    fun aNewMonthOpensWithTheStockBeforeItsMovesWhileLastMonthKeepsItsRow() {
        val pen = product("Pen", "111", "10")
        // the product and its summary row date from last month, which closed with 13 in hand
        val reports = helper().database!!.getReportDao()
        // Backdating the product's summary row to last month, with 13 closing, forces this month
        // to start a row of its own.
        reports.update(reports.getByProductId("${pen.id}").apply {
            closingStock = 13.0; createdtime = stored.format(lastMonth.time); updatedtime = createdtime
        })
        purchase(pen, 5.0, 100.0, today)
        sale(pen, 3.0, 90.0, today)
        stock(pen, 15.0)
        val screen = Screens.open(mainScreen(), "Profit / Loss")
        settled(screen)

        // 15 in hand - 5 bought + 3 sold
        assertEquals(listOf("Pen 13.0 5.0 3.0 15.00 100.00 90.00 30.00"), summaryRows(screen))
        step(screen, R.id.txtIconBefore, lastMonth)
        // Last month's row keeps its opening 10 and closing 13, with no moves in it.
        assertEquals(listOf("Pen 10.0 0.0 0.0 13.00 0.00 0.00 0.00"), summaryRows(screen))
    }

    @Test
    fun mainScreenStartRecomputesThisMonthsSummaries() {
        val pen = product("Pen", "111", "10")
        // 5 bought for 100 and the stock set to 15, with no sales.
        purchase(pen, 5.0, 100.0, today)
        stock(pen, 15.0)
        mainScreen()
        // single() shows that the recompute updated the product's one summary row rather than
        // adding another.
        val summary = helper().database!!.getReportDao().getListByProductId("${pen.id}").single()
        assertEquals(listOf(5.0, 100.0, 15.0), listOf(summary.purchaseUnit, summary.purchaseAmount, summary.closingStock))
    }

    @Test
    fun dashboardPagesCountAndChartTheirPeriodsSales() {
        val pen = product("Pen", "111", "10")
        val ink = product("Ink", "222", "10")
        // Today at 11:00: Pen sells 3 and Ink sells 2, and Pen's purchase is 5. The sale of 7 last
        // month falls outside all three periods.
        sale(pen, 3.0, 90.0, todayAt11)
        sale(ink, 2.0, 20.0, todayAt11)
        purchase(pen, 5.0, 100.0, todayAt11)
        sale(pen, 7.0, 70.0, lastMonth)
        val dashboard = Screens.open(Screens.main(), "Dashboard")
        assertTrue(dashboard is DashboardActivity)

        for (name in listOf("Day", "Week", "Month")) {
            val page = page(dashboard, name)
            // Every page counts 5 units sold (3 + 2) and 5 bought. Row order is not fixed, so both
            // lists are sorted.
            assertEquals(name, listOf("5", "5"), listOf(page.findViewById<TextView>(R.id.txtSalesCount).text,
                page.findViewById<TextView>(R.id.txtPurchaseCount).text).map { it.toString() })
            assertEquals(name, listOf("Pen 3", "Ink 2").sorted(),
                rows(page.findViewById(R.id.recyclerViewProductDetails), R.id.txtProductName, R.id.txtStockCount).sorted())
        }
        @Suppress("UNCHECKED_CAST")
        val day = drawn(page(dashboard, "Day").findViewById(R.id.chartView1), "dataList") as List<BarData>
        // The 11:00 sales all land in the 10-12 bar, and every other bar stays 0.
        assertEquals(listOf("0-6 0", "6-10 0", "10-12 5", "12-16 0", "16-20 0", "20-24 0"), day.map { "${it.barTitle} ${it.pinText}" })
        @Suppress("UNCHECKED_CAST")
        val week = drawn(page(dashboard, "Week").findViewById(R.id.chartView1), "dataList") as List<BarData>
        // Only the bar for today's weekday has a value.
        assertEquals(SimpleDateFormat("EEE", Locale.US).format(today.time), week.single { it.barValue > 0 }.barTitle)
        val month = page(dashboard, "Month")
        // The Month page hides the bar chart and draws into AAChartView, whose single series holds
        // one value per day of the month.
        assertEquals(View.GONE, month.findViewById<View>(R.id.chartView1).visibility)
        val series = (drawn(drawn(month.findViewById(R.id.AAChartView), "model"), "seriesList") as Array<*>).single()!!
        val days = (drawn(series, "values") as Array<*>).map { (it as Float).toInt() }
        assertEquals(today.getActualMaximum(Calendar.DAY_OF_MONTH), days.size)
        // The 5 sits at index day-of-month - 1, and a sum of 5 shows that no other day, and none
        // of last month's 7, was counted.
        assertEquals(5, days[today.get(Calendar.DAY_OF_MONTH) - 1])
        assertEquals(5, days.sum())
    }

    @Test
    fun weekPageRunsFromSundayInAMondayFirstLocale() {
        // Calendar.SUNDAY is 1, so adding (1 - day of week) days moves back to the Sunday on or
        // before today. On a Wednesday (4) that is 3 days back.
        val sunday = (todayAt11.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - get(Calendar.DAY_OF_WEEK)) }
        sale(product("Pen", "111", "10"), 4.0, 40.0, sunday)
        val locale = Locale.getDefault()
        // The UK locale starts weeks on Monday, yet the week page must still open on Sunday and
        // count that sale.
        Locale.setDefault(Locale.UK)
        try {
            val week = page(Screens.open(Screens.main(), "Dashboard"), "Week")
            assertEquals("4", week.findViewById<TextView>(R.id.txtSalesCount).text.toString())
            @Suppress("UNCHECKED_CAST")
            val bars = drawn(week.findViewById(R.id.chartView1), "dataList") as List<BarData>
            assertEquals("Sun 4", bars.first().let { "${it.barTitle} ${it.pinText}" })
        } finally {
            // Restoring the default locale keeps the change from reaching later tests in the same
            // JVM.
            Locale.setDefault(locale)
        }
    }

    @Test
    fun lowStockTileCountsProductsAtOrUnderTheLimit() {
        // Opening stocks of 2, 5 and 9.
        product("Pen", "111", "2")
        product("Ink", "222", "5")
        product("Pad", "333", "9")
        // With a limit of 5, Pen (2) and Ink (5) count and Pad (9) does not, giving "2". commit
        // writes the preference before the main screen reads it.
        Host.prefs.edit().putInt("low_stock_limit", 5).commit()
        val main = Screens.main()
        assertEquals("2", Screens.tile(main, "Stock").findViewById<TextView>(R.id.txtCount).text.toString())
    }
}
