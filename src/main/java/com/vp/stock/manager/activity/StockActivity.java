/*
 * Lists stock items in a RecyclerView, filters them by the search box and opens a purchase summary
 * for a tapped item. onStart rebuilds the adapter, shows the progress state and launches
 * DisplayDataCoroutine on the main dispatcher with the come_from mode, while updateEmptyState
 * gives the empty view its text and image for that mode. A banner ad is loaded into the adBanner
 * container on each start, and scan results arrive through the launcher registered in the
 * constructor.
 */
package com.vp.stock.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.StockScanResultCallback;
import app.dao.DatabaseHelper;
import app.jobs.DisplayDataCoroutineKt;
import app.jobs.FeedbackStockClickListener;
import com.vp.stock.manager.database.model.StockItem;

import adapters.StockAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vp.stock.manager.R;
import com.vp.stock.manager.utils.SimpleStatefulLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import utils.FontUtils;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class StockActivity extends AppCompatActivity implements
        StockAdapter.StockCallback {

    public final String logTag = "StockActivity";
    public StockAdapter stockListAdapter;
    public DatabaseHelper databaseHelper;
    public LinearLayoutManager layoutManager;

    public final int requestCode = 1001;
    public ActivityResultLauncher<Intent> activityResultLauncher;
    /**
     * Coroutines launched here start on the main thread, where they may touch views.
     */
    public final CoroutineScope coroutineScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());

    /**
     * registerForActivityResult must run before the activity reaches STARTED; registering in the
     * constructor meets that, and results go to a StockScanResultCallback built with 2 and this
     * activity.
     */
    public StockActivity() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        activityResultLauncher = registerForActivityResult(contract, new StockScanResultCallback(2, this));
    }

    /**
     * Opens the purchase summary with comeFrom 2 and the clicked item's bCode and productID as
     * extras.
     */
    @Override
    public void onStockItemClick(StockItem stockData) {

        Intent intent = new Intent(getApplicationContext(), PurchaseSummaryActivity.class);
        intent.putExtra("comeFrom", 2);
        intent.putExtra("bCode", stockData.bCode);
        intent.putExtra("productID", stockData.productID);
        startActivity(intent);
    }


    public LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * Caches views by id after the first findViewById; ids missing from the layout are not cached
     * and return null.
     */
    public View findCachedView(int resource) {

        LinkedHashMap linkedHashMap = viewCache;
        View view = (View) linkedHashMap.get(resource);
        if (view == null) {
            view = findViewById(resource);
            if (view != null) {
                linkedHashMap.put(resource, view);
            } else
                view = null;
        }
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set first so the toolbar and later lookups find their views.
        setContentView(R.layout.activity_stock);

        setSupportActionBar((Toolbar) findCachedView(R.id.toolbar));

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar = getSupportActionBar();
        actionBar.setTitle("On Stock");

        databaseHelper = new DatabaseHelper(this);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Mode 2 shows "No low stock product found" and any other mode "Make new product!", both with
     * the norecordfound image; the empty state is shown before its text and image are set.
     */
    public void updateEmptyState(int comeFrom) {
        String emptyMessage = "";

        if(comeFrom == 2)
            emptyMessage = "No low stock product found";
        else
            emptyMessage = "Make new product!";

        ((SimpleStatefulLayout) findCachedView(R.id.stateful)).showEmpty();
        ((SimpleStatefulLayout) findCachedView(R.id.stateful)).setEmptyText(emptyMessage);
        SimpleStatefulLayout stateful = (SimpleStatefulLayout) findCachedView(R.id.stateful);
        Context applicationContext = getApplicationContext();
        stateful.setEmptyImageDrawable(ContextCompat.getDrawable(applicationContext, R.drawable.norecordfound));
    }

    @Override
    public void onStart() {
        super.onStart();

        // Each start builds a new layout manager and adapter, and the stateful view shows progress
        // until another state is shown.
        layoutManager = new LinearLayoutManager(this);
        ((RecyclerView) findCachedView(R.id.recyclerView)).setLayoutManager(layoutManager);
        stockListAdapter = new StockAdapter(this, this);

        ((RecyclerView) findCachedView(R.id.recyclerView)).setAdapter(stockListAdapter);

        ((RecyclerView) findCachedView(R.id.recyclerView)).setHasFixedSize(true);

        ((SimpleStatefulLayout) findCachedView(R.id.stateful)).showProgress();
        ((FloatingActionButton) findCachedView(R.id.fab)).setOnClickListener(new FeedbackStockClickListener(this, 1));

        Typeface iconFont = FontUtils.getTypeface(this, FontUtils.MATERIAL_ICON_FONT);
        ((AppCompatTextView) findCachedView(R.id.txtIconSearch)).setTypeface(iconFont);
        ((AppCompatTextView) findCachedView(R.id.txtIconClear)).setTypeface(iconFont);

        // A missing extra gives 1; per updateEmptyState, 2 is the low-stock listing.
        int comeFrom = getIntent().getIntExtra("come_from", 1);


        // The lambda passes comeFrom, this activity and the coroutine's continuation to
        // DisplayDataCoroutine; DEFAULT start schedules it on the main dispatcher right away
        // rather than running it inline.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DisplayDataCoroutineKt.DisplayDataCoroutine(comeFrom, this, continuation));

        // Any exception while building or loading the banner is only logged, so the rest of
        // onStart still runs.
        try {
            String adId = getResources().getString(R.string.ad_stock_list_activity);
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(adId);
            AdRequest.Builder builder = new AdRequest.Builder();
            adView.loadAd(builder.build());
            // onStart runs again on each return: the banner of the earlier start makes way for this one.
            ((RelativeLayout) findCachedView(R.id.adBanner)).removeAllViews();
            ((RelativeLayout) findCachedView(R.id.adBanner)).addView(adView);
        } catch (Exception e) {
            e.printStackTrace();

        }


        ((AppCompatEditText) findCachedView(R.id.edtSearch)).addTextChangedListener(new TextWatcher() {
            // Keeps the items from adapter.getAllItems() whose product name contains the query,
            // ignoring case, and shows them in place of the current list; for example "cup"
            // matches "Paper Cup".
            public void afterTextChanged(Editable s) {
                StockAdapter adapter = stockListAdapter;
                String text = s.toString();
                ArrayList<StockItem> filtered = new ArrayList<>();
                // case-insensitive match on the product name
                for (StockItem item : adapter.getAllItems()) {
                    String name = item.productName.toLowerCase();
                    String query = text.toLowerCase();
                    if (name.contains(query)) {
                        filtered.add(item);
                    }
                }
                adapter.setItems(filtered);
                adapter.notifyDataSetChanged();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });


    }
}
