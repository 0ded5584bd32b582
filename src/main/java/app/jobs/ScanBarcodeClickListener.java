/*
 * Click listener with three actions chosen by caseId, casting target to match. Case 0 only closes
 * the sales screen's dialog. Case 1 steps the profit/loss month forward by one and refreshes it.
 * Any other id opens the barcode scanner for a purchase, asking for camera permission first if it
 * is not held.
 */
package app.jobs;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;

import com.vp.stock.manager.activity.AddSalesActivity;
import com.vp.stock.manager.activity.BarCodeScannerActivity;
import com.vp.stock.manager.activity.ProfitLossActivity;
import com.vp.stock.manager.activity.UpdatePurchaseActivity;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ScanBarcodeClickListener implements View.OnClickListener {
    public final int caseId;

    public final AppCompatActivity target;

    public ScanBarcodeClickListener(AppCompatActivity activity, int caseId) {
        this.caseId = caseId;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (caseId) {
            case 0:
                AddSalesActivity addSalesActivity = (AddSalesActivity) target;
                Intrinsics.checkNotNullParameter(addSalesActivity, "this$0");
                // A null dialog throws here instead of doing nothing.
                Dialog dialog = addSalesActivity.getAlertDialog();
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                return;
            case 1:
                ProfitLossActivity profitLossActivity = (ProfitLossActivity) target;
                Intrinsics.checkNotNullParameter(profitLossActivity, "this$0");
                // The offset is raised before the launch so the refresh coroutine reads the new
                // month. From offset -1, one click returns to 0.
                profitLossActivity.setMonthOffset(profitLossActivity.getMonthOffset() + 1);
                BuildersKt.launch(profitLossActivity.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> new ProfitLossMonthUpdateCoroutine(profitLossActivity).run(continuation));
                return;
            default:
                UpdatePurchaseActivity updatePurchaseActivity = (UpdatePurchaseActivity) target;
                Intrinsics.checkNotNullParameter(updatePurchaseActivity, "this$0");
                // The scanner opens only when camera permission is already held.
                if (ContextCompat.checkSelfPermission(updatePurchaseActivity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                    Log.d(updatePurchaseActivity.TAG, "camera_permission_granted");
                    Intent intent = new Intent(updatePurchaseActivity, BarCodeScannerActivity.class);
                    // come_from 2 tells the scanner which screen launched it, and the scan comes
                    // back through barcodeLauncher.
                    intent.putExtra("come_from", 2);
                    updatePurchaseActivity.barcodeLauncher.launch(intent);
                    return;
                }
                // Without permission, the click only asks for it with the activity's request code
                // and then ends without opening the scanner. The user must click again after
                // granting.
                ActivityCompat.requestPermissions(updatePurchaseActivity, new String[]{"android.permission.CAMERA"}, updatePurchaseActivity.CAMERA_PERMISSION_REQUEST);
                return;
        }
    }
}
