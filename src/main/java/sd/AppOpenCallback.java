package sd;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.vp.stock.manager.helper.AppOpenManager;

/**
 * Tracks the app open ad that AppOpenManager shows: it is on screen until dismissed, then dropped so
 * the next foreground start loads a fresh one.
 */
public final class AppOpenCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        manager.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // An app open ad shows only once, so the reference is cleared before a new ad is loaded.
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        manager.loadAd();
    }
}
