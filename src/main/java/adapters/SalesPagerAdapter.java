/*
 * Builds one SalesChartFragment page per title. Each page gets its title as "param1" and an empty
 * "param2", and the same title is shown as that page's tab label.
 */
package adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import app.sales.summary.SalesChartFragment;

public final class SalesPagerAdapter extends FragmentPagerAdapter
{
    /**
     * The caller's list itself is kept, not a copy, so adding or removing titles changes getCount.
     * The pages update after notifyDataSetChanged, which rebuilds every page because
     * getItemPosition returns POSITION_NONE.
     */
    public List<String> titles;
    
    public SalesPagerAdapter(final FragmentManager manager, final ArrayList<String> list, final ViewPager viewPager) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = list;
    }
    
    @Override
    public final int getCount() {
        return this.titles.size();
    }
    
    /**
     * Example: titles ["Daily", "Monthly"] give two pages, and position 1 gets param1 "Monthly".
     */
    @Override
    public final Fragment getItem(final int position) {
        final String title = this.titles.get(position);
        Intrinsics.checkNotNullParameter(title, "param1");
        final Fragment fragment = new SalesChartFragment();
        final Bundle bundle = new Bundle();
        bundle.putString("param1", title);
        bundle.putString("param2", "");
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @Override
    public final int getItemPosition(final Object object) {
        Intrinsics.checkNotNullParameter(object, "object");
        return POSITION_NONE;
    }
    
    @Override
    public final CharSequence getPageTitle(final int position) {
        return this.titles.get(position);
    }
}
