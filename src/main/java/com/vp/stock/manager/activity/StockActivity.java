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

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ResultCallback;
import app.dao.DatabaseHelper;
import app.jobs.DisplayDataCoroutine;
import app.jobs.FeedbackStockClickListener;
import app.model.StockItem;

import adapters.StockAdapter;

import coroutines.threadcontext.l_2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vp.stock.manager.R;
import com.vp.stock.manager.utils.SimpleStatefulLayout;

import app.service.z_2;

import f.g_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import q5.e_2;
import q5.f_2;

import s9.d_2;

public final class StockActivity extends g_2 implements
        StockAdapter.StockCallback {

    public final String logTag = "StockActivity";
    public StockAdapter stockListAdapter;
    public DatabaseHelper databaseHelper;
    public LinearLayoutManager layoutManager;

    public final int requestCode = 1001;
    public androidx.activity.result.c_2 activityResultLauncher;
    public final bf.c_2 coroutineScope = z_2.a(l_2.a);

    public StockActivity() {
        d.c_2 contract = new d.c_2();
        activityResultLauncher = f0(new ResultCallback(2, this), contract);
    }

    @Override
    public void onStockItemClick(StockItem stockData) {

        Intent intent = new Intent(getApplicationContext(), PurchaseSummaryActivity.class);
        intent.putExtra("comeFrom", 2);
        intent.putExtra("bCode", stockData.bCode);
        intent.putExtra("productID", stockData.productID);
        startActivity(intent);
    }


    public LinkedHashMap viewCache = new LinkedHashMap();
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
        setContentView(R.layout.activity_stock);

        l0((Toolbar) findCachedView(R.id.toolbar));

        f.a_2 actionBar = k0();
        actionBar.m(true);

        f.a_2 actionBar1 = k0();
        actionBar1.p("On Stock");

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
        stateful.setEmptyImageDrawable(n1.a_2.c_2.b(applicationContext, R.drawable.norecordfound));
    }

    @Override
    public void onStart() {
        super.onStart();

        layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
        ((RecyclerView) findCachedView(R.id.recyclerView)).setLayoutManager(layoutManager);
        stockListAdapter = new StockAdapter(this, this);

        ((RecyclerView) findCachedView(R.id.recyclerView)).setAdapter(stockListAdapter);

        ((RecyclerView) findCachedView(R.id.recyclerView)).setHasFixedSize(true);

        ((SimpleStatefulLayout) findCachedView(R.id.stateful)).showProgress();
        ((FloatingActionButton) findCachedView(R.id.fab)).setOnClickListener(new FeedbackStockClickListener(this, 1));

        Typeface iconFont = d_2.f(this, d_2.I);
        ((AppCompatTextView) findCachedView(R.id.txtIconSearch)).setTypeface(iconFont);
        ((AppCompatTextView) findCachedView(R.id.txtIconClear)).setTypeface(iconFont);

        int comeFrom = getIntent().getIntExtra("come_from", 1);


        d_2.j(coroutineScope, null, 0, new DisplayDataCoroutine(comeFrom, this, null), 3);

        try {
            String adId = getResources().getString(R.string.ad_stock_list_activity);
            q5.i_2 adView = new q5.g_2(this);
            adView.setAdSize(f_2.h);
            adView.setAdUnitId(adId);
            e_2.a_2 builder = new e_2.a_2();
            adView.a(new e_2(builder));
            ((RelativeLayout) findCachedView(R.id.adBanner)).addView(adView);
        } catch (Exception e) {
            e.printStackTrace();

        }


        ((AppCompatEditText) findCachedView(R.id.edtSearch)).addTextChangedListener((TextWatcher)(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                StockAdapter adapter = stockListAdapter;
                String text = s.toString();
                ArrayList<StockItem> filtered = new ArrayList<>();
                // case-insensitive match on the product name
                for (StockItem item : adapter.stockList) {
                    String name = item.productName.toLowerCase();
                    String query = text.toLowerCase();
                    if (name.contains(query)) {
                        filtered.add(item);
                    }
                }
                adapter.filteredList = filtered;
                adapter.f();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        }));


    }
}
