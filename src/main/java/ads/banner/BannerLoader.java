/*
 * Runnable that loads ad information for a banner: run passes the stored context, the fixed BANNER
 * ad type and the request's data to a new AdInfoLoader, which delivers the result to the stored
 * callback.
 */
package ads.banner;

import android.content.Context;

import ads.AdRequest;
import ads.AdType;

import callback.LoadCallback;

import listener.LoadListener;

import tasks.AdInfoLoader;

/**
 * Loads ad information for a banner and hands it to the callback.
 */
public final class BannerLoader implements Runnable {
  public final Context context;

  public final AdType adSize;

  public final AdRequest request;

  public BannerLoader(final Context context, final AdRequest request, final LoadListener callback) {
    this.context = context;
    this.adSize = AdType.BANNER;
    this.request = request;
    this.callback = callback;
  }

  @Override
  public final void run() {
    // A null request is passed on as null request data rather than failing here.
    new AdInfoLoader(this.context, this.adSize, this.request == null ? null : this.request.requestData)
      .load(this.callback);
  }

  public final LoadCallback callback;

}
