package adapters;

import android.os.Bundle;

import androidx.fragment.app.g0_2;
import androidx.fragment.app.n_2;
import androidx.fragment.app.y_2;
import androidx.viewpager.widget.ViewPager;

import checks.NullChecks;

import java.util.ArrayList;
import java.util.List;

import app.sales.summary.SalesChartFragment;

/**
 * Builds one page per title. The page count follows the size of the titles list.
 */
public final class SalesPagerAdapter extends g0_2
{
    public List<String> titles;
    
    public SalesPagerAdapter(final y_2 manager, final ArrayList<String> list, final ViewPager viewPager) {
        super(manager, 1);
        this.titles = list;
    }
    
    @Override
    public final int c() {
        return this.titles.size();
    }
    
    @Override
    public final n_2 l(final int n) {
        // Each page is a new fragment whose arguments carry its title as "param1" and an empty
        // "param2".
        final int companion = SalesChartFragment.COMPANION_MARKER;
        final String title = this.titles.get(n);
        NullChecks.checkParameter(title, "param1");
        final n_2 fragment = new SalesChartFragment();
        final Bundle bundle = new Bundle();
        bundle.putString("param1", title);
        bundle.putString("param2", "");
        fragment.d0(bundle);
        return fragment;
    }
    
    @Override
    public final int d(final Object o) {
        NullChecks.checkParameter(o, "object");
        return -2;
    }
    
    @Override
    public final CharSequence e(final int n) {
        return this.titles.get(n);
    }
}
