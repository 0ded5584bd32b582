/*
 * Routes a click to one of three activities, chosen by the action code given at construction. Code
 * 0 opens the barcode scanner from AddSalesActivity, 1 ends the intro on IntroScreenActivity, and
 * any other value opens the vendor form from UpdatePurchaseActivity. Each branch casts the stored
 * target to the activity it expects, so pairing a code with the wrong activity throws
 * ClassCastException on click.
 */
package app.jobs;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.vp.stock.manager.R;
import com.vp.stock.manager.activity.AddSalesActivity;
import com.vp.stock.manager.activity.AddVendorActivity;
import com.vp.stock.manager.activity.BarCodeScannerActivity;
import com.vp.stock.manager.activity.IntroScreenActivity;
import com.vp.stock.manager.activity.UpdatePurchaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CameraVendorClickListener implements View.OnClickListener {
  /**
   * Selects the branch in onClick; every value other than 0 and 1 takes the default branch.
   */
  public final int action;
  public final AppCompatActivity target;

  
  public CameraVendorClickListener(AppCompatActivity target, int action) {
    this.action = action;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (this.action) {
      case 0: {
        AddSalesActivity addSalesActivity = (AddSalesActivity)this.target;
        Intrinsics.checkNotNullParameter(addSalesActivity, "this$0");
        // The scanner is launched only when camera permission is already granted; otherwise this
        // click only asks for the permission, using the activity's own request code.
        if (ContextCompat.checkSelfPermission(addSalesActivity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
          Log.d(addSalesActivity.getTAG(), "camera_permission_granted");
          Intent intent = new Intent(addSalesActivity, BarCodeScannerActivity.class);
          intent.putExtra("come_from", 2);
          // The scan result comes back through the activity's barcode scanner launcher rather than
          // a plain startActivity.
          addSalesActivity.getBarcodeScannerLauncher().launch(intent);
          return;
        } else {
          ActivityCompat.requestPermissions(addSalesActivity, new String[] {"android.permission.CAMERA"}, addSalesActivity.getPERMISSION_REQUEST_CODE());
          return;
        }
      }
      case 1: {
        IntroScreenActivity introScreenActivity = (IntroScreenActivity)this.target;
        Intrinsics.checkNotNullParameter(introScreenActivity, "this$0");
        introScreenActivity.finishIntro();
        return;
      }
      default: {
        UpdatePurchaseActivity updatePurchaseActivity = (UpdatePurchaseActivity)this.target;
        Intrinsics.checkNotNullParameter(updatePurchaseActivity, "this$0");
        Intent intent = new Intent(updatePurchaseActivity, AddVendorActivity.class);
        // The typed vendor text goes along as vendorName with comeFrom 2; startActivity means no
        // result returns to this screen.
        intent.putExtra("comeFrom", 2);
        intent.putExtra("vendorName", String.valueOf(((AppCompatEditText)updatePurchaseActivity.findViewById(R.id.edtVendor)).getText()));
        updatePurchaseActivity.startActivity(intent);
        return;
      }
    }
  }
}
