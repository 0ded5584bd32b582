/*
 * Tags the next document pick on the settings screen as mode 1 and opens the picker for it.
 */
package app.jobs;

import android.view.View;

import com.vp.stock.manager.activity.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Switches the settings screen to mode 1.
 */
public final class RestoreBackupClickListener implements View.OnClickListener {
    public final SettingsActivity settings;

    public RestoreBackupClickListener(SettingsActivity settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        SettingsActivity settings = this.settings;
        Intrinsics.checkNotNullParameter(settings, "this$0");
        // Writing the mode first makes the screen handle the chosen document as this button's
        // request and not as mode 0, 2 or 3 from the other buttons.
        settings.operationMode = 1;
        settings.launchDocumentPicker();
    }
}
