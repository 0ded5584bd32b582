/*
 * Receives the barcode scanner's result for the update-purchase screen. On RESULT_OK, it reads the
 * "bCode" string extra, writes it into the barcode field and looks it up through the activity's
 * dbHandler. A matching product becomes the selected one: its id and name go into the activity's
 * fields and inputs, the cursor moves to the end of the name, and the suggestion list is hidden.
 * The scanned code is then shown in a long toast whether or not a product matched.
 */
package app.jobs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.vp.stock.manager.R;
import com.vp.stock.manager.activity.UpdatePurchaseActivity;

import com.vp.stock.manager.database.model.Product;

import kotlin.jvm.internal.Intrinsics;

/**
 * Callback for handling barcode scanner result in update purchase screen.
 */
public final class UpdatePurchaseBarcodeResultCallback 
    implements ActivityResultCallback<ActivityResult> {
    
    public final UpdatePurchaseActivity activity;
    
    public UpdatePurchaseBarcodeResultCallback(UpdatePurchaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        UpdatePurchaseActivity activity = this.activity;
        
        Intrinsics.checkNotNullParameter(activity, "this$0");
        
        // A cancelled scan changes nothing.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            try {
                Intent data = activityResult.getData();
                // A RESULT_OK with no data intent throws here and ends in the catch block below,
                // so nothing changes.
                Intrinsics.checkNotNull(data);
                String barcode = data.getStringExtra("bCode");
                
                // A missing "bCode" extra skips everything, including the toast.
                if (barcode != null) {
                    AppCompatEditText barcodeField = (AppCompatEditText) 
                        activity.findViewById(R.id.edtBarcode);
                    // The scanned text is written before the lookup, so it stays in the field even
                    // when no product has that barcode.
                    barcodeField.setText(barcode);
                    
                    Product existingProduct = activity.dbHandler.getProductByBarcode(barcode);
                    
                    if (existingProduct != null) {
                        activity.selectedProductId = existingProduct.id;
                        activity.selectedProductName = existingProduct.productName;
                        
                        AppCompatEditText productNameField = (AppCompatEditText) 
                            activity.findViewById(R.id.edtProductName);
                        productNameField.setText(String.valueOf(existingProduct.productName));
                        
                        AppCompatEditText barcodeDisplay = (AppCompatEditText) 
                            activity.findViewById(R.id.edtBarcode);
                        // The barcode field is rewritten with the product's stored bcode, which
                        // replaces the scanned text set above.
                        barcodeDisplay.setText(String.valueOf(existingProduct.bcode));
                        
                        AppCompatEditText cursorField = (AppCompatEditText) 
                            activity.findViewById(R.id.edtProductName);
                        // The selection index is the length of the name just written, which puts
                        // the cursor after its last character. A 6-character name gives index 6.
                        int textLength = ((AppCompatEditText) 
                            activity.findViewById(R.id.edtProductName))
                            .getText().length();
                        cursorField.setSelection(textLength);
                        
                        RecyclerView suggestions = (RecyclerView) 
                            activity.findViewById(R.id.recyclerViewProduct);
                        // Once the scan has selected a product, the product suggestion list is
                        // hidden.
                        suggestions.setVisibility(View.GONE);
                    }
                    
                    Context context = activity.getApplicationContext();
                    Toast.makeText(context, barcode, 
                        Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                // Any exception along the way is printed and dropped. Fields set before the
                // exception keep their new values.
                e.printStackTrace();
            }
        }
    }
}
