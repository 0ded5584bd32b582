/*
 * Carries a camera start-up failure to the scanner screen and shows its message in a long toast
 * when run; a toast needs a thread with a Looper, so this must run on one, such as the UI thread.
 */
package app.jobs;

import android.widget.Toast;

import com.vp.stock.manager.activity.BarCodeScannerActivity;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(scanner, "this$0");
        Intrinsics.checkNotNullParameter(throwable, "$it");
        // An exception without a message makes getMessage return null, and string concatenation
        // then shows the text "null".
        Toast.makeText(scanner, "Camera initialization error: " + throwable.getMessage(), Toast.LENGTH_LONG).show();
    }
}
