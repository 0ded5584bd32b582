/*
 * The decode callback in ScannerHolder posts this with runOnUiThread for each decoded code, so it
 * runs on the UI thread.
 */
package app.jobs;

import android.app.Activity;
import android.content.Intent;

import com.vp.stock.manager.activity.BarCodeScannerActivity;

import com.google.zxing.Result;

import kotlin.jvm.internal.Intrinsics;

/**
 * Returns the scanned code to the calling screen and closes the scanner.
 */
public final class ScanResultRunnable implements Runnable {
    public final Result result;
    public final BarCodeScannerActivity activity;

    public ScanResultRunnable(Result result, BarCodeScannerActivity activity) {
        this.result = result;
        this.activity = activity;
    }

    @Override
    public void run() {
        Result result = this.result;
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(result, "$it");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent();
        // The calling screen must read the code under the same key, bCode; getText is the decoded
        // content as a string.
        intent.putExtra("bCode", result.getText());
        // The result has to be set before finish, because it is delivered to the caller when the
        // scanner screen finishes.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
