/*
 * Click handler for two screens, selected by mode. Mode 0 works from the feedback activity: it
 * opens the "play_store" value from Firebase Remote Config with an ACTION_VIEW intent, or shows a
 * long toast when that value is empty. Any other mode works from the stock activity: it opens the
 * barcode scanner when camera permission is held, or requests that permission. A target that
 * doesn't match its mode fails with ClassCastException.
 */
package app.jobs;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.vp.stock.manager.activity.BarCodeScannerActivity;
import com.vp.stock.manager.activity.FeedbackActivity;
import com.vp.stock.manager.activity.StockActivity;

import androidx.core.app.ActivityCompat;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackStockClickListener implements View.OnClickListener {

    public final int mode;
    public final AppCompatActivity target;

    public FeedbackStockClickListener(AppCompatActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                // FeedbackActivity - open the Play Store link from remote config
                FeedbackActivity activity = (FeedbackActivity) this.target;
                
                Intrinsics.checkNotNullParameter(activity, "this$0");
                
                FirebaseRemoteConfig remoteConfig = activity.remoteConfig;
                // remoteConfig must have been assigned by the activity before any click. If it was
                // not, this throws instead of continuing.
                if (remoteConfig == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
                    throw null;
                }
                String playStoreUrl = remoteConfig.getString("play_store");
                // FirebaseRemoteConfig returns an empty string for a key with no value, and that
                // case gets the toast. Any non-empty value is parsed as a URI and handed to
                // whatever handles ACTION_VIEW for it.
                if (!Intrinsics.areEqual(playStoreUrl, "")) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(playStoreUrl));
                    activity.startActivity(intent);
                } else {
                    Toast.makeText(activity, "Somthing went wrong!", Toast.LENGTH_LONG).show();
                }
                break;
            }
            default: {
                // StockActivity - open the barcode scanner
                StockActivity activity = (StockActivity) this.target;
                
                Intrinsics.checkNotNullParameter(activity, "this$0");
                
                // The scanner starts only if the CAMERA permission is already granted. The log
                // line uses the activity's logTag.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    Log.d(activity.logTag, "camera_permission_granted");
                    Intent intent = new Intent(activity, BarCodeScannerActivity.class);
                    // come_from 2 is passed the same way as from the purchase screen. The scan
                    // result is handled by activityResultLauncher.
                    intent.putExtra("come_from", 2);
                    activity.activityResultLauncher.launch(intent);
                } else {
                    // Without permission, this click only asks for it, using the activity's
                    // requestCode. The scanner is not started from this branch.
                    ActivityCompat.requestPermissions(
                        activity, 
                        new String[]{Manifest.permission.CAMERA}, 
                        activity.requestCode
                    );
                }
                break;
            }
        }
    }
}
