/*
 * Shows an interstitial ad on a call-count throttle. Each call raises a stored counter. Once the
 * counter reaches the Remote Config interval, it is reset and an ad is loaded and shown as soon as
 * it arrives.
 */
package app.backup;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import prefs.MyPreferences;

public final class InterstitialAdHelper {

    public static void showInterstitialAd(Activity activity, String adUnitId) {
        try {
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            MyPreferences mPrefs = new MyPreferences(activity);
            // With an interval of 3, the calls that see stored counts 0, 1 and 2 only raise it,
            // and the call that sees 3 resets it and loads an ad, so every fourth call requests
            // one.
            if (mPrefs.getLong("ad_intertitial_loading_interval") >= remoteConfig.getLong("ad_intertitial_loading_interval")) {
                // The counter resets before loading, so a failed load still waits a full interval
                // before the next try.
                mPrefs.setLong("ad_intertitial_loading_interval", 0L);
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(
                        activity,
                        adUnitId,
                        adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public final void onAdFailedToLoad(LoadAdError adError) {
                                Log.d("interstitialAdID", adError.getMessage());
                            }

                            @Override
                            public final void onAdLoaded(InterstitialAd interstitialAd) {
                                // The ad is shown as soon as it loads, on the activity captured
                                // when the load began.
                                interstitialAd.show(activity);
                            }
                        });
            } else {
                mPrefs.setLong("ad_intertitial_loading_interval", mPrefs.getLong("ad_intertitial_loading_interval") + 1L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
