package app.jobs;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.budiyev.android.codescanner.a_2;
import com.vp.stock.manager.activity.AddProductActivity;
import com.vp.stock.manager.activity.AddProductActivity$a;
import com.vp.stock.manager.activity.BarCodeScannerActivity;
import com.vp.stock.manager.activity.VendorListActivity;

import ne.i_2;
import s9.d_2;

/**
 * Action 0 expects an AddProductActivity, 1 a BarCodeScannerActivity and any other value an
 * AlertDialog. The target is cast with no check.
 */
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
                int DEFAULT_VALUE = AddProductActivity.DEFAULT_VALUE;
                i_2.e(activity, "this$0");
                d_2.j(activity.scope, null, 0, new AddProductActivity$a(activity, null), 3);
                break;
            }
            case 1: {
                BarCodeScannerActivity activity = (BarCodeScannerActivity) target;
                int DEFAULT_VALUE = BarCodeScannerActivity.DEFAULT_VALUE;
                i_2.e(activity, "this$0");
                a_2 codeScanner = activity.codeScanner;
                if (codeScanner != null) {
                    codeScanner.f();
                    break;
                } else {
                    // Reached only when codeScanner was never set, and it always throws.
                    i_2.h("codeScanner");
                    throw null;
                }
            }
            default: {
                AlertDialog dialog = (AlertDialog) target;
                int DEFAULT_MODE = VendorListActivity.DEFAULT_MODE;
                i_2.e(dialog, "$dialog");
                dialog.dismiss();
                break;
            }
        }
    }
}
