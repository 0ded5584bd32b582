/*
 * Handles two clicks by action: 0 sets the product form's come-from mode to 2 and asks it to check
 * camera access, and any other value opens the add-sales screen from the sales list. owner is cast
 * to the screen that each case expects.
 */
package app.jobs;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.vp.stock.manager.activity.AddProductActivity;
import com.vp.stock.manager.activity.AddSalesActivity;
import com.vp.stock.manager.activity.SalesListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProductSalesClickListener implements View.OnClickListener {
    // Selects which of the handlers below runs.
    public final int action;
    public final AppCompatActivity owner;

    public ProductSalesClickListener(AppCompatActivity owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                AddProductActivity activity = (AddProductActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Uses mode 2 here (the product image), where NavigationClickListener sets mode 1 (the
                // barcode scan) on the same form.
                activity.setComeFrom(2);
                // The permission check runs after setComeFrom, so it sees the value 2 and not
                // whatever mode an earlier click left.
                activity.checkCameraPermission();
                break;
            }
            default: {
                SalesListActivity activity = (SalesListActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // No extras are attached here, unlike the product screen that
                // VendorPurchaseClickListener opens with a name and a comeFrom value.
                activity.startActivity(new Intent(activity, AddSalesActivity.class));
                break;
            }
        }
    }
}
