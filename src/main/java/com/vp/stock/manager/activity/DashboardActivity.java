/*
 * Shows a DashboardFragment under a toolbar whose up arrow closes the activity, and asks
 * InterstitialAdHelper to show an interstitial ad on every onStart. onCreate puts a new fragment,
 * with empty param1 and param2 arguments, into the R.id.fragment container. Views found by id are
 * kept in viewCache.
 */
package com.vp.stock.manager.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.backup.InterstitialAdHelper;
import app.sales.summary.DashboardFragment;

import com.vp.stock.manager.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardActivity extends AppCompatActivity {

  public LinkedHashMap viewCache = new LinkedHashMap();


   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_dashboard);
      this.setSupportActionBar((Toolbar)this.findCachedViewById(R.id.toolbar));
      ActionBar actionBar = this.getSupportActionBar();
      Intrinsics.checkNotNull(actionBar);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar = this.getSupportActionBar();
      Intrinsics.checkNotNull(actionBar);
      actionBar.setTitle("Dashboard");
      FragmentManager supportFragmentManager = this.getSupportFragmentManager();
      FragmentTransaction transaction = supportFragmentManager.beginTransaction();
      Fragment fragment = new DashboardFragment();
      Bundle args = new Bundle();
      args.putString("param1", "");
      args.putString("param2", "");
      fragment.setArguments(args);
      // replace removes any fragment already in the container, so running onCreate again after
      // recreation leaves one fragment there rather than stacking a second.
      transaction.replace(R.id.fragment, fragment, (String) null);
      // commit is asynchronous: the fragment is attached on a later pass of the main thread, not
      // before this method returns.
      transaction.commit();
   }

   // Looks a view up by id once and caches it.
   private final View findCachedViewById(int id) {
      Map cache = this.viewCache;
      Object cached = cache.get(id);
      if (cached == null) {
         View view = this.findViewById(id);
         // A missing view returns null without being cached, so it is looked up again next time.
         if (view == null) {
            return null;
         }

         cache.put(id, view);
         cached = view;
      }

      return (View)cached;
   }

   @Override
   public final void onStart() {
      super.onStart();
      String interstitialAdId = getResources().getString(R.string.ad_intertitial);
      Intrinsics.checkNotNullExpressionValue(interstitialAdId, "resources.getString(R.string.ad_intertitial)");
      // onStart runs each time the activity becomes visible, so returning from another screen asks
      // for another ad.
      InterstitialAdHelper.showInterstitialAd(this, interstitialAdId);
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      if (item.getItemId() == android.R.id.home) {
         this.finish();
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }
}
