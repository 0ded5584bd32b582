package adapters;

import android.os.Bundle;

import androidx.fragment.app.g0_2;
import androidx.fragment.app.n_2;
import androidx.fragment.app.z_2;

import checks.NullChecks;

import app.sales.summary.ExpensesHomeFragment;

/**
 * Always shows two pages. Each page is an ExpensesHomeFragment that receives its index as
 * "position".
 */
public final class ReportPagerAdapter extends g0_2
{
    public ReportPagerAdapter(final z_2 manager) {
        super(manager, 0);
    }
    
    @Override
    public final int c() {
        return 2;
    }
    
    @Override
    public final n_2 l(final int n) {
        new ExpensesHomeFragment();
        final n_2 fragment = new ExpensesHomeFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt("position", n);
        fragment.d0(bundle);
        return fragment;
    }
    
    @Override
    public final int d(final Object o) {
        NullChecks.checkParameter(o, "object");
        return -2;
    }
}
