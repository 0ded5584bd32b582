/*
 * Shows the sales dashboard as a three-page pager labelled Day, Week and Month, with a sliding tab
 * strip bound to it. onCreate fails with an uninitialized-property exception when the
 * application's database is null, and otherwise creates the preferences object. onViewCreated then
 * builds the pager adapter from the child fragment manager, applies the saved home-screen font
 * size to the tabs and selects the first page. Views are looked up through findViewCached, whose
 * cache onDestroyView empties.
 */
package app.sales.summary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import adapters.SalesPagerAdapter;
import com.vp.stock.manager.R;
import com.vp.stock.manager.VPStockApplication;
import com.vp.stock.manager.helper.SlidingTabLayout;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import prefs.MyPreferences;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Hosts the Day/Week/Month sales pager; preferences must be set in onCreate before
 * onViewCreated runs, because onViewCreated reads the home-screen font size from them.
 */
public final class DashboardFragment extends Fragment {
    /**
     * Assigned in onCreate; onViewCreated throws an uninitialized-property exception if it is
     * still null when the tabs are styled.
     */
    public MyPreferences preferences;

    /**
     * Maps view ids to views already found under the current root view, so repeated lookups skip
     * findViewById.
     */
    public LinkedHashMap viewCache;

    public DashboardFragment() {
        super();
        this.viewCache = new LinkedHashMap();
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }
        this.requireActivity();
        // When the shared database instance is null, creation stops here with an
        // uninitialized-property exception named dbInistance, before preferences are assigned.
        if (VPStockApplication.database == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dbInistance");
            throw null;
        }
        this.preferences = new MyPreferences(this.requireContext());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // Tab labels in page order; the adapter receives this list together with the pager.
        ArrayList tabs = new ArrayList();
        tabs.add("Day");
        tabs.add("Week");
        tabs.add("Month");

        if (tabs.size() > 0) {
            // The child fragment manager makes the page fragments nested under this fragment
            // rather than under the activity.
            FragmentManager fm = this.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fm, "childFragmentManager");

            ViewPager pager = (ViewPager) this.findViewCached(R.id.viewpager);
            Intrinsics.checkNotNullExpressionValue(pager, "viewpager");
            SalesPagerAdapter adapter = new SalesPagerAdapter(fm, tabs, pager);
            ((ViewPager) this.findViewCached(R.id.viewpager)).setAdapter(adapter);
            ((ViewPager) this.findViewCached(R.id.viewpager)).setOffscreenPageLimit(1);

            SlidingTabLayout slidingTabLayout = (SlidingTabLayout) this.findViewCached(R.id.slidingTabLayout);
            MyPreferences myPref = this.preferences;
            if (myPref != null) {
                // 16.0 is used when the font_size_homescreen key has never been saved.
                slidingTabLayout.setTextsize(myPref.getPreferences().getFloat("font_size_homescreen", 16.0F));
                ((SlidingTabLayout) this.findViewCached(R.id.slidingTabLayout))
                        .setViewPager((ViewPager) this.findViewCached(R.id.viewpager));
                ((SlidingTabLayout) this.findViewCached(R.id.slidingTabLayout)).setTabSpaceEqual(true);
                ((ViewPager) this.findViewCached(R.id.viewpager)).setCurrentItem(0);
            } else {
                // This branch is reached only if onCreate never assigned preferences.
                Intrinsics.throwUninitializedPropertyAccessException("myPreferences");

            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping cached views makes findViewCached search the next view hierarchy instead of
        // returning views from the destroyed one.
        this.viewCache.clear();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    // Finds a view below the fragment's root view and caches it by id.
    public final View findViewCached(int id) {
        // The int id is boxed as the map key. A miss with no root view, or an id absent from the
        // layout, returns null, and nulls are never cached, so a later call searches again.
        // Callers cast and dereference the result, so they must run while the view exists.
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

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_dash_board, container, false);
    }
}
