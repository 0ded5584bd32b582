package callbacks;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.vp.stock.manager.activity.AddSalesActivity;
import com.vp.stock.manager.database.model.Product;

/**
 * Result of the product list opened from AddSalesActivity: "result" holds the picked product's id,
 * and that product is selected as if it had been picked from the search list. A cancelled pick
 * leaves the form untouched.
 */
public final class ProductPickResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int caseId;
    public final AddSalesActivity activity;

    public ProductPickResultCallback(int caseId, AddSalesActivity activity) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // RESULT_OK is required before the result intent is read.
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        // As after a scan or a customer pick: the filled form is kept when the screen resumes.
        activity.setComeFrom(3);
        // The id is 0 when the "result" extra is absent; onSelect then gets whatever getProduct
        // returns for 0.
        Product product = activity.getDbHandler().getProduct(result.getData().getLongExtra("result", 0));
        activity.onSelect(product);
    }
}
