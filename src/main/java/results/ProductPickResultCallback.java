package results;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.vp.stock.manager.activity.AddPurchaseActivity;
import com.vp.stock.manager.database.model.Product;

/**
 * Result of the product list opened from AddPurchaseActivity: "result" holds the picked product's
 * id, and that product is selected as if it had been picked from the search list.
 */
public final class ProductPickResultCallback implements ActivityResultCallback<ActivityResult> {
    public final AddPurchaseActivity activity;

    public ProductPickResultCallback(AddPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Only RESULT_OK continues; a cancelled pick leaves the form untouched.
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        // As after a scan or a vendor pick: the filled form is kept when the screen resumes.
        activity.comeFrom = 3;
        // The id is 0 when the "result" extra is absent; onSelect gets whatever getProduct returns
        // for it.
        Product product = activity.dbHandler.getProduct(result.getData().getLongExtra("result", 0));
        activity.onSelect(product);
    }
}
