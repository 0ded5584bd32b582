package adapters;

import android.view.View;

import checks.NullChecks;

/**
 * Toggles selection in the same way, reporting deselect for a checked app and select for an
 * unchecked one.
 */
public final class ToggleSelectionListener implements View.OnClickListener {
    public final MoreAppsAdapter owner;
    public final int position;
    
    public ToggleSelectionListener(final MoreAppsAdapter owner, final int position) {
        this.owner = owner;
        this.position = position;
    }
    
    @Override
    public final void onClick(final View view) {
        final MoreAppsAdapter owner = this.owner;
        final int position = this.position;
        NullChecks.checkParameter(owner, "this$0");
        // Which callback runs depends only on isChecked at the moment of the click.
        if (owner.apps.get(position).isChecked()) {
            owner.callback.onAppDeselected(owner.apps.get(position));
        }
        else {
            owner.callback.onAppSelected(owner.apps.get(position));
        }
    }
}
