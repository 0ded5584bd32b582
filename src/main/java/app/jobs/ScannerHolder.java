package app.jobs;

import com.vp.stock.manager.activity.BarCodeScannerActivity;

/**
 * Holds a reference to the barcode scanner screen.
 */
public final class ScannerHolder {
    /**
     * Final field, so the reference cannot change after construction.
     */
    public final BarCodeScannerActivity scanner;

    public ScannerHolder(BarCodeScannerActivity scanner) {
        this.scanner = scanner;
    }
}
