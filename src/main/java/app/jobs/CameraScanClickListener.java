/*
 * One click handler shared by two screens, with the screen chosen by the mode passed in alongside
 * the activity. Mode 0 treats the target as the purchase-entry activity: it starts the barcode
 * scanner through that activity's result launcher when camera permission is already held, and
 * otherwise asks for the permission. Any other mode treats the target as the expense activity and
 * starts its suspend save in a coroutine. The mode and the target must match, or the cast throws
 * ClassCastException.
 */
package app.jobs;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.vp.stock.manager.activity.AddPurchaseActivity;
import com.vp.stock.manager.activity.BarCodeScannerActivity;
import com.vp.stock.manager.activity.ExpenseActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class CameraScanClickListener implements View.OnClickListener {

    public final int mode;
    public final AppCompatActivity target;

    public CameraScanClickListener(AppCompatActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                // AddPurchaseActivity
                AddPurchaseActivity activity = (AddPurchaseActivity) this.target;
                
                Intrinsics.checkNotNullParameter(activity, "this$0");
                
                int cameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
                
                // With permission already granted, the scanner opens at once. "come_from" 2
                // travels with the intent, and the scan result comes back to the callback
                // registered for barcodeScannerLauncher.
                if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
                    Log.d(activity.TAG, "camera_permission_granted");
                    try {
                        Intent intent = new Intent(activity, BarCodeScannerActivity.class);
                        intent.putExtra("come_from", 2);
                        activity.barcodeScannerLauncher.launch(intent);
                    } catch (Exception e) {
                        // An exception from building or launching the intent is printed and
                        // swallowed, so a failed launch leaves the screen as it was.
                        e.printStackTrace();
                    }
                } else {
                    // Without permission, this click only asks for it, tagged with the activity's
                    // CAMERA_PERMISSION_REQUEST code. The scanner is not opened from this branch.
                    ActivityCompat.requestPermissions(
                        activity, 
                        new String[]{Manifest.permission.CAMERA}, 
                        activity.CAMERA_PERMISSION_REQUEST
                    );
                }
                break;
            }
            // Every mode other than 0 lands here, so the target must then be an ExpenseActivity.
            default: {
                // ExpenseActivity
                ExpenseActivity activity = (ExpenseActivity) this.target;
                
                Intrinsics.checkNotNullParameter(activity, "this$0");
                
                // The save runs in a coroutine scope built on the main dispatcher, not on the click
                // thread.
                BuildersKt.launch(
                    CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    (scope, continuation) -> activity.saveExpenses(continuation)
                );
                break;
            }
        }
    }
}
