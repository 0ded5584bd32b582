package app.jobs;

import android.widget.Toast;

import com.vp.stock.manager.activity.BarCodeScannerActivity;

import ne.i_2;

/**
 * Shows a toast when the camera could not be initialized.
 */
public final class CameraErrorRunnable implements Runnable {
    public final BarCodeScannerActivity scanner;
    public final Exception error;

    public CameraErrorRunnable(BarCodeScannerActivity scanner, Exception error) {
        this.scanner = scanner;
        this.error = error;
    }

    @Override
    public void run() {
        BarCodeScannerActivity scanner = this.scanner;
        Throwable throwable = this.error;
        int DEFAULT_VALUE = BarCodeScannerActivity.DEFAULT_VALUE;
        i_2.e(scanner, "this$0");
        i_2.e(throwable, "$it");
        // A null message shows as "null" in the toast.
        Toast.makeText(scanner, "Camera initialization error: " + throwable.getMessage(), Toast.LENGTH_LONG).show();
    }
}
