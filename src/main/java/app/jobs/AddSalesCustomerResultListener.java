package app.jobs;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.vp.stock.manager.R;
import com.vp.stock.manager.activity.AddSalesActivity;

import json.GsonWrapper;
import kotlin.jvm.internal.Intrinsics;
import model.Customer;

/**
 * Receives the customer picked on the customer list and fills the sales form with it.
 */
public final class AddSalesCustomerResultListener implements ActivityResultCallback {
  public AddSalesCustomerResultListener(AddSalesActivity addSalesActivity) {
    this.activity = addSalesActivity;
  }

  @Override
  public final void onActivityResult(Object obj) {
    ActivityResult result = (ActivityResult) obj;
    AddSalesActivity addSalesActivity = this.activity;
    int defaultComeFrom = AddSalesActivity.DEFAULT_COME_FROM;
    Intrinsics.checkNotNullParameter(addSalesActivity, "this$0");
    // -1 is Activity.RESULT_OK; a cancelled pick leaves the form untouched.
    if (result.getResultCode() == -1) {
      try {
        Intent intent = result.getData();
        // comeFrom is set before the data is read, so it changes even if the JSON then fails to
        // parse.
        addSalesActivity.comeFrom = 3;
        Intrinsics.checkNotNull(intent);
        // The "result" extra holds a Customer as JSON; a missing intent or bad JSON lands in the
        // catch below and is only logged.
        Customer customer = (Customer) new GsonWrapper().fromJson(Customer.class, intent.getStringExtra("result"));
        Log.d("vendor", new GsonWrapper().toJson(customer));
        addSalesActivity.customerName = customer.name;
        ((RecyclerView) addSalesActivity.findCachedView(R.id.recyclerViewCustomer)).setVisibility(View.GONE);

        // customerId and the shown name come from the same parsed object, keeping the two in step.
        addSalesActivity.customerId = customer.id;
        ((AppCompatEditText) addSalesActivity.findCachedView(R.id.edtCustomer)).setText(customer.name);
        ((AppCompatEditText) addSalesActivity.findCachedView(R.id.edtProductName)).requestFocus();
      } catch (Exception exc) {
        exc.printStackTrace();
      }
    }
  }

  public final AddSalesActivity activity;
}
