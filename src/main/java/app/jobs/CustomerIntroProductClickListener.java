/*
 * Routes a click by the action code given at construction. Code 0 opens the customer list from
 * AddSalesActivity, 1 steps the intro back one page, and any other value opens the product form
 * from UpdatePurchaseActivity with the typed product name. Each branch casts the stored target to
 * the activity it expects, so a mismatched code and activity throws ClassCastException on click.
 */
package app.jobs;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import com.vp.stock.manager.R;
import com.vp.stock.manager.activity.AddProductActivity;
import com.vp.stock.manager.activity.AddSalesActivity;
import com.vp.stock.manager.activity.CustomerListActivity;
import com.vp.stock.manager.activity.IntroScreenActivity;
import com.vp.stock.manager.activity.UpdatePurchaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CustomerIntroProductClickListener implements View.OnClickListener {
  public final int action;
  public final AppCompatActivity target;

  
  public CustomerIntroProductClickListener(AppCompatActivity target, int action) {
    this.action = action;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (this.action) {
      case 0: {
        AddSalesActivity addSalesActivity = (AddSalesActivity)this.target;
        Intrinsics.checkNotNullParameter(addSalesActivity, "this$0");
        // A customer can be picked only while the sales list is empty; once any sale line exists,
        // the click just shows a toast and opens nothing.
        if (addSalesActivity.getSalesList().size() == 0) {
          Intent intent = new Intent(addSalesActivity, CustomerListActivity.class);
          // come_from 2 and the typed name go to CustomerListActivity; the result returns through
          // its customer-result launcher.
          intent.putExtra("come_from", 2);
          intent.putExtra("customerName", String.valueOf(((AppCompatEditText)addSalesActivity.findViewById(R.id.edtCustomer)).getText()));
          addSalesActivity.getCustomerPickLauncher().launch(intent);
          return;
        } else {
          Toast.makeText(addSalesActivity, "Customer already added.", Toast.LENGTH_LONG).show();
          return;
        }
      }
      case 1: {
        IntroScreenActivity introScreenActivity = (IntroScreenActivity)this.target;
        Intrinsics.checkNotNullParameter(introScreenActivity, "this$0");
        ((ViewFlipper)introScreenActivity.findCachedView(R.id.viewFlipper)).showPrevious();
        introScreenActivity.updateStage(2);
        return;
      }
      default: {
        UpdatePurchaseActivity updatePurchaseActivity = (UpdatePurchaseActivity)this.target;
        Intrinsics.checkNotNullParameter(updatePurchaseActivity, "this$0");
        Intent intent = new Intent(updatePurchaseActivity, AddProductActivity.class);
        // String.valueOf turns the field's Editable into plain text for the extra; because
        // startActivity is used, no result comes back here.
        intent.putExtra("comeFrom", 2);
        intent.putExtra("productName", String.valueOf(((AppCompatEditText)updatePurchaseActivity.findViewById(R.id.edtProductName)).getText()));
        updatePurchaseActivity.startActivity(intent);
        return;
      }
    }
  }
}
