/*
 * Robolectric tests for the expense screens: adding an expense or an income, editing and deleting
 * it, and stepping through the month view. Each test either seeds rows through DatabaseHelper or
 * fills the form's widgets, presses the screen's button, and then checks two things: what the
 * list, header pager or month view shows, and what the expense DAO stored. Dates come from two
 * calendars: now, and the 15th of the previous month at 09:30:00. Stored dates are compared in the
 * same "yyyy-MM-dd HH:mm:ss" form that the seeds write, and the database is closed after every
 * test.
 */
package com.vp.stock.manager.reports

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import android.widget.EditText
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.dao.DatabaseHelper
import com.vp.stock.manager.Host
import com.vp.stock.manager.Host.text
import com.vp.stock.manager.Host.waitUntil
import com.vp.stock.manager.R
import com.vp.stock.manager.activity.EditExpensesActivity
import com.vp.stock.manager.activity.ExpenseActivity
import com.vp.stock.manager.activity.ExpensesMonthViewActivity
import com.vp.stock.manager.database.model.Expense
import com.vp.stock.manager.reports.Screens.rows
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class ExpensesTest {
    /**
     * Seeds write inexdate with this pattern, and the date assertions format their expected values
     * with it, so the app's saved inexdate must follow the same pattern for those checks to pass.
     */
    private val stored = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    private val today = Calendar.getInstance()
    /**
     * The day is set to 15 before the month is stepped back, so the result is always the 15th of
     * the previous month and never lands in this month. Seconds are zeroed so that the edit test
     * can compare a full stored date exactly.
     */
    private val lastMonth = Calendar.getInstance().apply {
        set(Calendar.DAY_OF_MONTH, 15); add(Calendar.MONTH, -1); set(Calendar.HOUR_OF_DAY, 9); set(Calendar.MINUTE, 30); set(Calendar.SECOND, 0)
    }

    @After
    fun closeDatabase() = Host.closeDatabase()

    private fun helper() = DatabaseHelper(Host.context)

    /**
     * Reads every stored expense straight from the DAO rather than through a screen, so assertions
     * see what was actually saved.
     */
    private fun expenses() = helper().database!!.getExpenseDao().getAll()

    /**
     * inexpences 1 marks an expense, listed as "Dr", and 2 marks an income, listed as "Cr", as the
     * tests below check. The payment type is always "Cash".
     */
    private fun seed(title: String, amount: Double, type: Int, date: Calendar) = runBlocking {
        helper().saveExpense(Expense().apply {
            this.title = title; this.amount = amount; inexpences = type; paymenttype = "Cash"; inexdate = stored.format(date.time)
        })
    }

    /** Types into the field and lets the screen draw, as a user's typing does. */
    private fun type(screen: Activity, field: Int, text: String) {
        screen.findViewById<EditText>(field).setText(text)
        Host.idle()
    }

    /**
     * The radio buttons are clicked, so the screen's own click handling runs. card picks radioCard
     * over radioCash, and income picks radioIncome over radioExpense.
     */
    private fun fill(screen: Activity, amount: String, title: String, category: String, card: Boolean, income: Boolean) {
        screen.findViewById<EditText>(R.id.edtAmount).setText(amount)
        screen.findViewById<EditText>(R.id.edtTitle).setText(title)
        screen.findViewById<EditText>(R.id.edtCategory).setText(category)
        screen.findViewById<RadioButton>(if (card) R.id.radioCard else R.id.radioCash).performClick()
        screen.findViewById<RadioButton>(if (income) R.id.radioIncome else R.id.radioExpense).performClick()
    }

    /** Answers the date picker, then the time picker it opens, with [date]. */
    private fun pick(date: Calendar) {
        // The date picker must be the newest dialog, so callers click layoutTime first.
        val datePicker = ShadowDialog.getLatestDialog() as DatePickerDialog
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH))
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.idle()
        // Confirming the date opens the time picker, which then becomes the newest dialog. Only
        // hour and minute are set on it.
        val timePicker = ShadowDialog.getLatestDialog() as TimePickerDialog
        timePicker.updateTime(date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE))
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Host.idle()
    }

    /**
     * count is the total number of stored expenses expected after this press, not the number it
     * adds.
     */
    private fun submit(screen: Activity, count: Int) {
        screen.findViewById<View>(R.id.btnSubmit).performClick()
        // Waiting for the amount field to be cleared as well as for the row count means the form
        // has reset, so the next fill starts on an empty form.
        waitUntil { expenses().size == count && screen.findViewById<EditText>(R.id.edtAmount).text.isEmpty() }
    }

    /**
     * Each list entry reads as its four texts joined. Day headers such as "Today" come through as
     * entries of their own, ahead of their rows.
     */
    private fun list(screen: Activity) = rows(screen.findViewById<RecyclerView>(R.id.recyclerView), R.id.txtTitle, R.id.txtCategory, R.id.txtAmount, R.id.txtType)

    /** A page of the header pager: 1 is this month (shown first), 0 the month before. */
    private fun headerPage(screen: Activity, position: Int) = (screen as AppCompatActivity).supportFragmentManager.fragments
        .single { it.arguments?.getInt("position") == position }.requireView()

    /**
     * Reads the month name, the expense total and the income total of one header page, in that
     * order.
     */
    private fun totals(page: View) = listOf(R.id.txtMonth, R.id.txtExpenses, R.id.txtInCome).map { page.findViewById<TextView>(it).text.toString() }

    /**
     * Unlike a scrolling lookup, this needs the row to be laid out already. The class's tall
     * screen qualifier leaves room for the short lists used here.
     */
    private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun addedExpenseAndIncomeShowByDayWithThisMonthsTotals() {
        // Opens the screen through the main screen's "Expenses" tile, not by starting it directly.
        val screen = Screens.open(Screens.main(), "Expenses")
        assertTrue(screen is ExpenseActivity)
        fill(screen, "25", "Fuel", "Travel", card = true, income = false)
        submit(screen, 1)

        // earlier titles and categories are offered
        screen.findViewById<AutoCompleteTextView>(R.id.edtTitle).setText("Fu")
        // After one save, typing "Fu" offers the earlier title "Fuel" as the first suggestion.
        assertEquals("Fuel", screen.findViewById<AutoCompleteTextView>(R.id.edtTitle).adapter.getItem(0))
        screen.findViewById<AutoCompleteTextView>(R.id.edtCategory).setText("Tr")
        assertEquals("Travel", screen.findViewById<AutoCompleteTextView>(R.id.edtCategory).adapter.getItem(0))

        // The second entry is a cash income with no category, dated by the pickers to the 15th of
        // last month.
        fill(screen, "100", "Refund", "", card = false, income = true)
        screen.findViewById<View>(R.id.layoutTime).performClick()
        pick(lastMonth)
        // The date label shows only the day of the month.
        assertEquals("15", text(screen, R.id.txtDate))
        submit(screen, 2)

        // Last month's entry is grouped under a header in this "yyyy-MMM-dd" form, while today's
        // group reads "Today" and comes first.
        val day = SimpleDateFormat("yyyy-MMM-dd", Locale.US).format(lastMonth.time)
        assertEquals(listOf("Today", "Fuel Travel 25.00 Dr", day, "Refund 100.00 Cr"), list(screen))
        // Sorting by id puts the two saved rows in the order they were entered.
        val (fuel, refund) = expenses().sortedBy { it.id }
        assertEquals(listOf<Any?>("Card", 1, "Travel"), listOf(fuel.paymenttype, fuel.inexpences, fuel.category))
        // the picked day and time (the seconds are the clock's)
        assertEquals(listOf<Any?>("Cash", 2, stored.format(lastMonth.time).take(16)), listOf(refund.paymenttype, refund.inexpences, refund.inexdate!!.take(16)))
        val monthName = SimpleDateFormat("MMMM", Locale.US)
        // Page 1 (this month) shows the 25 expense and no income with two decimals. Page 0 (last
        // month) shows only the 100 income, and its figures carry no decimals.
        assertEquals(listOf(monthName.format(today.time), "25.00", "0.00"), totals(headerPage(screen, 1)))
        assertEquals(listOf(monthName.format(lastMonth.time), "0", "100"), totals(headerPage(screen, 0)))
    }

    @Test
    fun missingAmountOrTitleSavesNothing() {
        // Started directly, so no list or header is involved.
        val screen = Host.start(ExpenseActivity::class.java)
        // First press: the title is given but the amount is empty. The second press below gives an
        // amount and leaves the title empty.
        fill(screen, "", "Fuel", "", card = false, income = false)
        screen.findViewById<View>(R.id.btnSubmit).performClick()
        Host.idle()
        assertEquals("Please Enter Amount", screen.findViewById<EditText>(R.id.edtAmount).error)
        fill(screen, "5", "", "", card = false, income = false)
        screen.findViewById<View>(R.id.btnSubmit).performClick()
        Host.idle()
        assertEquals("Please enter reason", screen.findViewById<EditText>(R.id.edtTitle).error)
        // Neither refused press stored a row.
        assertEquals(0, expenses().size)
    }

    @Test
    fun editedRowSavesEveryChangedField() {
        seed("Fuel", 25.0, 1, today)
        val screen = Screens.open(Screens.main(), "Expenses")
        // Row 0 is the "Today" header, so row 1 is the seeded expense. Tapping its layoutParrent
        // starts the editor, which Host.follow returns.
        row(screen.findViewById(R.id.recyclerView), 1).findViewById<View>(R.id.layoutParrent).performClick()
        val editor = Host.follow(screen)
        assertTrue(editor is EditExpensesActivity)
        // The stored 25.0 is shown as "25.00".
        assertEquals("25.00", editor.findViewById<EditText>(R.id.edtAmount).text.toString())
        assertEquals("Fuel", editor.findViewById<EditText>(R.id.edtTitle).text.toString())

        editor.findViewById<EditText>(R.id.edtDescription).setText("May refund")
        // Every field is changed here: amount, title, category, description, payment, type and,
        // through the pickers, the date.
        fill(editor, "30.5", "Refund", "Travel", card = true, income = true)
        editor.findViewById<View>(R.id.layoutTime).performClick()
        pick(lastMonth)
        editor.findViewById<View>(R.id.fab).performClick()
        waitUntil { editor.isFinishing }

        assertEquals("Updated Successfully", ShadowToast.getTextOfLatestToast())
        // single() shows that the edit updated the existing row instead of adding a second one.
        val saved = expenses().single()
        // The whole stored date, seconds included, must equal lastMonth's, whose seconds are 0.
        // The add test above compares only the first 16 characters.
        assertEquals(listOf<Any?>(30.5, "Refund", "Travel", "May refund", 2, "Card", stored.format(lastMonth.time)),
            with(saved) { listOf(amount, title, category, description, inexpences, paymenttype, inexdate) })
    }

    @Test
    fun editRefusesMissingAmountOrTitle() {
        seed("Fuel", 25.0, 1, today)
        // The editor is started without the list, and is handed the stored expense as Gson JSON
        // under the "data" extra.
        val editor = Host.start(EditExpensesActivity::class.java, android.content.Intent()
            .putExtra("data", com.google.gson.Gson().toJson(expenses().single())))
        // Screens.crashesDuring gives back a list of Throwable for the steps inside it, and the
        // assertion after the block requires that list to be empty.
        val crashes = Screens.crashesDuring {
            type(editor, R.id.edtAmount, "")
            editor.findViewById<View>(R.id.fab).performClick()
            waitUntil { editor.findViewById<EditText>(R.id.edtAmount).error != null }
            assertEquals("Please Enter Amount", editor.findViewById<EditText>(R.id.edtAmount).error)
            type(editor, R.id.edtAmount, "40")
            // A title of one space must be refused just like an empty title.
            type(editor, R.id.edtTitle, " ")
            editor.findViewById<View>(R.id.fab).performClick()
            waitUntil { editor.findViewById<EditText>(R.id.edtTitle).error != null }
            Host.idle()
        }
        assertEquals(emptyList<Throwable>(), crashes)
        assertEquals("Please enter reason", editor.findViewById<EditText>(R.id.edtTitle).error)
        // After both refusals the editor stays open and the stored amount is still the seeded 25.
        assertFalse(editor.isFinishing)
        assertEquals(25.0, expenses().single().amount, 0.0)
    }

    @Test
    @Config(qualifiers = "+de")
    fun editSavesTheAmountItShowsWithADecimalComma() {
        // Saving the editor unchanged under the German locale qualifier must store the same 25.0
        // it was given.
        seed("Fuel", 25.0, 1, today)
        val editor = Host.start(EditExpensesActivity::class.java, android.content.Intent()
            .putExtra("data", com.google.gson.Gson().toJson(expenses().single())))
        editor.findViewById<View>(R.id.fab).performClick()
        waitUntil { editor.isFinishing }
        assertEquals(25.0, expenses().single().amount, 0.0)
    }

    @Test
    fun amountsTypedWithADecimalCommaAreSaved() {
        val screen = Host.start(ExpenseActivity::class.java)
        // "2,5" typed with a comma is stored as 2.5. The editor below likewise stores "3,5" as
        // 3.5.
        fill(screen, "2,5", "Fuel", "", card = false, income = false)
        submit(screen, 1)
        assertEquals(2.5, expenses().single().amount, 0.0)
        val editor = Host.start(EditExpensesActivity::class.java, android.content.Intent()
            .putExtra("data", com.google.gson.Gson().toJson(expenses().single())))
        type(editor, R.id.edtAmount, "3,5")
        editor.findViewById<View>(R.id.fab).performClick()
        waitUntil { editor.isFinishing }
        assertEquals(3.5, expenses().single().amount, 0.0)
    }

    @Test
    fun deleteFromTheListAndFromTheMonthView() {
        seed("Fuel", 25.0, 1, today)
        seed("Rent", 300.0, 1, today)
        val screen = Screens.open(Screens.main(), "Expenses")
        // Both seeded rows sit under "Today". Row 1 is whichever of them the list shows first.
        row(screen.findViewById(R.id.recyclerView), 1).findViewById<View>(R.id.txtDelete).performClick()
        Host.idle()
        // Which expense is left depends on list order, so the expected row is built from the
        // survivor, e.g. "Rent 300.00 Dr".
        val left = expenses().single()
        assertEquals(listOf("Today", "${left.title} %.2f Dr".format(left.amount)), list(screen))

        // The action_type menu item starts the month view.
        shadowOf(screen).clickMenuItem(R.id.action_type)
        val month = Host.follow(screen)
        assertTrue(month is ExpensesMonthViewActivity)
        // In the month view, row 1 is again the first row under the day header.
        row(month.findViewById(R.id.recyclerView), 1).findViewById<View>(R.id.txtDelete).performClick()
        Host.idle()
        assertEquals(0, expenses().size)
        // The month's expense total drops to "$0" once the last row is gone.
        assertEquals("Expenses : $0", text(month, R.id.txtExpenses))
    }

    @Test
    fun monthViewStepsBackAndForwardUpToThisMonth() {
        // One expense this month and one income last month, so each month shows only one of the
        // two totals.
        seed("Fuel", 25.0, 1, today)
        seed("Refund", 100.0, 2, lastMonth)
        val screen = Screens.open(Screens.main(), "Expenses")
        shadowOf(screen).clickMenuItem(R.id.action_type)
        val month = Host.follow(screen)
        val title = SimpleDateFormat("MMMM yyyy", Locale.US)
        // txtIconNext is disabled while the current month is shown, so the view never steps past
        // this month.
        val next = month.findViewById<View>(R.id.txtIconNext)

        assertEquals(title.format(today.time), text(month, R.id.txtTitle))
        assertEquals(listOf("Expenses : $25", "In Come : $0"), listOf(text(month, R.id.txtExpenses), text(month, R.id.txtIncome)))
        assertEquals(listOf("Today", "Fuel 25.00 Dr"), list(month))
        assertFalse(next.isEnabled)

        month.findViewById<View>(R.id.txtIconBefore).performClick()
        Host.idle()
        assertEquals(title.format(lastMonth.time), text(month, R.id.txtTitle))
        assertEquals(listOf("Expenses : $0", "In Come : $100"), listOf(text(month, R.id.txtExpenses), text(month, R.id.txtIncome)))
        // Last month lists the income under its own date header.
        assertEquals(listOf(SimpleDateFormat("yyyy-MMM-dd", Locale.US).format(lastMonth.time), "Refund 100.00 Cr"), list(month))
        assertTrue(next.isEnabled)

        // Stepping forward returns to this month and disables the arrow again.
        next.performClick()
        Host.idle()
        assertEquals(title.format(today.time), text(month, R.id.txtTitle))
        assertFalse(next.isEnabled)
    }
}
