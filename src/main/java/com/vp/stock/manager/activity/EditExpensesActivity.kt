/*
 * Loads one expense passed in as Gson JSON, shows it for editing and keeps the chosen date in
 * dateValue in "yyyy-MM-dd HH:mm:ss" form. onCreate fills the amount, category, title,
 * description, payment and income/expense choices and date labels from the parsed Expense. onStart
 * sets the currency label and attaches watchers that ask DatabaseHelper for title and category
 * suggestions as the user types. The public updateDateViews rewrites the three date labels
 * together with dateValue, and getExpense and the @JvmField dateValue give outside code the loaded
 * expense and the chosen date. The save button is handled by ExpenseClickListener, which receives
 * this activity.
 */
package com.vp.stock.manager.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import app.dao.DatabaseHelper
import app.jobs.DialogClickListener
import app.jobs.ExpenseClickListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.vp.stock.manager.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.vp.stock.manager.database.model.Expense
import utils.FontUtils

class EditExpensesActivity : AppCompatActivity() {
    companion object{
        const val DEFAULT_VALUE : Int = 0
    }
    lateinit var dbHandler: DatabaseHelper
    /**
     * This is set only when the "data" extra is present. Without that extra, getExpense throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var expense: Expense
    @JvmField
    var dateValue : String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_expenses)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle("Update Expenses")
        dbHandler = DatabaseHelper(this)
        findViewById<FloatingActionButton>(R.id.fab).setOnClickListener(
            ExpenseClickListener(this,
                DEFAULT_VALUE
            ))

        // The material icon font makes txtIconClock draw its text as an icon glyph.
        val font = FontUtils.getTypeface(this, FontUtils.MATERIAL_ICON_FONT)
        findViewById<AppCompatTextView>(R.id.txtIconClock).typeface = font
        val dataString = intent.getStringExtra("data")
        if (dataString != null) {
            // The !! makes the screen fail right here if the extra parses to null, rather than
            // later when a field is read.
            expense =
                Gson().fromJson(dataString, Expense::class.java)!!
            // This local value shadows the field, but getExpense returns the same object that was
            // just parsed.
            val expense = getExpense()
            // Amount is shown with two decimals and a decimal point in every locale, e.g. 12.5
            // becomes "12.50", so the update reads it back as a number.
            findViewById<AppCompatEditText>(R.id.edtAmount).setText(String.format(Locale.US, "%.2f", expense.amount))
            findViewById<AutoCompleteTextView>(R.id.edtCategory).setText(expense.category)
            findViewById<AutoCompleteTextView>(R.id.edtTitle).setText(expense.title)
            findViewById<AppCompatEditText>(R.id.edtDescription).setText(expense.description)
            // The second argument is ignoreCase = false, so only an exact "Cash" selects the cash
            // option. "cash", any other value or null all select card.
            if(expense.paymenttype.equals("Cash",false)){
                findViewById<RadioGroup>(R.id.radioGroupCashCard).check(R.id.radioCash)
            }else{
                findViewById<RadioGroup>(R.id.radioGroupCashCard).check(R.id.radioCard)
            }
            // An inexpences value of exactly 2 marks income; every other value checks the expense
            // option.
            if(expense.inexpences == 2){
                findViewById<RadioGroup>(R.id.radioInExpense).check(R.id.radioIncome)
            }else{
                findViewById<RadioGroup>(R.id.radioInExpense).check(R.id.radioExpense)
            }


            val dateFormatDate = SimpleDateFormat("dd", Locale.US)
            val dateFormatMonth = SimpleDateFormat("MMM",Locale.US)
            val dateFormatTime = SimpleDateFormat("hh:mm:aa",Locale.US)
            val sdfDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            // The stored date is parsed with the same pattern that dateValue uses; a string in any
            // other shape makes parse throw ParseException. For example, a stored time of 14:05:00
            // shows as "02:05:PM".
            val currentDate = sdfDate.parse(expense.inexdate)

            findViewById<AppCompatTextView>(R.id.txtDate).text = dateFormatDate.format(currentDate)
            findViewById<AppCompatTextView>(R.id.txtMonth).text = dateFormatMonth.format(currentDate)
            findViewById<AppCompatTextView>(R.id.txtTime).text = dateFormatTime.format(currentDate)
            // dateValue starts as the stored string, so saving without touching the date keeps it
            // unchanged.
            dateValue = expense.inexdate!!
        }
    }

    override fun onStart() {
        super.onStart()
        // The currency comes from "app_currency" in the "vpnews24" preferences. If it is unset,
        // the label keeps the text from the layout.
        val pref = getSharedPreferences("vpnews24", MODE_PRIVATE)
        val currency = pref.getString("app_currency", null)
        if(currency != null){
            findViewById<AppCompatTextView>(R.id.txtCurrency).text = currency
        }

        findViewById<AutoCompleteTextView>(R.id.edtTitle).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Every edit runs one database query. A non-null result replaces the dropdown
                // adapter, while null leaves the previous suggestions in place.
                val suggestions = dbHandler.getTitleSuggestions(s.toString())
                if(suggestions != null){
                    val adapter: ArrayAdapter<String> = ArrayAdapter(applicationContext, android.R.layout.simple_list_item_1, suggestions)
                    findViewById<AutoCompleteTextView>(R.id.edtTitle).setAdapter(adapter)
                }
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        findViewById<AutoCompleteTextView>(R.id.edtCategory).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Category suggestions follow the same pattern as titles, querying
                // getCategorySuggestions with the current text.
                val suggestions = dbHandler.getCategorySuggestions(s.toString())
                if(suggestions != null){
                    val adapter: ArrayAdapter<String> = ArrayAdapter(applicationContext, android.R.layout.simple_list_item_1, suggestions)
                    findViewById<AutoCompleteTextView>(R.id.edtCategory).setAdapter(adapter)
                }
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        // Clicks on the date and time row go to DialogClickListener, with DEFAULT_VALUE as its
        // second argument.
        findViewById<LinearLayout>(R.id.layoutTime)
            .setOnClickListener(DialogClickListener(this, DEFAULT_VALUE))
    }

    /* Update TextViews with new Date */
    fun updateDateViews(date: Date){
        // The labels use a 12-hour clock, while dateValue keeps 24-hour time. For example, 18:30
        // shows as "06:30:PM", but dateValue ends in "18:30:00".
        val dateFormatDate = SimpleDateFormat("dd", Locale.US)
        val dateFormatMonth = SimpleDateFormat("MMM",Locale.US)
        val dateFormatTime = SimpleDateFormat("hh:mm:aa",Locale.US)

        val dateDay = dateFormatDate.format(date)
        val dateMonth = dateFormatMonth.format(date)
        val dateTime = dateFormatTime.format(date)

        findViewById<AppCompatTextView>(R.id.txtDate).text = dateDay
        findViewById<AppCompatTextView>(R.id.txtMonth).text = dateMonth
        findViewById<AppCompatTextView>(R.id.txtTime).text = dateTime
        dateValue = (SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date))
    }

    fun getExpense() : Expense{
        // The qualified this still refers to the lateinit field, so this getter throws when the
        // screen was opened without "data".
        return this@EditExpensesActivity.expense
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow finishes the screen without saving anything.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
}
