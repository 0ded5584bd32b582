/*
 * Shows a list of expenses in a RecyclerView with two row kinds. Entries whose inexpences equals 3
 * become header rows that show only the title. Every other entry becomes an expense row, bound
 * through ExpenseHolder with the activity and callback. getItemViewType picks the kind,
 * onCreateViewHolder inflates the matching layout and onBindViewHolder fills it; all three read
 * the shared expenses list.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.vp.stock.manager.R;

import app.holder.ExpenseHolder;
import app.holder.TitleHolder;

import java.util.ArrayList;
import java.util.List;

import com.vp.stock.manager.database.model.Expense;

public final class ExpensesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public final Activity activity;
    public final ExpenseCallback callback;
    /**
     * Starts as an empty ArrayList, so getItemCount returns 0 until entries are put in. Positions
     * index straight into this list.
     */
    public List<Expense> expenses;
    
    public ExpensesAdapter(final Activity activity, final ExpenseCallback callback) {
        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.activity = activity;
        this.callback = callback;
        this.expenses = new ArrayList<Expense>();
        final SharedPreferences sharedPreferences = activity.getSharedPreferences("vpnews24", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "this.context!!.getSharedPreferences(\"vpnews24\", 0)");
    }
    
    @Override
    public final int getItemCount() {
        return this.expenses.size();
    }
    
    @Override
    public final int getItemViewType(final int position) {
        // Example: inexpences 3 gives type 0 (header); 1, 2 or any other value gives type 1
        // (expense row).
        int viewType;
        if (this.expenses.get(position).inexpences == 3) {
            viewType = 0;
        }
        else {
            viewType = 1;
        }
        return viewType;
    }
    
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Any exception while binding, such as a holder of the wrong class or a position past the
        // end of the list, is printed and swallowed, and the row is left as it was.
        try {
            final Expense expense = this.expenses.get(position);
            // The view type is recomputed from the same position, so it always matches the holder
            // created for it in onCreateViewHolder.
            final int itemViewType = this.getItemViewType(position);
            if (itemViewType == 0) {
                // Header rows only get the title text. The callback is not passed to them, so they
                // offer no expense actions.
                final TitleHolder titleHolder = (TitleHolder)holder;
                Intrinsics.checkNotNullParameter(activity, "activity");
                Intrinsics.checkNotNullParameter(expense, "expense");
                Intrinsics.checkNotNullParameter(callback, "callback");
                titleHolder.getTitle().setText(expense.title);
            }
            else if (itemViewType != 1) {
                ((ExpenseHolder)holder).bind(this.activity, expense, this.callback);
            }
            else {
                ((ExpenseHolder)holder).bind(this.activity, expense, this.callback);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Type 0 inflates the header layout. Every other type, including unknown ones, inflates
        // the expense item layout, which is what onBindViewHolder casts to ExpenseHolder.
        if (viewType == 0) {
            final View view = LayoutInflater.from(this.activity).inflate(R.layout.support_expenes_header_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "normalView");
            return new TitleHolder(view);
        }
        if (viewType != 1) {
            final View view = LayoutInflater.from(this.activity).inflate(R.layout.support_expenes_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "normalView");
            return new ExpenseHolder(view);
        }
        final View view = LayoutInflater.from(this.activity).inflate(R.layout.support_expenes_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "normalView");
        return new ExpenseHolder(view);
    }
    
    /**
     * Actions on one expense, handed to ExpenseHolder.bind for each expense row.
     */
    public interface ExpenseCallback
    {
        void onExpenseEdit(final Expense expense);
        
        void onExpenseDelete(final Expense expense);
        
        void onExpenseSelect(final Expense expense);
    }
}
