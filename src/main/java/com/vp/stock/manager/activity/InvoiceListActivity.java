/*
 * Hosts one InOutInvoiceFragment under a toolbar with an up arrow and shows an interstitial ad
 * each time the screen becomes visible. onCreate fetches the toolbar through a per-activity
 * id-to-view cache, makes it the action bar and sets the title. It adds the fragment into
 * R.id.fragment, with two empty string arguments, only on a fresh start. The up arrow finishes the
 * activity.
 */
package com.vp.stock.manager.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import app.sales.summary.InOutInvoiceFragment;
import app.backup.InterstitialAdHelper;

import com.vp.stock.manager.R;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class InvoiceListActivity extends AppCompatActivity {
    /**
     * Maps a view id to the view found for it, so each id is searched in the layout only once.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invooice_list);
        LinkedHashMap linkedHashMap = this.viewCache;
        Integer toolbarId = R.id.toolbar;
        // The cache is checked first; a view that findViewById cannot find is not stored, so a
        // later lookup searches again.
        View toolbarView = (View) linkedHashMap.get(toolbarId);
        if (toolbarView == null) {
            toolbarView = findViewById(R.id.toolbar);
            if (toolbarView != null) {
                linkedHashMap.put(toolbarId, toolbarView);
            } else {
                toolbarView = null;
            }
        }
        setSupportActionBar((Toolbar) toolbarView);
        ActionBar supportActionBar = getSupportActionBar();
        // Throws if the activity has no support action bar, which would mean setSupportActionBar
        // did not take effect.
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setTitle("In/Out & Invoice");
        // After a configuration change the restored fragment is already present, so a new one is
        // added only on a fresh start.
        if (savedInstanceState != null) return;
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();

        InOutInvoiceFragment inOutInvoiceFragment=new InOutInvoiceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param1", "");
        bundle.putString("param2", "");
        inOutInvoiceFragment.setArguments(bundle);
        // The fragment is placed into the R.id.fragment container of activity_invooice_list, which
        // must exist in that layout.
        beginTransaction.add(R.id.fragment,inOutInvoiceFragment);
        beginTransaction.commit();


    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // android.R.id.home is the toolbar up arrow set up in onCreate.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every onStart, so the ad is requested again each time the user comes back to
        // this screen, not only on first open.
        String adUnitId = getResources().getString(R.string.ad_intertitial);
        Intrinsics.checkNotNullExpressionValue(adUnitId, "resources.getString(R.string.ad_intertitial)");
        InterstitialAdHelper.showInterstitialAd(this, adUnitId);
    }

}
