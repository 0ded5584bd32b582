package com.vp.stock.manager.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.callbacks.StockData;

import com.vp.stock.manager.R;

import f.g_2;

import java.util.LinkedHashMap;

import s9.d_2;

public final class ShareActivity extends g_2 {
    public String shareText = "";

    public rb.c_2 mRemoteConfig;
    public LinkedHashMap viewCache = new LinkedHashMap();
    @Override
    public void onStart() {
        super.onStart();
        Typeface iconFont = d_2.f(this, d_2.I);
        ((AppCompatTextView) findCachedView(R.id.txtShare)).setTypeface(iconFont);
        shareText = mRemoteConfig.c("share_text") + "\n\n" + mRemoteConfig.c("play_store");
        TextView txtShareText = (AppCompatTextView) findCachedView(R.id.txtShareText);
        txtShareText.setText(mRemoteConfig.c("share_text"));
        ((LinearLayout) findCachedView(R.id.layoutShare)).setOnClickListener(new StockData(2, this));
    }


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
        setContentView(R.layout.activity_share);
        
        l0((Toolbar) findCachedView(R.id.toolbar));

        f.a_2 actionBar = k0();
        actionBar.m(true);

        f.a_2 actionBar1 = k0();
        actionBar1.p("Share");

        rb.c_2 remoteConfig = rb.c_2.a();
        mRemoteConfig = remoteConfig;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
