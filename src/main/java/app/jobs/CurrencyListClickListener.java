/*
 * Opens the currency list screen from the settings screen on click, using the settings activity as
 * the starting context.
 */
package app.jobs;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.vp.stock.manager.activity.CurrencyListActivity;
import com.vp.stock.manager.activity.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CurrencyListClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public CurrencyListClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The settings activity serves as the Context both for building the explicit intent and
        // for starting it.
        Context context = this.activity;
        Intrinsics.checkNotNullParameter(context, "this$0");
        
        Intent intent = new Intent(context, CurrencyListActivity.class);
        context.startActivity(intent);
    }
}
