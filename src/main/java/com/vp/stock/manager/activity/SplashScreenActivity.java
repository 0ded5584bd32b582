/*
 * Shows the logo with a fade-in animation, makes sure a currency preference exists, and after a
 * short delay hands navigation to SplashNavigationRunnable.
 */
package com.vp.stock.manager.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.jobs.SplashNavigationRunnable;

import com.vp.stock.manager.R;

import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.Locale;

public final class SplashScreenActivity extends AppCompatActivity {

    public LinkedHashMap viewCache = new LinkedHashMap();
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splashscreen);

        // The theme may supply no action bar, so the up button is set only when one exists.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Animation animFadein = AnimationUtils.loadAnimation(this,
                R.anim.fadein);
        ImageView splash = (ImageView) findCachedView(R.id.imgLogo);
        splash.setAnimation(animFadein);


    }

    /**
     * Lazy id-to-view cache: found views are kept, while missing ids are searched again and return
     * null each time.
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
    public void onStart() {
        // Each start posts SplashNavigationRunnable again, 800 ms later, on the main thread's
        // looper.
        super.onStart();

        SharedPreferences sharedPrefs = this.getSharedPreferences("vpnews24", MODE_PRIVATE);
        // A null default tells a missing key apart from any stored symbol, so a currency chosen
        // earlier is never overwritten.
        boolean currencyExists = sharedPrefs.getString("app_currency", null) != null;
        if (!currencyExists) {
            // Currency.getInstance throws IllegalArgumentException when the default locale has no
            // supported country; for an en-US locale the symbol is "$".
            Currency currency = Currency.getInstance(Locale.getDefault());
            String symbol = currency.getSymbol();
            Log.d("symbol", symbol);
            SharedPreferences preferences = this.getSharedPreferences("vpnews24", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("app_currency", symbol);
            editor.apply();
        }

        (new Handler()).postDelayed(new SplashNavigationRunnable(this), 800L);
    }
}
