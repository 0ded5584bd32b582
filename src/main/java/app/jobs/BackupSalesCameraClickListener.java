/*
 * Routes one click to one of three screens, chosen by the action code fixed at construction: 0
 * steps the backup/restore flipper back a page, 1 starts saving the sales invoice when it has
 * items, and any other value opens the barcode scanner from the sales-update screen or asks for
 * camera access. Each case casts owner to its own screen type, so an owner that does not match its
 * action fails with a ClassCastException on the first click.
 */
package app.jobs;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.vp.stock.manager.R;
import com.vp.stock.manager.activity.BackupRestoreActivity;
import com.vp.stock.manager.activity.BarCodeScannerActivity;
import com.vp.stock.manager.activity.SalesInvoiceActivity;
import com.vp.stock.manager.activity.UpdateSalesActivity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class BackupSalesCameraClickListener implements View.OnClickListener {
    // Selects which of the handlers below runs.
    public final int action;
    /**
     * Its concrete type must be the screen the chosen action casts to, since no case checks it
     * first.
     */
    public final AppCompatActivity owner;

    public BackupSalesCameraClickListener(AppCompatActivity owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                // ViewFlipper's showPrevious wraps around, so from the first page it moves to the
                // last one.
                BackupRestoreActivity activity = (BackupRestoreActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ((ViewFlipper) activity.findViewById(R.id.viewFlipper)).showPrevious();
                break;
            }
            case 1: {
                SalesInvoiceActivity activity = (SalesInvoiceActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // With zero items only a toast appears and no job starts; with, say, three items
                // SaveSalesInvoiceJob is launched on the screen's scope and the click returns
                // without waiting for it.
                if (activity.getSalesList().size() > 0) {
                    BuildersKt.launch(activity.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> new SaveSalesInvoiceJob(activity).invoke(continuation));
                } else {
                    Toast.makeText(activity.getApplicationContext(), "No Sales items!", Toast.LENGTH_LONG).show();
                }
                break;
            }
            default: {
                UpdateSalesActivity activity = (UpdateSalesActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The scanner opens only when camera access is already granted, and otherwise the
                // permission is requested with cameraRequestCode.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                    Log.d(activity.getLogTag(), "camera_permission_granted");
                    Intent intent = new Intent(activity, BarCodeScannerActivity.class);
                    // The scanned code does not come back to this listener; it comes back through
                    // the launcher the screen owns.
                    intent.putExtra("come_from", 2);
                    activity.getBarcodeScannerLauncher().launch(intent);
                } else {
                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, activity.getCameraRequestCode());
                }
                break;
            }
        }
    }
}
