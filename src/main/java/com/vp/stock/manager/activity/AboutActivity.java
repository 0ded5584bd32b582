/*
 * Shows an About screen with a toolbar whose up arrow closes it, the installed version name, and
 * an email address read from Firebase Remote Config under the key "email". onCreate sets the
 * layout, toolbar and remoteConfig; onStart then fills the text views, so it relies on
 * remoteConfig already being set. Views come from findCachedViewById, which stores each found view
 * in viewCache by id.
 */
package com.vp.stock.manager.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.jobs.DialogDismissListener;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.vp.stock.manager.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class AboutActivity extends AppCompatActivity {

   public LinkedHashMap viewCache = new LinkedHashMap();
   public FirebaseRemoteConfig remoteConfig;


   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_about);

      setSupportActionBar((Toolbar)this.findCachedViewById(R.id.toolbar));
      ActionBar actionBar = getSupportActionBar();
      // Throws if getSupportActionBar returns null after the toolbar is installed.
      Intrinsics.checkNotNull(actionBar);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar = getSupportActionBar();
      Intrinsics.checkNotNull(actionBar);
      actionBar.setTitle("About");

      FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
      Intrinsics.checkNotNullExpressionValue(config, "getInstance()");
      remoteConfig = config;
   }

   public static final int defaultCode = 0;


   // Looks a view up by id once and caches it.
   public final View findCachedViewById(int id) {
      Map cache = this.viewCache;
      View view = (View)cache.get(id);
      // A null lookup is not stored, so a missing view is searched for again on each call.
      if (view == null) {
         view = this.findViewById(id);
         if (view != null) {
            cache.put(id, view);
         } else {
            view = null;
         }
      }

      return view;
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      // The toolbar's up arrow arrives as android.R.id.home and closes this activity; other items
      // go to the default handling.
      if (item.getItemId() == android.R.id.home) {
         this.finish();
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   @Override
   public final void onStart() {
      super.onStart();
      // Stays empty if the package lookup throws, so the version text is then blank.
      String versionName = "";

      try {
         versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
      } catch (PackageManager.NameNotFoundException e) {
         e.printStackTrace();
      }

      ((AppCompatTextView)this.findCachedViewById(R.id.txtAppVersion)).setText(versionName);
      ((AppCompatTextView)this.findCachedViewById(R.id.txtLinkMail)).setText((CharSequence)remoteConfig.getString("email"));
      ((AppCompatTextView)this.findCachedViewById(R.id.txtLinkMail)).setOnClickListener(new DialogDismissListener(0, this));
   }
}
