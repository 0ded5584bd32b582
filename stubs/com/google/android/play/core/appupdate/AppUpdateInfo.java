// Stand-in for Play in-app updates com.google.android.play.core.appupdate.AppUpdateInfo: what the Play
// Store says about an update (never answered here).
package com.google.android.play.core.appupdate;

/**
 * The real class has more accessors than these two.
 */
public abstract class AppUpdateInfo {

    public abstract int updateAvailability();

    public abstract boolean isUpdateTypeAllowed(int appUpdateType);
}
