package com.vp.stock.manager.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.n_2;
import androidx.fragment.app.z_2;

import app.backup.InterstitialAdHelper;
import app.sales.summary.DashboardFragment;

import com.vp.stock.manager.R;

import f.a_2;
import f.g_2;

import java.util.LinkedHashMap;
import java.util.Map;

import ne.i_2;

public final class DashboardActivity extends g_2 {

  public LinkedHashMap viewCache = new LinkedHashMap();


   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_dashboard);
      this.l0((Toolbar)this.findCachedViewById(R.id.toolbar));
      a_2 actionBar = this.k0();
      i_2.b(actionBar);
      actionBar.m(true);
      actionBar = this.k0();
      i_2.b(actionBar);
      actionBar.p("Dashboard");
      z_2 supportFragmentManager = this.g0();
      // Adds the dashboard fragment with two empty parameters; commit is asynchronous, so the
      // fragment is not attached on return.
      androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(supportFragmentManager);
      n_2 fragment = new DashboardFragment();
      Bundle args = new Bundle();
      args.putString("param1", "");
      args.putString("param2", "");
      fragment.d0(args);
      transaction.f(R.id.fragment, fragment, (String) null, 2);
      transaction.e(false);
   }

   // Looks a view up by id once and caches it.
   private final View findCachedViewById(int id) {
      Map cache = this.viewCache;
      Object cached = cache.get(id);
      if (cached == null) {
         View view = this.findViewById(id);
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
      // An interstitial is requested on every onStart, including returns from other screens.
      String interstitialAdId = getResources().getString(R.string.ad_intertitial);
      i_2.d(interstitialAdId, "resources.getString(R.string.ad_intertitial)");
      InterstitialAdHelper.showInterstitialAd(this, interstitialAdId);
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      i_2.e(item, "item");
      if (item.getItemId() == android.R.id.home) {
         this.finish();
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }
}
