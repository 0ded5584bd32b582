/*
 * Shows one month of expenses and income, moving back a month with the before arrow and forward
 * with the next arrow, up to the current month. The shared state is monthOffset, the number of
 * months away from today. Both arrow listeners change it and call loadMonthData. That method works
 * out the month, fills the title and totals, queries the month's rows and hands them to a new
 * ExpensesAdapter with date header rows mixed in. The adapter calls back into onExpenseSelect and
 * onExpenseDelete. loadMonthData also runs in every onStart, so edits made on another screen show
 * on return.
 */
package com.vp.stock.manager.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.vp.stock.manager.R;
import com.vp.stock.manager.database.AppDatabase;
import com.vp.stock.manager.utils.SimpleStatefulLayout;

import adapters.ExpensesAdapter;

import app.dao.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import utils.FontUtils;

import com.vp.stock.manager.database.model.Expense;

import prefs.MyPreferences;

public final class ExpensesMonthViewActivity extends AppCompatActivity implements ExpensesAdapter.ExpenseCallback {
   /**
    * Months relative to the current month: 0 is this month and -1 the one before. Nothing in this
    * class resets it, so the chosen month survives a stop and start of the same instance.
    */
   public int monthOffset;
   public ExpensesAdapter expenseListAdapter;
   public MyPreferences myPreferences;
   public DatabaseHelper dbHandler;
   public LinkedHashMap viewCache;
   public static final int defaultCode;

   @Override
   public final void onStart() {
      super.onStart();
      this.loadMonthData();
      ((AppCompatTextView)this.findCachedView(R.id.txtIconBefore)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            ExpensesMonthViewActivity.this.monthOffset = ExpensesMonthViewActivity.this.monthOffset - 1;
            ExpensesMonthViewActivity.this.loadMonthData();
         }
      });
      ((AppCompatTextView)this.findCachedView(R.id.txtIconNext)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            ExpensesMonthViewActivity.this.monthOffset = ExpensesMonthViewActivity.this.monthOffset + 1;
            ExpensesMonthViewActivity.this.loadMonthData();
         }
      });
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      // android.R.id.home is the up arrow the action bar shows after
      // setDisplayHomeAsUpEnabled(true).
      if (item.getItemId() == android.R.id.home) {
         this.finish();
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_expenses_month_view);
      this.setSupportActionBar((Toolbar)this.findCachedView(R.id.toolbar));
      // requireNonNull fails fast with a NullPointerException if no action bar is present after
      // the toolbar is installed.
      ActionBar actionBar = this.getSupportActionBar();
      Objects.requireNonNull(actionBar);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar = this.getSupportActionBar();
      Objects.requireNonNull(actionBar);
      actionBar.setTitle("Expenses Summary");
      this.dbHandler = new DatabaseHelper(this);
      this.myPreferences = new MyPreferences(this);
      // The arrow views hold icon names as text, and the icon font draws them as glyphs.
      Typeface iconFont = FontUtils.getTypeface(this, FontUtils.MATERIAL_ICON_FONT);
      ((AppCompatTextView)this.findCachedView(R.id.txtIconBefore)).setTypeface(iconFont);
      ((AppCompatTextView)this.findCachedView(R.id.txtIconNext)).setTypeface(iconFont);
   }

   @Override
   public final void onExpenseSelect(Expense expense) {
      // An id of 0 is refused with a toast. Any other expense is sent as Gson JSON in the "data"
      // extra, which the edit screen must parse back.
      if (expense.id != 0L) {
         Intent intent = new Intent(this, EditExpensesActivity.class);
         intent.putExtra("data", (new Gson()).toJson(expense));
         this.startActivity(intent);
      } else {
         Toast.makeText(this.getApplicationContext(), "Invalid Expenses", Toast.LENGTH_LONG).show();
      }

   }

   @Override
   public final void onExpenseEdit(Expense expense) {
   }

   @Override
   public final void onExpenseDelete(Expense expense) {
      if (expense.id != 0L) {
         // Deletes the row (the delete icon calls onExpenseDelete) and then reloads, so totals and
         // headers show the month without it.
         AppDatabase database = this.dbHandler.database;
         Objects.requireNonNull(database);
         // The delete runs synchronously on the calling thread, so the reload that follows no
         // longer finds the row.
         database.getExpenseDao().delete(expense);
         this.loadMonthData();
      } else {
         Toast.makeText(this.getApplicationContext(), "Invalid Expenses", Toast.LENGTH_LONG).show();
      }

   }

   /**
    * Everything is skipped for a month later than the current one, so the screen keeps what it
    * showed before. With today in March 2024 and monthOffset 1, April 2024 fails the inner check
    * and nothing changes. Any exception, such as a ParseException from a bad stored date, is
    * rethrown unchecked by the catch at the end.
    */
   public final void loadMonthData() {
      try {
         Calendar mCalendar = Calendar.getInstance();
         // Adding -13 months in March 2024 gives February 2023, with the year
         // rolling over.
         mCalendar.add(Calendar.MONTH, this.monthOffset);
         String year = new SimpleDateFormat("yyyy", Locale.US).format(mCalendar.getTime());
         String month = new SimpleDateFormat("MM", Locale.US).format(mCalendar.getTime());
         Calendar curCal = Calendar.getInstance();
         String curMonth = new SimpleDateFormat("MM", Locale.US).format(curCal.getTime());
         String curYear = new SimpleDateFormat("yyyy", Locale.US).format(curCal.getTime());
         if (Integer.parseInt(year) <= Integer.parseInt(curYear)) {
            // Months of earlier years are always allowed; in the current year only up to the current month.
            if (Integer.parseInt(year) < Integer.parseInt(curYear) || Integer.parseInt(month) <= Integer.parseInt(curMonth)) {
               Log.d("curMont", "" + curYear);
               // At the current month the next arrow is disabled and grayed. This is what keeps
               // the buttons from pushing monthOffset past 0.
               if (Integer.parseInt(year) == Integer.parseInt(curYear) && Integer.parseInt(month) == Integer.parseInt(curMonth)) {
                  ((AppCompatTextView)this.findCachedView(R.id.txtIconNext)).setEnabled(false);
                  ((AppCompatTextView)this.findCachedView(R.id.txtIconNext)).setTextColor(ContextCompat.getColor(this, R.color.gray));
               } else {
                  ((AppCompatTextView)this.findCachedView(R.id.txtIconNext)).setTextColor(ContextCompat.getColor(this, R.color.textColorPrimary));
                  ((AppCompatTextView)this.findCachedView(R.id.txtIconNext)).setEnabled(true);
               }

               String title = new SimpleDateFormat("MMMM yyyy", Locale.US).format(mCalendar.getTime());
               ((AppCompatTextView)this.findCachedView(R.id.txtTitle)).setText(title);
               // Type 1 is shown as the expenses total and type 2 as the income total for the same
               // month and year strings.
               String expensesTotal = this.dbHandler.getMonthlyAmount(1, month, year);
               String incomeTotal = this.dbHandler.getMonthlyAmount(2, month, year);
               // With no "app_currency" preference the default is empty, so the totals print with
               // no symbol.
               String currency = this.myPreferences.getPreferences().getString("app_currency", "");
               ((AppCompatTextView)this.findCachedView(R.id.txtExpenses)).setText("Expenses : " + currency + expensesTotal);
               ((AppCompatTextView)this.findCachedView(R.id.txtIncome)).setText("In Come : " + currency + incomeTotal);
               ((RecyclerView)this.findCachedView(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(this));
               // A new adapter is built on every load, which drops the previous month's list.
               this.expenseListAdapter = new ExpensesAdapter(this, this);
               ((RecyclerView)this.findCachedView(R.id.recyclerView)).setAdapter(this.expenseListAdapter);
               ((RecyclerView)this.findCachedView(R.id.recyclerView)).setHasFixedSize(true);
               // Bounds use the same "yyyy-MM-dd HH:mm:ss" layout as inexdate; for March 2024 they
               // are "2024-03-01 00:00:00" and "2024-03-31 23:59:59".
               String startDate = year + "-" + month + "-01 00:00:00";
               String endDate = year + "-" + month + "-31 23:59:59";
               AppDatabase database = this.dbHandler.database;
               Objects.requireNonNull(database);
               List expensesList = database.getExpenseDao().findByDateRange(startDate, endDate);
               if (expensesList.size() > 0) {
                  ((SimpleStatefulLayout)this.findCachedView(R.id.stateful)).showContent();
                  ArrayList groupedExpenses = new ArrayList();
                  SimpleDateFormat dateFormatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                  SimpleDateFormat dateFormatDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                  SimpleDateFormat dateFormatDateTime = new SimpleDateFormat("yyyy-MMM-dd", Locale.US);
                  int index = 0;
                  Expense header;
                  if (expensesList.size() > 0) {
                     // A header row (type 3) is inserted before the first expense of each day.
                     for(int size = expensesList.size(); index < size; ++index) {
                        // inexdate must match "yyyy-MM-dd HH:mm:ss"; otherwise parse throws and
                        // the whole load is aborted.
                        Date expenseDate = dateFormatTime.parse(((Expense)expensesList.get(index)).inexdate);
                        if (index == 0) {
                           header = new Expense();
                           header.inexpences = 3;
                           if (dateFormatDate.format(new Date()).equals(dateFormatDate.format(expenseDate))) {
                              header.title = "Today";
                           } else {
                              header.title = dateFormatDateTime.format(expenseDate);
                           }
                           groupedExpenses.add(header);
                        } else {
                           Date compDate = dateFormatTime.parse(((Expense)expensesList.get(index - 1)).inexdate);
                           if (!dateFormatDate.format(compDate).equals(dateFormatDate.format(expenseDate))) {
                              header = new Expense();
                              header.inexpences = 3;
                              header.title = dateFormatDateTime.format(expenseDate);
                              groupedExpenses.add(header);
                           }
                        }

                        groupedExpenses.add(expensesList.get(index));
                     }

                     ((SimpleStatefulLayout)this.findCachedView(R.id.stateful)).showContent();
                     ExpensesAdapter adapter = this.expenseListAdapter;
                     // The list mixes header rows and expenses. The adapter tells them apart by
                     // type 3.
                     adapter.expenses = groupedExpenses;
                     adapter.notifyDataSetChanged();
                  } else {
                     ((SimpleStatefulLayout)this.findCachedView(R.id.stateful)).showEmpty();
                  }
               } else {
                  ((SimpleStatefulLayout)this.findCachedView(R.id.stateful)).showEmpty();
                  ((SimpleStatefulLayout)this.findCachedView(R.id.stateful)).setEmptyText("No Expenses..");
                  ((SimpleStatefulLayout)this.findCachedView(R.id.stateful)).setEmptyImageDrawable(ContextCompat.getDrawable(this.getApplicationContext(), R.drawable.norecordfound));
               }
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * The cache is created in the constructor so it exists before onCreate first calls
    * findCachedView.
    */
   public ExpensesMonthViewActivity() {
      super();
      this.viewCache = new LinkedHashMap();
   }

   /**
    * A found view is stored under its id and returned from the map on later calls. A missing id is
    * not cached, so the lookup is retried each time and returns null. Calls made before
    * setContentView find nothing.
    */
   public final View findCachedView(int id) {
      LinkedHashMap cache = this.viewCache;
      View view = (View)cache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         if (view != null) {
            cache.put(id, view);
         } else {
            view = null;
         }
      }

      return view;
   }

   // Lets checked exceptions such as ParseException escape without being declared.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Generics are erased, so the cast does not check at runtime and the original throwable is
      // thrown unchanged. The method never returns normally, which is why the caller writes "throw
      // sneakyThrow(...)".
      throw (T) thrown;
   }

   static {
      defaultCode = 0;
   }
}
