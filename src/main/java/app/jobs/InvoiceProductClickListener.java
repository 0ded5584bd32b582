/*
 * Routes a click by the action code given at construction. Code 0 marks AddSalesActivity with
 * comeFrom 4 and opens the sales invoice, 1 opens the add-product screen from ProductListActivity,
 * and any other value opens UpdatePurchaseActivity's date picker. Each branch casts the stored
 * target to the type it expects, so a mismatched pair throws ClassCastException.
 */
package app.jobs;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.vp.stock.manager.activity.AddProductActivity;
import com.vp.stock.manager.activity.AddSalesActivity;
import com.vp.stock.manager.activity.ProductListActivity;
import com.vp.stock.manager.activity.SalesInvoiceActivity;
import com.vp.stock.manager.activity.UpdatePurchaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class InvoiceProductClickListener implements View.OnClickListener {
  /**
   * Every value other than 0 and 1 takes the default branch.
   */
  public final int action;
  public final AppCompatActivity target;

  
  public InvoiceProductClickListener(AppCompatActivity target, int action) {
    this.action = action;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (this.action) {
      case 0: {
        AddSalesActivity addSalesActivity = (AddSalesActivity)this.target;
        Intrinsics.checkNotNullParameter(addSalesActivity, "this$0");
        // comeFrom is set before startActivity, so AddSalesActivity already holds 4 when the
        // invoice screen opens.
        addSalesActivity.setComeFrom(4);
        addSalesActivity.startActivity(new Intent(addSalesActivity, SalesInvoiceActivity.class));
        return;
      }
      case 1: {
        ProductListActivity productListActivity = (ProductListActivity)this.target;
        Intrinsics.checkNotNullParameter(productListActivity, "this$0");
        productListActivity.startActivity(new Intent(productListActivity, AddProductActivity.class));
        return;
      }
      default: {
        UpdatePurchaseActivity updatePurchaseActivity = (UpdatePurchaseActivity)this.target;
        Intrinsics.checkNotNullParameter(updatePurchaseActivity, "this$0");
        updatePurchaseActivity.showDatePicker();
        return;
      }
    }
  }
}
