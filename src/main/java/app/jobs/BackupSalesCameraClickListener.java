package app.jobs;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.vp.stock.manager.R;
import com.vp.stock.manager.activity.BackupRestoreActivity;
import com.vp.stock.manager.activity.BarCodeScannerActivity;
import com.vp.stock.manager.activity.SalesInvoiceActivity;
import com.vp.stock.manager.activity.SalesInvoiceActivity$b;
import com.vp.stock.manager.activity.UpdateSalesActivity;

import m1.b_2;
import n1.a_2;
import ne.i_2;
import s9.d_2;

/**
 * Action 0 expects a BackupRestoreActivity, 1 a SalesInvoiceActivity and any other value an
 * UpdateSalesActivity. The owner is cast with no check.
 */
public final class BackupSalesCameraClickListener implements View.OnClickListener {
    // Selects which of the handlers below runs.
    public final int action;
    public final f.g_2 owner;

    public BackupSalesCameraClickListener(f.g_2 owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                BackupRestoreActivity activity = (BackupRestoreActivity) owner;
                int DEFAULT_VALUE = BackupRestoreActivity.DEFAULT_VALUE;
                i_2.e(activity, "this$0");
                ((ViewFlipper) activity.findCachedViewById(R.id_2.viewFlipper)).showPrevious();
                break;
            }
            case 1: {
                SalesInvoiceActivity activity = (SalesInvoiceActivity) owner;
                int DEFAULT_FLAG = SalesInvoiceActivity.DEFAULT_FLAG;
                i_2.e(activity, "this$0");
                // An empty sales list only shows a toast, so the invoice job never starts with
                // zero items.
                if (activity.salesList.size() > 0) {
                    d_2.j(activity.scope, null, 0, new SalesInvoiceActivity$b(activity, null), 3);
                } else {
                    Toast.makeText(activity.getApplicationContext(), "No Sales items!", Toast.LENGTH_LONG).show();
                }
                break;
            }
            default: {
                UpdateSalesActivity activity = (UpdateSalesActivity) owner;
                int DEFAULT_COME_FROM = UpdateSalesActivity.DEFAULT_COME_FROM;
                i_2.e(activity, "this$0");
                // 0 is PackageManager.PERMISSION_GRANTED. The scanner opens only when camera
                // access is already granted, and otherwise the permission is requested with
                // cameraRequestCode.
                if (a_2.a(activity, "android.permission.CAMERA") == 0) {
                    Log.d(activity.logTag, "camera_permission_granted");
                    Intent intent = new Intent(activity, BarCodeScannerActivity.class);
                    // come_from 2 marks the scanner as opened from the sales update screen.
                    intent.putExtra("come_from", 2);
                    activity.barcodeScannerLauncher.j(intent);
                } else {
                    b_2.e(activity);
                    b_2.d(activity, new String[]{"android.permission.CAMERA"}, activity.cameraRequestCode);
                }
                break;
            }
        }
    }
}
