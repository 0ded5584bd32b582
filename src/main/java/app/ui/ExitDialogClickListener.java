/*
 * Click handler that reopens the barcode scanner through MainActivity and then dismisses the
 * stored dialog. The scanner is started before the dialog closes.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

import com.vp.stock.manager.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ExitDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public ExitDialogClickListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.openBarcodeScanner();
        dialog.dismiss();
    }
}
