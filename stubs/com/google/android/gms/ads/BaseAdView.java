// Stand-in for Google Mobile Ads com.google.android.gms.ads.BaseAdView: a banner slot. No ad loads,
// so it stays empty (no size, nothing drawn).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {

    private AdSize adSize;

    private String adUnitId;

    protected BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Unlike the library, no ad is ever fetched.
     */
    public void loadAd(AdRequest adRequest) {
        Log.i("Ads", "Ad failed to load (" + adUnitId + ", " + adSize + "): no fill");
    }
}
