/*
 * Lets the user record income or expense entries and shows every stored entry grouped under day
 * headers. onCreate wires the list adapter and the report pager. onStart restores the last payment
 * and transaction choice, reloads the list, stamps the current time into currentDate and attaches
 * the click and text listeners. The date and time pickers write currentDate through
 * updateDateTime, and saveExpenses copies it into the new record. Saving or deleting goes through
 * the database helper and then rebuilds the list with refreshExpenseList.
 */
package com.vp.stock.manager.activity

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.Layout
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.vp.stock.manager.R

import kotlinx.android.synthetic.main.activity_expense.*
import kotlinx.coroutines.launch

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import adapters.ExpensesAdapter
import adapters.ReportPagerAdapter

import app.dao.DatabaseHelper

import utils.FontUtils

import prefs.MyPreferences

import com.vp.stock.manager.database.model.Expense
import app.backup.IconDrawable

/**
 * Receives row actions from ExpensesAdapter; it is passed as the callback when the adapter is
 * built in onCreate.
 */
class ExpenseActivity : AppCompatActivity(), ExpensesAdapter.ExpenseCallback {
    
    /**
     * Holds the chosen entry time as "yyyy-MM-dd HH:mm:ss", the pattern refreshExpenseList parses
     * back; it stays empty until onStart calls updateDateTime.
     */
    @JvmField
    var currentDate = ""

    /**
     * An id equal to DEFAULT_VALUE (0) is rejected with a toast instead of being deleted.
     */
    override fun onExpenseDelete(expense: Expense) {
        if (expense.id != DEFAULT_VALUE.toLong()) {
            val database = dbHandler.database!!
            database.getExpenseDao().delete(expense)
            expenseListAdapter.notifyDataSetChanged()
            // Rebuilding the list recomputes the headers, so a day whose last entry was removed
            // loses its header too.
            refreshExpenseList()
        } else {
            Toast.makeText(applicationContext, "Invalid Expenses", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Headers are found only by comparing each entry's day with the entry before it, so grouping
     * depends on getAll returning entries ordered by day. For example, days A, A, B give header A,
     * entry, entry, header B, entry. If the days came back as A, B, A, day A would get two
     * headers.
     */
    private fun refreshExpenseList() {
        try {
            val database = dbHandler.database!!
            val list = database.getExpenseDao().getAll()

            val sortedList = ArrayList<Expense>()
            val storedFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val headerFormat = SimpleDateFormat("yyyy-MMM-dd", Locale.US)
            if (list.size > 0) {
                // A header row (type 3) is placed before the first expense of each day
                for (i in list.indices) {
                    // An unparseable inexdate, including an empty one, throws here; the catch
                    // below then skips the adapter update, so the previous list stays on screen.
                    val date = storedFormat.parse(list[i].inexdate)
                    if (i == 0) {
                        val header = Expense()
                        header.inexpences = 3
                        // Only the first header can read "Today"; later headers always use the
                        // "yyyy-MMM-dd" form.
                        if (dayFormat.format(Date()) == dayFormat.format(date)) {
                            header.title = "Today"
                        } else {
                            header.title = headerFormat.format(date)
                        }
                        sortedList.add(header)
                    } else {
                        val previousDate = storedFormat.parse(list[i - 1].inexdate)
                        if (dayFormat.format(previousDate) != dayFormat.format(date)) {
                            val header = Expense()
                            header.inexpences = 3
                            header.title = headerFormat.format(date)
                            sortedList.add(header)
                        }
                    }
                    sortedList.add(list[i])
                }
                stateful.showContent()
                expenseListAdapter.expenses = sortedList
                expenseListAdapter.notifyDataSetChanged()
            } else {
                stateful.showEmpty()
                stateful.setEmptyText("No Recent Items!")
                stateful.setEmptyImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.norecordfound))
            }
            // The report pages are notified in both branches, including when the list is empty.
            adapterHeader.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Created in onCreate; any use before that throws because the property is lateinit.
     */
    lateinit var dbHandler: DatabaseHelper
    private lateinit var expenseListAdapter: ExpensesAdapter
    lateinit var myPreferences: MyPreferences
    private lateinit var adapterHeader: ReportPagerAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_expense)
        setSupportActionBar(toolbar)
        
        getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = "Expenses"

        dbHandler = DatabaseHelper(this)
        myPreferences = MyPreferences(this)
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        expenseListAdapter = ExpensesAdapter(this, this)
        recyclerView.adapter = expenseListAdapter
        recyclerView.setHasFixedSize(true)
        
        val fontFace = FontUtils.getTypeface(this, FontUtils.TEXT_FONT)
        radioCash.typeface = fontFace
        radioCard.typeface = fontFace
        
        adapterHeader = ReportPagerAdapter(supportFragmentManager)
        viewPager.setAdapter(adapterHeader)
        // Opens on the second page of the report pager.
        viewPager.currentItem = 1
        // With autoRefresh false, the tabs are not rebuilt automatically when the pager adapter
        // changes.
        tab_layout.setupWithViewPager(viewPager, false)

    }

    /**
     * Builds the history icon from an icon font glyph drawn as text. Any failure is only logged,
     * and the menu is still shown without the custom icon.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        try {
            menuInflater.inflate(R.menu.menu_list_gride, menu)
            val item = menu.findItem(R.id.action_type)
            val color = ContextCompat.getColor(
                    this,
                    R.color.colorPrimary
            )
            val icon = IconDrawable(this)
            icon.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25f, icon.resources.displayMetrics))
            icon.setTextColor(ColorStateList.valueOf(color))
            val alignment = Layout.Alignment.ALIGN_CENTER
            // The drawable is re-measured after the alignment changes, and again after the text is
            // set, so its bounds fit the glyph.
            if (icon.textAlign != alignment) {
                icon.textAlign = alignment
                icon.measureContent()
            }
            icon.setTypeface(FontUtils.getTypeface(this, FontUtils.MATERIAL_ICON_FONT))
            icon.text = "history"
            icon.measureContent()
            item.icon = icon
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return true
    }

    /**
     * The history item opens the monthly view, and the Up arrow closes this screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_type -> {
                val intent = Intent(this, ExpensesMonthViewActivity::class.java)
                startActivity(intent)
                return true
            }
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs each time the screen becomes visible, so the list reloads after returning from the edit
     * screen and the listeners are set again. A stored preference of 1 (also the default) selects
     * Cash and Expense.
     */
    override fun onStart() {
        super.onStart()
        if (myPreferences.getInt(
                        1, "exception_payment_type"
                ) == 1
        ) {
            radioGroupCashCard.check(R.id.radioCash)
        } else {
            radioGroupCashCard.check(R.id.radioCard)
        }
        if (myPreferences.getInt(
                        1, "transaction_type"
                ) == 1
        ) {
            radioInExpense.check(R.id.radioExpense)
        } else {
            radioInExpense.check(R.id.radioIncome)
        }
        refreshExpenseList()
        // Resets the entry time to now, discarding a time picked before the screen was left.
        updateDateTime(Date())
        edtAmount.requestFocus()
        // Places the cursor after any existing amount text.
        edtAmount.setSelection(edtAmount.text!!.length)
        // The currency comes from a separate preferences file; if it is missing, txtCurrency keeps
        // its layout text.
        val prefs = getSharedPreferences("vpnews24", MODE_PRIVATE)
        val currency = prefs.getString("app_currency", null)
        if (currency != null) {
            txtCurrency.text = currency
        }
        btnSubmit.setOnClickListener {
            // The coroutine is bound to the activity lifecycle and is cancelled when the activity
            // is destroyed.
            lifecycleScope.launch {
                saveExpenses()
            }
        }
        layoutTime.setOnClickListener {
            val calendar = Calendar.getInstance()
            // The date picker opens the time picker, and only confirming both updates currentDate.
            // Both start from the present time, not from the previously chosen one. The month
            // stays zero-based from the picker through Calendar.set.
            DatePickerDialog(this, { _, year, month, dayOfMonth ->
                TimePickerDialog(this, { _, hourOfDay, minute ->
                    calendar.set(year, month, dayOfMonth, hourOfDay, minute)
                    updateDateTime(calendar.time)
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show()
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        }
        edtTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            // Each edit queries suggestions and replaces the dropdown adapter; a null result keeps
            // the previous suggestions.
            override fun afterTextChanged(editable: Editable) {
                val recentList = dbHandler.getTitleSuggestions(editable.toString())
                if (recentList != null) {
                    val titleAdapter = ArrayAdapter<String>(applicationContext, android.R.layout.simple_list_item_1, recentList)
                    edtTitle.setAdapter(titleAdapter)
                }
            }
        })
        edtCategory.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                val recentList = dbHandler.getCategorySuggestions(editable.toString())
                if (recentList != null) {
                    val titleAdapter = ArrayAdapter<String>(applicationContext, android.R.layout.simple_list_item_1, recentList)
                    edtCategory.setAdapter(titleAdapter)
                }
            }
        })
    }

    /**
     * Fills the date, month and time labels and stores the sortable form. For example, 9:05 PM
     * shows "09:05:PM" but is stored with hour 21.
     */
    fun updateDateTime(date: Date) {
        val sdfDate = SimpleDateFormat("dd", Locale.US)
        val sdfMonth = SimpleDateFormat("MMM", Locale.US)
        val sdfTime = SimpleDateFormat("hh:mm:aa", Locale.US)
        txtDate.text = sdfDate.format(date)
        txtMonth.text = sdfMonth.format(date)
        txtTime.text = sdfTime.format(date)
        currentDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date)

    }

    override fun onExpenseEdit(expense: Expense) {

    }

    /**
     * The whole record is passed to the edit screen as JSON under the "data" extra; ids equal to
     * DEFAULT_VALUE are refused.
     */
    override fun onExpenseSelect(expense: Expense) {
        if (expense.id != DEFAULT_VALUE.toLong()) {
            val intent = Intent(this, EditExpensesActivity::class.java)
            intent.putExtra("data", Gson().toJson(expense))
            startActivity(intent)
        } else {
            Toast.makeText(applicationContext, "Invalid Expenses", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Validation stops at the first empty or blank field and marks it with an error, so nothing is
     * saved.
     */
    suspend fun saveExpenses() {

        if (edtAmount.text == null || edtAmount.text!!.isBlank()) {
            edtAmount.error = "Please Enter Amount"
            return
        }

        if (edtTitle.text == null || edtTitle.text!!.isBlank()) {
            edtTitle.error = "Please enter reason"
            return
        }

        // Stores 2 for card and 1 for cash, the values onStart reads back to restore the
        // selection.
        var paymentText = ""
        if (radioGroupCashCard.checkedRadioButtonId == R.id.radioCard) {
            myPreferences.putInt(
                    2, "exception_payment_type"
            )
            paymentText = "Card"
        } else {
            myPreferences.putInt(
                    1, "exception_payment_type"
            )
            paymentText = "Cash"
        }

        // Type 1 marks an expense and 2 marks income; refreshExpenseList uses 3 for header rows.
        // The choice is saved so onStart can restore it.
        var type = 2
        if (radioInExpense.checkedRadioButtonId == R.id.radioIncome) {
            type = 2
            myPreferences.putInt(
                    2, "transaction_type"
            )
        } else {
            type = 1
            myPreferences.putInt(
                    1, "transaction_type"
            )
        }

        val expense = Expense()
        // A comma decimal separator is accepted, so "12,50" becomes 12.5.
        expense.amount = edtAmount.text.toString().replace(",", ".").toDouble()
        expense.category = edtCategory.text.toString()
        expense.inexpences = type
        expense.paymenttype = paymentText
        expense.title = edtTitle.text.toString()
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        // Created and updated times are the moment of saving, while inexdate is the time the user
        // chose.
        expense.updatedtime = sdf.format(Date())
        expense.createdtime = expense.updatedtime
        expense.inexdate = currentDate
        dbHandler.saveExpense(expense)
        // Only the text fields are cleared; currentDate keeps the chosen time for the next entry
        // until onStart resets it.
        edtAmount.setText("")
        edtCategory.setText("")
        edtTitle.setText("")
        refreshExpenseList()
    }

    companion object {
        /**
         * The id value treated as not stored, checked before delete and edit.
         */
        const val DEFAULT_VALUE = 0
    }

}
