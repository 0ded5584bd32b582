package app.jobs;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.vp.stock.manager.activity.AddSalesActivity;
import com.vp.stock.manager.activity.BarCodeScannerActivity;
import com.vp.stock.manager.activity.ProfitLossActivity;
import com.vp.stock.manager.activity.UpdatePurchaseActivity;

import android.app.Dialog;
import base.BaseActivity;
import compat.ColorCompat;
import coroutines.FontUtils;
import permissions.PermissionHelper;
import runtime.Intrinsics;

/**
 * caseId picks the behaviour. target must be the matching activity type, or the cast throws
 * ClassCastException.
 */
public final class ScanBarcodeClickListener implements View.OnClickListener {
    public final int caseId;

    public final BaseActivity target;

    public ScanBarcodeClickListener(BaseActivity activity, int caseId) {
        this.caseId = caseId;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        Object obj = target;
        switch (caseId) {
            case 0:
                AddSalesActivity addSalesActivity = (AddSalesActivity) obj;
                int defaultComeFrom = AddSalesActivity.DEFAULT_COME_FROM;
                Intrinsics.checkNotNullParameter(addSalesActivity, "this$0");
                // Case 0 only closes the dialog and starts nothing. alertDialog must be non-null.
                Dialog dialog = addSalesActivity.alertDialog;
                Intrinsics.checkNotNull(dialog);
                dialog.dismiss();
                return;
            case 1:
                ProfitLossActivity profitLossActivity = (ProfitLossActivity) obj;
                int initialOffset = ProfitLossActivity.INITIAL_OFFSET;
                Intrinsics.checkNotNullParameter(profitLossActivity, "this$0");
                // The offset changes before the launch so the coroutine reads the new value.
                // PurchaseDateClickListener case 1 decrements it.
                profitLossActivity.monthOffset++;
                FontUtils.launch(profitLossActivity.scope, null, 0, new ProfitLossMonthUpdateCoroutine(profitLossActivity, null), 3);
                return;
            default:
                UpdatePurchaseActivity updatePurchaseActivity = (UpdatePurchaseActivity) obj;
                int comeFromNone = UpdatePurchaseActivity.COME_FROM_NONE;
                Intrinsics.checkNotNullParameter(updatePurchaseActivity, "this$0");
                // 0 is PackageManager.PERMISSION_GRANTED. The scanner opens only when camera
                // permission is already held.
                if (ColorCompat.checkSelfPermission(updatePurchaseActivity, "android.permission.CAMERA") == 0) {
                    Log.d(updatePurchaseActivity.TAG, "camera_permission_granted");
                    Intent intent = new Intent(updatePurchaseActivity, BarCodeScannerActivity.class);
                    intent.putExtra("come_from", 2);
                    // The scan result comes back through barcodeLauncher.
                    updatePurchaseActivity.barcodeLauncher.launch(intent);
                    return;
                }
                // This click does not open the scanner, even if the request is then granted.
                PermissionHelper.prepare(updatePurchaseActivity);
                PermissionHelper.requestPermissions(updatePurchaseActivity, new String[]{"android.permission.CAMERA"}, updatePurchaseActivity.CAMERA_PERMISSION_REQUEST);
                return;
        }
    }
}
