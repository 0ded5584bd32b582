package app.backup;

import android.app.Activity;
import android.util.Log;

import preferences.MyPreferences;

public final class InterstitialAdHelper {

    public static void showInterstitialAd(Activity activity, String ADMOB_FULL_SCREEN_ID) {
        try {
            rb.c_2 remoteConfig = rb.c_2.a();
            MyPreferences mPrefs = new MyPreferences(activity);
            if (mPrefs.getLong("ad_intertitial_loading_interval") >= remoteConfig.b("ad_intertitial_loading_interval")) {
                mPrefs.setLong("ad_intertitial_loading_interval", 0L);
                q5.e_2.a_2 adRequestBuilder = new q5.e_2.a_2();
                q5.e_2 adRequest = new q5.e_2(adRequestBuilder);
                a6.a_2.b(
                        activity,
                        ADMOB_FULL_SCREEN_ID,
                        adRequest,
                        new a6.b_2() {
                            @Override
                            public final void c(q5.j_2 adError) {
                                Log.d("interstitialAdID", adError.b);
                            }

                            @Override
                            public final void e(Object interstitialAd) {
                                ((a6.a_2) interstitialAd).e(activity);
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
