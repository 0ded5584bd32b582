// Stand-in for Play in-app updates com.google.android.play.core.install.model.InstallStatus.
package com.google.android.play.core.install.model;

/**
 * Only DOWNLOADED is defined here, unlike the real class.
 */
public final class InstallStatus {

    public static final int DOWNLOADED = 11;
}
