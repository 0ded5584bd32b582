package adapters;

import android.view.View;

import checks.NullChecks;

/**
 * Toggles selection. A checked app is reported as deselected and an unchecked app as selected.
 */
public final class ToggleCheckListener implements View.OnClickListener {
    public final MoreAppsAdapter owner;
    public final int position;
    
    public ToggleCheckListener(final MoreAppsAdapter owner, final int position) {
        this.owner = owner;
        this.position = position;
    }
    
    @Override
    public final void onClick(final View view) {
        final MoreAppsAdapter owner = this.owner;
        final int position = this.position;
        NullChecks.checkParameter(owner, "this$0");
        // The checked state is read at click time and is not changed here; the callback is
        // expected to update it.
        if (owner.apps.get(position).isChecked()) {
            owner.callback.onAppDeselected(owner.apps.get(position));
        }
        else {
            owner.callback.onAppSelected(owner.apps.get(position));
        }
    }
}
