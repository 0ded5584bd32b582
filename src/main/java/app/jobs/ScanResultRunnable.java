package app.jobs;

import android.app.Activity;
import android.content.Intent;

import com.vp.stock.manager.activity.BarCodeScannerActivity;

import cc.l_2;
import ne.i_2;

/**
 * Returns the scanned code to the calling screen and closes the scanner.
 */
public final class ScanResultRunnable implements Runnable {
    public final l_2 result;
    public final BarCodeScannerActivity activity;

    public ScanResultRunnable(l_2 result, BarCodeScannerActivity activity) {
        this.result = result;
        this.activity = activity;
    }

    @Override
    public void run() {
        l_2 result = this.result;
        Activity activity = this.activity;
        int DEFAULT_VALUE = BarCodeScannerActivity.DEFAULT_VALUE;
        i_2.e(result, "$it");
        i_2.e(activity, "this$0");
        Intent intent = new Intent();
        // The caller reads the scanned code from the "bCode" extra.
        intent.putExtra("bCode", result.a);
        activity.setResult(Activity.RESULT_OK, intent);
        // finish comes after setResult so the caller receives RESULT_OK along with the code.
        activity.finish();
    }
}
