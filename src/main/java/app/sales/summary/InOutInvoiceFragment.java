/*
 * Hosts a two-page ViewPager2 with tabs "In/Out" and "Invoice", each page a fragment created by
 * the nested adapter. onViewCreated sets the adapter while its title list is still empty, then
 * gives it the title list and notifies it so the page count becomes two, and only then attaches a
 * TabLayoutMediator linking the tab layout to the pager. The same title list feeds the adapter's
 * count and the mediator's tab strategy, so tabs and pages stay in step.
 */
package app.sales.summary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.ui.FunctionClickListener;
import com.vp.stock.manager.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class InOutInvoiceFragment extends Fragment {
    public static final int defaultTab;
    /**
     * Id-to-view cache for findViewCached, emptied in onDestroyView so a recreated view hierarchy
     * is searched afresh.
     */
    public LinkedHashMap viewCache;


    public InOutInvoiceFragment() {
        super();
        this.viewCache = new LinkedHashMap();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }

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
            View root = getView();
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

    @Override
    public final View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_in_out_invoice_home, container, false);
    }



    @Override
    public final void onViewCreated( View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        final FragmentActivity activity = this.requireActivity();
        // Built on the activity, so FragmentStateAdapter keeps the page fragments in the
        // activity's fragment manager and ties them to its lifecycle.
        final InOutPagerAdapter mPagerAdapter = new InOutInvoiceFragment.InOutPagerAdapter(activity);
        ((ViewPager2) this.findViewCached(R.id.viewpager)).setAdapter(mPagerAdapter);
        ((ViewPager2) this.findViewCached(R.id.viewpager)).setOffscreenPageLimit(1);

        final ArrayList<String> mFragmentTitleList = new ArrayList<>();
        mFragmentTitleList.add("In/Out");
        mFragmentTitleList.add("Invoice");
        // Titles are assigned after setAdapter; until notifyDataSetChanged below, the pager sees
        // zero pages.
        mPagerAdapter.titles = mFragmentTitleList;
        mPagerAdapter.notifyDataSetChanged();
        // attach needs the pager to have an adapter already, so this follows setAdapter;
        // FunctionClickListener receives the same title list and serves as the mediator's tab
        // configuration strategy.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(
                (TabLayout) this.findViewCached(R.id.slidingTabLayout),
                (ViewPager2) this.findViewCached(R.id.viewpager),
                new FunctionClickListener(mFragmentTitleList)
        );
        tabLayoutMediator.attach();
        ((ViewPager2) this.findViewCached(R.id.viewpager)).setCurrentItem(0);
    }

    static {

        defaultTab = 0;
    }

    public static final class InOutPagerAdapter extends FragmentStateAdapter {
        /**
         * Drives getItemCount; empty until the fragment assigns it, so a new adapter reports no
         * pages.
         */
        public List<String> titles = new ArrayList<>();

        public InOutPagerAdapter( FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public final int getItemCount() {
            return titles.size();
        }

        // "In/Out" is InOutListFragment, "Invoice" is InvoiceListFragment.
        @Override
        public final Fragment createFragment(int position) {
            // Any position other than 0 gets an invoice list, so a longer title list would add
            // further InvoiceListFragment pages.
            return position == 0 ? new InOutListFragment() : InvoiceListFragment.newInstance("", "");
        }
    }
}
