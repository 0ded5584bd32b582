/*
 * Dispatches a click by action: 0 saves the vendor form in a coroutine, 1 opens the add-purchase
 * screen from the purchase list, and any other value opens the product form from the sales-update
 * screen with the typed product name passed along. owner is cast to each case's screen type, so it
 * must match the action given at construction.
 */
package app.jobs;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import com.vp.stock.manager.R;
import com.vp.stock.manager.activity.AddProductActivity;
import com.vp.stock.manager.activity.AddPurchaseActivity;
import com.vp.stock.manager.activity.AddVendorActivity;
import com.vp.stock.manager.activity.PurchaseListActivity;
import com.vp.stock.manager.activity.UpdateSalesActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class VendorPurchaseClickListener implements View.OnClickListener {
    // Selects which of the handlers below runs.
    public final int action;
    public final AppCompatActivity owner;

    public VendorPurchaseClickListener(AppCompatActivity owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                AddVendorActivity activity = (AddVendorActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // saveVendor runs on the screen's scope, and launch returns without waiting, so
                // the click itself gives no feedback.
                BuildersKt.launch(activity.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> activity.saveVendor(continuation));
                break;
            }
            case 1: {
                PurchaseListActivity activity = (PurchaseListActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, AddPurchaseActivity.class));
                break;
            }
            default: {
                UpdateSalesActivity activity = (UpdateSalesActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent(activity, AddProductActivity.class);
                // The product form receives comeFrom set to 2 and productName set to the current
                // text of the name field.
                intent.putExtra("comeFrom", 2);
                CharSequence text = ((AppCompatEditText) activity.findViewById(R.id.edtProductName)).getText();
                // An empty field passes an empty string; if getText returned null, String.valueOf
                // would pass the text "null".
                intent.putExtra("productName", String.valueOf(text));
                activity.startActivity(intent);
                break;
            }
        }
    }
}
