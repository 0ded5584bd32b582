/*
 * Pages two instances of ExpensesHomeFragment, telling each which page it is through an int
 * argument "position" of 0 or 1.
 */
package adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import app.sales.summary.ExpensesHomeFragment;

public final class ReportPagerAdapter extends FragmentPagerAdapter
{
    public ReportPagerAdapter(final FragmentManager manager) {
        super(manager, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }
    
    @Override
    public final int getCount() {
        return 2;
    }
    
    /**
     * A new fragment is built on every call.
     */
    @Override
    public final Fragment getItem(final int position) {
        new ExpensesHomeFragment();
        final Fragment fragment = new ExpensesHomeFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    /**
     * Returning POSITION_NONE for every page makes notifyDataSetChanged drop and rebuild both
     * fragments instead of keeping the old ones.
     */
    @Override
    public final int getItemPosition(final Object object) {
        Intrinsics.checkNotNullParameter(object, "object");
        return POSITION_NONE;
    }
}
