/*
 * Handles the vendor picked from the vendor list for the purchase activity. On RESULT_OK, it sets
 * comeFrom to 3 and decodes the "result" extra from JSON into a Vendor with Gson. It then copies
 * the vendor's id and name into the activity's selected-vendor fields and the vendor input, and
 * moves focus to the product name field.
 */
package app.jobs;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputEditText;
import com.vp.stock.manager.R;
import com.vp.stock.manager.activity.AddPurchaseActivity;

import com.google.gson.Gson;
import com.vp.stock.manager.database.model.Vendor;

import kotlin.jvm.internal.Intrinsics;

public final class VendorResultCallback implements ActivityResultCallback<ActivityResult> {

    public final AddPurchaseActivity activity;

    public VendorResultCallback(AddPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        AddPurchaseActivity activity = this.activity;
        
        Intrinsics.checkNotNullParameter(activity, "this$0");
        
        // A cancelled pick leaves the activity unchanged.
        if (result.getResultCode() == Activity.RESULT_OK) {
            try {
                Intent data = result.getData();
                // comeFrom is set before the data is checked, so it becomes 3 even when the rest
                // of the handler then fails.
                activity.comeFrom = 3;
                Intrinsics.checkNotNull(data);
                String stringExtra = data.getStringExtra("result");
                Gson gson = new Gson();
                // Gson returns null for a null input string. The field reads below would then
                // throw and end in the catch block, leaving the vendor fields unchanged.
                Vendor vendorObject = gson.fromJson(stringExtra, Vendor.class);
                
                Log.d("vendor", new Gson().toJson(vendorObject));
                
                activity.selectedVendorId = vendorObject.id;
                activity.selectedVendorName = vendorObject.vendorname;
                
                ((AppCompatEditText) activity.findViewById(R.id.edtVendor)).setText(vendorObject.vendorname);
                ((TextInputEditText) activity.findViewById(R.id.edtProductName)).requestFocus();
            } catch (Exception e) {
                // A failure in decoding or in the view updates is printed and dropped, and the
                // vendor is left unselected unless the id and name were already copied.
                e.printStackTrace();
            }
        }
    }
}
