/*
 * Handles one settings button: it tags the next document pick with operation mode 0 and opens the
 * picker.
 */
package app.jobs;

import android.view.View;

import com.vp.stock.manager.activity.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Switches the settings screen to mode 0.
 */
public final class CreateBackupClickListener implements View.OnClickListener {
    public final SettingsActivity settings;

    public CreateBackupClickListener(SettingsActivity settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        SettingsActivity settings = this.settings;
        Intrinsics.checkNotNullParameter(settings, "this$0");
        // The mode is written before the picker opens, so the settings screen can tell this
        // request apart from the ones that other listeners send with modes 1, 2 and 3.
        settings.operationMode = 0;
        settings.launchDocumentPicker();
    }
}
