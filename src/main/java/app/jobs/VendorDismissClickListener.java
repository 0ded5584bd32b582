/*
 * Click handler shared by two screens. Mode 0 opens the vendor list from the purchase activity,
 * passing "come_from" 2 and the vendor field's current text, and waits on productPickerLauncher
 * for the pick. It does this only while the cart is empty; otherwise it shows a toast. Any other
 * mode dismisses the android.app.AlertDialog given as the target.
 */
package app.jobs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.vp.stock.manager.R;
import com.vp.stock.manager.activity.AddPurchaseActivity;
import com.vp.stock.manager.activity.SettingsActivity;
import com.vp.stock.manager.activity.VendorListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VendorDismissClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;

    public VendorDismissClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                // AddPurchaseActivity
                AddPurchaseActivity activity = (AddPurchaseActivity) this.target;
                
                Intrinsics.checkNotNullParameter(activity, "this$0");
                
                // A vendor can be chosen only while cartItems is empty. Once any item has been
                // added, a click only shows the toast.
                if (activity.cartItems.size() == 0) {
                    Intent intent = new Intent(activity, VendorListActivity.class);
                    intent.putExtra("come_from", 2);
                    
                    AppCompatEditText edtVendor = (AppCompatEditText) activity.findViewById(R.id.edtVendor);
                    // String.valueOf turns a null Editable into the text "null", and that text is
                    // what gets sent as vendorName.
                    String vendorName = String.valueOf(edtVendor.getText());
                    intent.putExtra("vendorName", vendorName);
                    
                    activity.productPickerLauncher.launch(intent);
                } else {
                    Toast.makeText(activity, "Vendor already selected", Toast.LENGTH_LONG).show();
                }
                break;
            }
            default: {
                // SettingsActivity
                Dialog dialog = (AlertDialog) this.target;
                dialog.dismiss();
                break;
            }
        }
    }
}
