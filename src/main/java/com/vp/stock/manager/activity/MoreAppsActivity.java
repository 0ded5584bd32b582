/*
 * Lists apps described by a Firebase Remote Config JSON value and opens or launches one when the
 * adapter reports a tap. onCreate sets up the toolbar, takes the Remote Config instance and binds
 * a RecyclerView to a MoreAppsAdapter that calls back into this activity. On every onStart,
 * "more_apps_status" decides the outcome: when it is 1, "more_apps_response" is parsed by Gson
 * through MoreAppsItemListType into a list that replaces the adapter's items. Any other status
 * shows an empty state instead. Views come from getCachedView, which remembers each view it finds
 * by id.
 */
package com.vp.stock.manager.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.vp.stock.manager.R;
import com.vp.stock.manager.utils.SimpleStatefulLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import adapters.MoreAppsAdapter;

import kotlin.jvm.internal.Intrinsics;

import data.MoreApp;

public final class MoreAppsActivity extends AppCompatActivity implements MoreAppsAdapter.MoreAppsCallback {
    /**
     * Set in onCreate; onStart throws if it is still null, so onCreate must run first.
     */
    public FirebaseRemoteConfig mRemoteConfig;

    public LinearLayoutManager layoutManager;
    public MoreAppsAdapter moreAppsItemAdapter;
    public LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }


    /**
     * An empty URL only shows a toast. Any other URL goes out as an ACTION_VIEW intent, and the
     * system picks the app that handles it. A null URL fails the check below with an exception.
     */
    @Override
    public final void onAppOpened(MoreApp moreAppsItem) {
        Intrinsics.checkNotNullParameter(moreAppsItem, "moreAppsItem");
        String url = moreAppsItem.getUrl();
        Intrinsics.checkNotNull(url);
        if (Intrinsics.areEqual(url, "")) {
            Toast.makeText(this, "Somthing went wrong!", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);
        setSupportActionBar((Toolbar) getCachedView(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setTitle("Our Apps");
        // Values read later in onStart are whatever this shared instance currently holds; this
        // class only reads them.
        this.mRemoteConfig = FirebaseRemoteConfig.getInstance();
        Intrinsics.checkNotNullExpressionValue(this.mRemoteConfig, "getInstance()");
        // The activity is passed both as context and as the MoreAppsCallback, so taps come back to
        // onAppOpened and onAppInstalled.
        this.moreAppsItemAdapter = new MoreAppsAdapter(this, this);
        this.layoutManager = new LinearLayoutManager(this);
        ((RecyclerView) getCachedView(R.id.recyclerView)).setLayoutManager(this.layoutManager);
        ((RecyclerView) getCachedView(R.id.recyclerView)).setAdapter(this.moreAppsItemAdapter);
        ((RecyclerView) getCachedView(R.id.recyclerView)).setBackgroundColor(ContextCompat.getColor(this, R.color.windowBackground));
        ((RecyclerView) getCachedView(R.id.recyclerView)).setHasFixedSize(true);
    }

    @Override
    public final void onStart() {
        super.onStart();
        FirebaseRemoteConfig remoteConfig = this.mRemoteConfig;
        if (remoteConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRemoteConfig");
            throw null;
        } else if (remoteConfig.getLong("more_apps_status") == 1) {
            remoteConfig = this.mRemoteConfig;
            if (remoteConfig != null) {

                Type type = new MoreAppsItemListType().getType();
                // Gson returns null for an empty JSON string, and the check below then throws; a
                // non-empty value must be a JSON array of MoreApp objects.
                ArrayList moreAppsItems = new Gson().fromJson(remoteConfig.getString("more_apps_response"), type);
                MoreAppsAdapter adapter = this.moreAppsItemAdapter;
                if (adapter != null) {
                    Intrinsics.checkNotNullExpressionValue(moreAppsItems, "moreAppsItems");
                    // The parsed list replaces the adapter's items on each onStart, and
                    // notifyDataSetChanged redraws the whole list.
                    adapter.setApps(moreAppsItems);
                    adapter = this.moreAppsItemAdapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("moreAppsItemAdapter");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("moreAppsItemAdapter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mRemoteConfig");
                throw null;
            }
        } else {
            ((SimpleStatefulLayout) getCachedView(R.id.stateful)).showEmpty();
            ((SimpleStatefulLayout) getCachedView(R.id.stateful)).setEmptyText("No Apps Found!");
            ((SimpleStatefulLayout) getCachedView(R.id.stateful)).setEmptyImageResource(R.drawable.norecordfound);
        }
    }


    /**
     * Asks the package manager for the launch intent of the item's package and starts it; a null
     * package name fails the check below.
     */
    @Override
    public final void onAppInstalled(MoreApp moreAppsItem) {
        Intrinsics.checkNotNullParameter(moreAppsItem, "moreAppsItem");
        PackageManager packageManager = getPackageManager();
        String packageName = moreAppsItem.getPackageName();
        Intrinsics.checkNotNull(packageName);
        startActivity(packageManager.getLaunchIntentForPackage(packageName));
    }

    /**
     * Returns the view for an id, trying viewCache first and storing each successful findViewById
     * result. It returns null when the id is not in the current layout, so it is only useful after
     * setContentView.
     */
    public final View getCachedView(final int id) {
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                linkedHashMap.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

}
