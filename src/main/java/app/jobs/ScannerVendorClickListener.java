/*
 * Dispatches a click by action: 0 saves the product form in a coroutine on its scope, 1 resumes
 * the barcode scanner screen's camera preview, and any other value dismisses the dialog passed as
 * target. target is cast differently in each case, so its type must match the action.
 */
package app.jobs;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.budiyev.android.codescanner.CodeScanner;
import com.vp.stock.manager.activity.AddProductActivity;
import com.vp.stock.manager.activity.SaveProductInBackgroundKt;
import com.vp.stock.manager.activity.BarCodeScannerActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ScannerVendorClickListener implements View.OnClickListener {
    // Selects which of the handlers below runs.
    public final int action;
    public final Object target;

    public ScannerVendorClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                AddProductActivity activity = (AddProductActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // launch returns as soon as the save is scheduled, so this click gets no result
                // from saveProductInBackground.
                BuildersKt.launch(activity.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SaveProductInBackgroundKt.saveProductInBackground(activity, continuation));
                break;
            }
            case 1: {
                BarCodeScannerActivity activity = (BarCodeScannerActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // If the screen has not set codeScanner yet, the click throws a Kotlin
                // UninitializedPropertyAccessException and no preview starts.
                CodeScanner codeScanner = activity.codeScanner;
                if (codeScanner != null) {
                    codeScanner.startPreview();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("codeScanner");
                    throw null;
                }
            }
            default: {
                AlertDialog dialog = (AlertDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                break;
            }
        }
    }
}
