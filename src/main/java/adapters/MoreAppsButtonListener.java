package adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Launches an installed app and opens the link of any other.
 */
public final class MoreAppsButtonListener implements View.OnClickListener {
    public final MoreAppsAdapter owner;
    public final int position;
    
    public MoreAppsButtonListener(final MoreAppsAdapter owner, final int position) {
        this.owner = owner;
        this.position = position;
    }
    
    @Override
    public final void onClick(final View view) {
        // A position beyond the current apps list throws IndexOutOfBoundsException at the first
        // get, so neither callback runs once the list has shrunk.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // The installed state is read at click time.
        if (owner.getApps().get(position).isInstalled()) {
            owner.getCallback().onAppInstalled(owner.getApps().get(position));
        }
        else {
            owner.getCallback().onAppOpened(owner.getApps().get(position));
        }
    }
}
