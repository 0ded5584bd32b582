/*
 * Fills the sales form's customer from a customer-pick result. On RESULT_OK it reads the picked
 * Customer as JSON from the "result" extra and records its name and id on AddSalesActivity. It
 * then hides the customer suggestion list, shows the name in the customer field and moves focus to
 * the product name. Any exception in these steps is logged, and the steps after it are skipped.
 */
package app.jobs;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.vp.stock.manager.R;
import com.vp.stock.manager.activity.AddSalesActivity;

import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import com.vp.stock.manager.database.model.Customer;

public final class AddSalesCustomerResultListener implements ActivityResultCallback<ActivityResult> {
  public AddSalesCustomerResultListener(AddSalesActivity addSalesActivity) {
    this.activity = addSalesActivity;
  }

  @Override
  public final void onActivityResult(ActivityResult result) {
    AddSalesActivity addSalesActivity = this.activity;
    Intrinsics.checkNotNullParameter(addSalesActivity, "this$0");
    // A cancelled pick leaves the form untouched.
    if (result.getResultCode() == Activity.RESULT_OK) {
      try {
        Intent intent = result.getData();
        // comeFrom is set to 3 before the intent is checked, so it stays 3 even when a later step
        // throws.
        addSalesActivity.setComeFrom(3);
        Intrinsics.checkNotNull(intent);
        Customer customer = new Gson().fromJson(intent.getStringExtra("result"), Customer.class);
        Log.d("vendor", new Gson().toJson(customer));
        addSalesActivity.setCustomerName(customer.customername);
        ((RecyclerView) addSalesActivity.findViewById(R.id.recyclerViewCustomer)).setVisibility(View.GONE);

        addSalesActivity.setCustomerId(customer.id);
        ((AppCompatEditText) addSalesActivity.findViewById(R.id.edtCustomer)).setText(customer.customername);
        ((AppCompatEditText) addSalesActivity.findViewById(R.id.edtProductName)).requestFocus();
      } catch (Exception exc) {
        exc.printStackTrace();
      }
    }
  }

  /**
   * The activity whose form this result fills, fixed at construction.
   */
  public final AddSalesActivity activity;
}
