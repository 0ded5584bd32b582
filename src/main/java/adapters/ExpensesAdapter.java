package adapters;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import checks.NullChecks;

import com.vp.stock.manager.R;

import app.holder.ExpenseHolder;
import app.holder.TitleHolder;

import java.util.ArrayList;
import java.util.List;

import model.Expense;

/**
 * Expense list in which entries of type 3 are shown as headers and all other entries as expense
 * rows.
 */
public final class ExpensesAdapter extends RecyclerView.d_2<RecyclerView.a0_2>
{
    public final Activity activity;
    public final ExpenseCallback callback;
    public List<Expense> expenses;
    
    public ExpensesAdapter(final Activity activity, final ExpenseCallback callback) {
        NullChecks.checkParameter(activity, "context");
        NullChecks.checkParameter(callback, "callback");
        this.activity = activity;
        this.callback = callback;
        this.expenses = new ArrayList<Expense>();
        // The preferences are fetched and checked but not kept in a field.
        final SharedPreferences sharedPreferences = activity.getSharedPreferences("vpnews24", 0);
        NullChecks.checkExpression(sharedPreferences, "this.context!!.getSharedPreferences(\"vpnews24\", 0)");
    }
    
    @Override
    public final int c() {
        return this.expenses.size();
    }
    
    @Override
    public final int e(final int n) {
        int n2;
        if (this.expenses.get(n).type == 3) {
            n2 = 0;
        }
        else {
            n2 = 1;
        }
        return n2;
    }
    
    @Override
    public final void h(final RecyclerView.a0_2 holder, final int n) {
        try {
            final Expense expense = this.expenses.get(n);
            // The view type is recomputed from the same position, so it always matches the holder
            // created for it in i.
            final int itemViewType = this.e(n);
            if (itemViewType == 0) {
                final TitleHolder titleHolder = (TitleHolder)holder;
                final Activity activity = this.activity;
                final ExpenseCallback callback = this.callback;
                NullChecks.checkParameter(activity, "activity");
                NullChecks.checkParameter(expense, "expense");
                NullChecks.checkParameter(callback, "callback");
                titleHolder.title.setText((CharSequence)expense.title);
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
    public final RecyclerView.a0_2 i(final RecyclerView parent, int n) {
        // Any view type other than 0 inflates the expense row layout.
        NullChecks.checkParameter(parent, "parent");
        if (n == 0) {
            final View inflate = LayoutInflater.from(this.activity).inflate(R.layout.support_expenes_header_item, parent, false);
            NullChecks.checkExpression(inflate, "normalView");
            return new TitleHolder(inflate);
        }
        if (n != 1) {
            final View inflate2 = LayoutInflater.from(this.activity).inflate(R.layout.support_expenes_item, parent, false);
            NullChecks.checkExpression(inflate2, "normalView");
            return new ExpenseHolder(inflate2);
        }
        final View inflate3 = LayoutInflater.from(this.activity).inflate(R.layout.support_expenes_item, parent, false);
        NullChecks.checkExpression(inflate3, "normalView");
        return new ExpenseHolder(inflate3);
    }
    
    public interface ExpenseCallback
    {
        void onExpenseDelete(final Expense expense);
        
        void onExpenseEdit(final Expense expense);
        
        void onExpenseSelect(final Expense expense);
    }
}
