/*
 * Shows a sharing screen whose text comes from Firebase Remote Config. onCreate sets the layout,
 * toolbar title and config instance; onStart, which needs that instance, reads the "share_text"
 * and "play_store" values into shareText, shows the first one, then attaches the share row's click
 * handler.
 */
package com.vp.stock.manager.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.callbacks.ShareClickListener;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.vp.stock.manager.R;

import utils.FontUtils;

import java.util.LinkedHashMap;

public final class ShareActivity extends AppCompatActivity {
    /**
     * Empty until onStart fills it; for share_text "A" and play_store "B" it becomes "A", a blank
     * line, then "B".
     */
    public String shareText = "";

    public FirebaseRemoteConfig mRemoteConfig;
    public LinkedHashMap viewCache = new LinkedHashMap();
    @Override
    public void onStart() {
        super.onStart();
        Typeface iconFont = FontUtils.getTypeface(this, FontUtils.MATERIAL_ICON_FONT);
        ((AppCompatTextView) findCachedView(R.id.txtShare)).setTypeface(iconFont);
        shareText = mRemoteConfig.getString("share_text") + "\n\n" + mRemoteConfig.getString("play_store");
        TextView txtShareText = (AppCompatTextView) findCachedView(R.id.txtShareText);
        txtShareText.setText(mRemoteConfig.getString("share_text"));
        ((LinearLayout) findCachedView(R.id.layoutShare)).setOnClickListener(new ShareClickListener(2, this));
    }


    /**
     * Caches views found by id; an id not in the layout is looked up again on each call and
     * returns null.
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
        // Must come before the toolbar lookup below, which would otherwise find nothing.
        setContentView(R.layout.activity_share);
        
        setSupportActionBar((Toolbar) findCachedView(R.id.toolbar));

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar = getSupportActionBar();
        actionBar.setTitle("Share");

        mRemoteConfig = FirebaseRemoteConfig.getInstance();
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
