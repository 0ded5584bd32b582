/*
 * Handles a result returned to AddPurchaseActivity. On success it writes the returned "bCode" into
 * the barcode field. If the database has a product with that code, it selects the product and
 * fills in its name, barcode and unit price. It works on the activity's fields and views directly,
 * so it must run while that activity's views exist.
 */
package app.crashlytics;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.vp.stock.manager.R;
import com.vp.stock.manager.activity.AddPurchaseActivity;

import com.vp.stock.manager.database.model.Product;

import kotlin.jvm.internal.Intrinsics;

// Barcode scan result of AddPurchaseActivity (R8 had merged it with a Crashlytics native-component
// callback, whose session classes stay out of the build)
public final class BarcodeResultCallback implements ActivityResultCallback<ActivityResult> {
    /**
     * Must be an AddPurchaseActivity; it is cast on each result.
     */
    public final Object owner;
    
    @Override
    public final void onActivityResult(final ActivityResult result) {
        final AddPurchaseActivity addPurchaseActivity = (AddPurchaseActivity)this.owner;
        Intrinsics.checkNotNullParameter(addPurchaseActivity, "this$0");
        // Any result other than RESULT_OK, such as a cancel, leaves the form untouched.
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        try {
            // comeFrom is set before the data is checked, so it stays 3 even when the result
            // carries no code or no matching product.
            addPurchaseActivity.comeFrom = 3;
            final Intent data = result.getData();
            // A missing data intent throws here and is caught below, after comeFrom has already
            // changed.
            Intrinsics.checkNotNull(data);
            final String barcode = data.getStringExtra("bCode");
            if (barcode == null) {
                return;
            }
            ((TextInputEditText)addPurchaseActivity.findViewById(R.id.edtBarcode)).setText(barcode);
            final Product productByBarcode = addPurchaseActivity.dbHandler.getProductByBarcode(barcode);
            // With no matching product, only the barcode field is filled and the earlier selection
            // stays as it was.
            if (productByBarcode == null) {
                return;
            }
            addPurchaseActivity.selectedProductId = productByBarcode.id;
            addPurchaseActivity.selectedProductName = productByBarcode.productName;
            ((TextInputEditText)addPurchaseActivity.findViewById(R.id.edtProductName)).setText(String.valueOf(productByBarcode.productName));
            ((TextInputEditText)addPurchaseActivity.findViewById(R.id.edtBarcode)).setText(String.valueOf(productByBarcode.bcode));
            // Moves the cursor to the end of the product name just set.
            final TextInputEditText textInputEditText = (TextInputEditText)addPurchaseActivity.findViewById(R.id.edtProductName);
            final Editable text = ((TextInputEditText)addPurchaseActivity.findViewById(R.id.edtProductName)).getText();
            Intrinsics.checkNotNull(text);
            textInputEditText.setSelection(text.length());
            ((AppCompatEditText)addPurchaseActivity.findViewById(R.id.edtUnitPrice)).setText("" + productByBarcode.price);
            ((RecyclerView)addPurchaseActivity.findViewById(R.id.recyclerViewProduct)).setVisibility(View.GONE);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public BarcodeResultCallback(final Object owner) {
        this.owner = owner;
    }
}
