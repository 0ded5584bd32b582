package adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Does the same for the row: launches an installed app and opens the link of any other.
 */
public final class MoreAppsRowListener implements View.OnClickListener {
    public final MoreAppsAdapter owner;
    public final int position;
    
    public MoreAppsRowListener(final MoreAppsAdapter owner, final int position) {
        this.owner = owner;
        this.position = position;
    }
    
    @Override
    public final void onClick(final View view) {
        // This body is the same as MoreAppsButtonListener's; keeping the two identical keeps row
        // and button taps consistent. The app passed is re-fetched by position.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Which callback runs depends only on isInstalled at the moment of the click.
        if (owner.getApps().get(position).isInstalled()) {
            owner.getCallback().onAppInstalled(owner.getApps().get(position));
        }
        else {
            owner.getCallback().onAppOpened(owner.getApps().get(position));
        }
    }
}
