package app.jobs;

import com.budiyev.android.codescanner.DecodeCallback;
import com.google.zxing.Result;
import com.vp.stock.manager.activity.BarCodeScannerActivity;

/**
 * Holds a reference to the barcode scanner screen and hands each decoded code to it on the UI
 * thread.
 */
public final class ScannerHolder implements DecodeCallback {
    /**
     * Final field, so the reference cannot change after construction.
     */
    public final BarCodeScannerActivity scanner;

    public ScannerHolder(BarCodeScannerActivity scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onDecoded(Result result) {
        scanner.runOnUiThread(new ScanResultRunnable(result, scanner));
    }
}
