/*
 * Shows an app-open ad when the app process comes to the foreground. The constructor registers the
 * manager for every activity's lifecycle callbacks, which track the started or resumed activity,
 * and for the process lifecycle, whose ON_START drives onStart. If an ad loaded less than an hour
 * ago is held and none is showing, onStart shows it over the current activity through an
 * AppOpenCallback; otherwise it requests a load, and the load callback stores the ad and its load
 * time. An ad loaded on one foreground is therefore shown at the next one, at the earliest.
 */
package com.vp.stock.manager.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.vp.stock.manager.VPStockApplication;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import sd.AppOpenCallback;

public final class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public boolean isShowingAd;
    public VPStockApplication application;
    /**
     * Milliseconds since the epoch of the last successful load; isAdAvailable compares it with the
     * current time.
     */
    public long loadTime;
    public AppOpenAd appOpenAd;
    /**
     * Set when any activity starts or resumes, and cleared when any activity is destroyed, even if
     * another is still visible.
     */
    public Activity currentActivity;

    public AppOpenManager(VPStockApplication application) {
        this.application = application;
        Intrinsics.checkNotNull(application);
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    // An ad counts as available for one hour after it was loaded.
    public final boolean isAdAvailable() {
        if (this.appOpenAd != null) {
            Date now = new Date();
            long loadedAt = this.loadTime;
            long currentTime = now.getTime();
            // 3,600,000 ms is one hour. An ad loaded at 10:00 is available at 10:59 but not at
            // 11:01.
            return currentTime - loadedAt < 3600000;
        }
        return false;
    }

    public final void loadAd() {
        // A load is requested only when no ad is held or the held one is over an hour old.
        if (isAdAvailable()) {
            return;
        }
        AppOpenAd.load(this.application, "ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        AppOpenManager appOpenManager = AppOpenManager.this;
                        // Storing the ad and its time here is what lets the next foreground
                        // ON_START show it.
                        appOpenManager.appOpenAd = ad;
                        appOpenManager.loadTime = new Date().getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failure is only logged and appOpenAd stays as it was, so the next
                        // foreground tries to load again.
                        Log.d("interstitialAdID", loadAdError.getMessage());
                    }
                });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Clearing the activity means onStart will not show an ad over a destroyed activity.
        this.currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "p1");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    /**
     * Called from the process lifecycle, so it fires when the app as a whole returns to the
     * foreground, not on each activity start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        if (!this.isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");
            AppOpenCallback appOpenCallback = new AppOpenCallback(this);
            Activity activity = this.currentActivity;
            // With no current activity, the available ad is neither shown nor reloaded.
            if (activity != null) {
                AppOpenAd appOpenAd = this.appOpenAd;
                // isAdAvailable returned true only because appOpenAd is non-null, so this check
                // holds.
                Intrinsics.checkNotNull(appOpenAd);
                appOpenAd.setFullScreenContentCallback(appOpenCallback);
                appOpenAd.show(activity);
            }
        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            // Loading happens only on this branch, so a fresh ad is requested when none is ready
            // or one is already showing.
            loadAd();
        }
        Log.d("AppOpenManager", "onStart");
    }
}
