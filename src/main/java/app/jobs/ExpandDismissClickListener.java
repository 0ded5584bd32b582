/*
 * Performs one of three UI actions chosen by action: 0 toggles the expandable section of the
 * product form, 1 dismisses the dialog passed as target, and any other value opens the add-vendor
 * screen over the vendor list. target holds whatever object the action needs and is cast with no
 * check.
 */
package app.jobs;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.vp.stock.manager.R;
import com.vp.stock.manager.activity.AddProductActivity;
import com.vp.stock.manager.activity.AddVendorActivity;
import com.vp.stock.manager.activity.VendorListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ExpandDismissClickListener implements View.OnClickListener {
    // Selects which of the handlers below runs.
    public final int action;
    public final Object target;

    public ExpandDismissClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                AddProductActivity activity = (AddProductActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The view is looked up twice, once to read its visibility and once to change it;
                // nothing changes the layout in between, so both lookups find the same view.
                int visibility = ((LinearLayout) activity.findViewById(R.id.layoutExpandContent)).getVisibility();
                LinearLayout content = (LinearLayout) activity.findViewById(R.id.layoutExpandContent);
                // A gone section is shown, and any other state, including INVISIBLE, is hidden, so
                // each click toggles it.
                if (visibility == View.GONE) {
                    content.setVisibility(View.VISIBLE);
                } else {
                    content.setVisibility(View.GONE);
                }
                break;
            }
            case 1: {
                AlertDialog dialog = (AlertDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                break;
            }
            default: {
                VendorListActivity activity = (VendorListActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // No flags are set, so the new screen is pushed on top and the vendor list stays
                // in the back stack.
                activity.startActivity(new Intent(activity, AddVendorActivity.class));
                break;
            }
        }
    }
}
