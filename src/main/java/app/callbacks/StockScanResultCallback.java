package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.vp.stock.manager.activity.PurchaseSummaryActivity;
import com.vp.stock.manager.activity.StockActivity;

/**
 * Barcode scan result of StockActivity's floating button: opens the product summary for the
 * scanned code, with comeFrom 3 marking the scan as the source. A cancelled scan does nothing.
 */
public final class StockScanResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int caseId;
    public final StockActivity activity;

    public StockScanResultCallback(int caseId, StockActivity activity) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Any other result code, including a cancelled scan, starts nothing and leaves
        // StockActivity as it is.
        if (result.getResultCode() == Activity.RESULT_OK) {
            String bCode = result.getData().getStringExtra("bCode");
            Intent intent = new Intent(activity, PurchaseSummaryActivity.class);
            intent.putExtra("comeFrom", 3);
            // getStringExtra gives null when the result has no bCode extra, and the summary is
            // still opened with that null code.
            intent.putExtra("bCode", bCode);
            activity.startActivity(intent);
        }
    }
}
