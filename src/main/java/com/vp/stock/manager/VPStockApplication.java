package com.vp.stock.manager;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.vp.stock.manager.database.AppDatabase;
import com.vp.stock.manager.helper.AppOpenManager;

public final class VPStockApplication extends Application {

   public static AppDatabase database;


    @Override
    public final void onCreate() {
        super.onCreate();

        // Firebase is set up before the database and ads so later steps can rely on it.
        FirebaseApp.initializeApp(this);

        database = AppDatabase.getInstance(this);

        // Mobile Ads initialization, runs only once
        MobileAds.initialize(this);

        new AppOpenManager(this);

        FirebaseAnalytics.getInstance(this);
    }
}
