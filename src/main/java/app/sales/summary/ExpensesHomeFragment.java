/*
 * Shows one month's income and expense totals with the saved currency symbol and the month's name.
 * Each onStart rebuilds the context, database helper and preferences, then reads the position
 * argument: position 0 shows the previous month's two totals as returned, any other position shows
 * the current month's totals parsed and formatted to two decimals. Totals come from
 * getMonthlyAmount with 1 for expenses and 2 for sales, keyed by a two-digit month and four-digit
 * year string. Views are found through findViewCached, whose cache onDestroyView empties.
 */
package app.sales.summary;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import app.dao.DatabaseHelper;
import com.vp.stock.manager.R;
import prefs.MyPreferences;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

public final class ExpensesHomeFragment extends Fragment {

    /**
     * Id-to-view cache for findViewCached; emptied in onDestroyView so views from an old hierarchy
     * are not reused.
     */
    public LinkedHashMap viewCache;

    public ExpensesHomeFragment() {
        super();
        this.viewCache = new LinkedHashMap();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    // Finds a view below the fragment's root view and caches it by id.
    public final View findViewCached(int id) {
        // Returns null without caching when there is no root view or the id is absent, so the next
        // call searches again.
        View view = (View) this.viewCache.get(id);
        View result;
        if (view == null) {
            View root = this.getView();
            if (root != null) {
                result = root.findViewById(id);
                if (result != null) {
                    this.viewCache.put(id, result);
                    return result;
                }
            }

            result = null;
        } else {
            result = view;
        }

        return result;
    }

    /**
     * Set from requireActivity in onStart, which throws if the fragment is not attached to an
     * activity.
     */
    public Context context;



    @Override
    public final void onStart() {
        super.onStart();
        // The views are filled here rather than in onViewCreated, so they are refreshed each time this
        // callback runs.
        this.context = this.requireActivity();
        Context applicationContext = this.requireActivity().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "requireActivity().applicationContext");
        // A new helper is built on every onStart, using the application context rather than the
        // activity.
        this.dbHandler = new DatabaseHelper(applicationContext);
        Context mContext = this.context;
        if (mContext != null) {
            this.preferences = new MyPreferences(mContext);

            // mCalendar starts at the current time; only the position-0 branch moves it back.
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.get(Calendar.YEAR);
            mCalendar.get(Calendar.MONTH);
            // Locale.US keeps the digits plain, so "yyyy" and "MM" give four- and two-digit
            // strings such as "03" for March, the form the monthly query receives.
            String years = new SimpleDateFormat("yyyy", Locale.US).format(mCalendar.getTime());
            String months = new SimpleDateFormat("MM", Locale.US).format(mCalendar.getTime());

            MyPreferences myPreferences = this.preferences;
            if (myPreferences != null) {
               // When no currency is saved, both currency labels keep their layout text.
               String currencyStr = myPreferences.getPreferences().getString("app_currency", null);
                if (currencyStr != null) {
                    ((AppCompatTextView) this.findViewCached(R.id.txtCurrencyInCome)).setText(currencyStr);
                    ((AppCompatTextView) this.findViewCached(R.id.txtCurrencyExpenses)).setText(currencyStr);
                }

                Bundle arguments = this.getArguments();
                // The fragment must be created with an arguments bundle; without one this throws
                // before any totals are shown.
                Intrinsics.checkNotNull(arguments);
                // A missing position defaults to 0, which selects the previous-month branch.
                boolean isSellSummary = arguments.getInt("position", 0) == 0;
                DatabaseHelper dbHandler;
                String expense;
                String sales;
                if (isSellSummary) {
                    // Page 0 is the previous month, its totals as its label below.
                    mCalendar.add(Calendar.MONTH, -1);
                    // The year is reformatted too because in January the month step rolls back to
                    // December of the year before, changing both strings.
                    years = new SimpleDateFormat("yyyy", Locale.US).format(mCalendar.getTime());
                    months = new SimpleDateFormat("MM", Locale.US).format(mCalendar.getTime());
                    dbHandler = this.dbHandler;
                    if (dbHandler != null) {
                        Intrinsics.checkNotNullExpressionValue(months, "curMonth");
                        Intrinsics.checkNotNullExpressionValue(years, "curYear");
                        // Type 1 fills the expenses label and type 2 the income label below.
                        expense = dbHandler.getMonthlyAmount(1, months, years);
                        dbHandler = this.dbHandler;
                        if (dbHandler != null) {
                            sales = dbHandler.getMonthlyAmount(2, months, years);
                            ((AppCompatTextView) this.findViewCached(R.id.txtExpenses)).setText(expense);
                            ((AppCompatTextView) this.findViewCached(R.id.txtInCome)).setText(sales);
                            Calendar cal = Calendar.getInstance();
                            // This label names the previous month,
                            // for example "February" in March, as the totals above do.
                            cal.add(Calendar.MONTH, -1);
                            Date preDate = cal.getTime();
                            // MMMM with Locale.US gives the full English month name whatever the
                            // device language.
                            SimpleDateFormat formatter = new SimpleDateFormat("MMMM", Locale.US);
                            String monthName = formatter.format(preDate);
                            ((AppCompatTextView) this.findViewCached(R.id.txtMonth)).setText(monthName);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("dbHandler");
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("dbHandler");
                    }

                } else {
                    dbHandler = this.dbHandler;
                    if (dbHandler != null) {
                        Intrinsics.checkNotNullExpressionValue(months, "curMonth");
                        Intrinsics.checkNotNullExpressionValue(years, "curYear");
                        expense = dbHandler.getMonthlyAmount(1, months, years);
                        dbHandler = this.dbHandler;
                        if (dbHandler != null) {
                            sales = dbHandler.getMonthlyAmount(2, months, years);
                            AppCompatTextView textView = (AppCompatTextView) this.findViewCached(R.id.txtExpenses);
                            // On this branch the totals are parsed, so parseDouble throws
                            // NumberFormatException if getMonthlyAmount returns a non-numeric
                            // string.
                            Double expenseValue = Double.valueOf(Double.parseDouble(expense));
                            String format = "%.2f";
                            Object[] formatArgs = new Object[]{expenseValue};
                            // %.2f rounds to two decimals in the device's default locale, e.g.
                            // 1234.5 becomes "1234.50", or "1234,50" where a comma is the decimal
                            // separator.
                            String formatted = String.format(format, Arrays.copyOf(formatArgs, 1));
                            Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
                            textView.setText(formatted);
                            textView = (AppCompatTextView) this.findViewCached(R.id.txtInCome);
                            format = "%.2f";
                            formatArgs = new Object[]{Double.valueOf(Double.parseDouble(sales))};
                            formatted = String.format(format, Arrays.copyOf(formatArgs, 1));
                            Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
                            textView.setText(formatted);
                            textView = (AppCompatTextView) this.findViewCached(R.id.txtMonth);
                            SimpleDateFormat formatter = new SimpleDateFormat("MMMM", Locale.US);
                            // mCalendar was not moved on this branch, so the label names the
                            // current month.
                            Date currentDate = mCalendar.getTime();
                            String monthName = formatter.format(currentDate);
                            textView.setText(monthName);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("dbHandler");
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("dbHandler");
                    }

                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("myPreferences");
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
        }
    }

    public MyPreferences preferences;
    public DatabaseHelper dbHandler;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Not attached to the container; the fragment manager adds the returned view.
        return inflater.inflate(R.layout.support_expenes_home, container, false);
    }

    @Override
    public final void onViewCreated( View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
    }
}
