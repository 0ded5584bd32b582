// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.MobileAds: the ad service is not
// part of this build, so starting it does nothing and no ad is ever served.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context) {
    }
}
