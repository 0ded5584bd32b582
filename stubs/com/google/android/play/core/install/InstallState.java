// Stand-in for Play in-app updates com.google.android.play.core.install.InstallState.
package com.google.android.play.core.install;

/**
 * The real class also reports progress and error codes.
 */
public abstract class InstallState {

    public abstract int installStatus();
}
