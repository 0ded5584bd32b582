package app.jobs;

import android.content.Intent;
import android.view.View;

import com.vp.stock.manager.activity.AddProductActivity;
import com.vp.stock.manager.activity.AddSalesActivity;
import com.vp.stock.manager.activity.SalesListActivity;

import ne.i_2;

/**
 * Action 0 expects an AddProductActivity and any other value a SalesListActivity. The owner is
 * cast with no check.
 */
public final class ProductSalesClickListener implements View.OnClickListener {
    // Selects which of the handlers below runs.
    public final int action;
    public final f.g_2 owner;

    public ProductSalesClickListener(f.g_2 owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                AddProductActivity activity = (AddProductActivity) owner;
                int DEFAULT_VALUE = AddProductActivity.DEFAULT_VALUE;
                i_2.e(activity, "this$0");
                // Uses mode 2 here, where NavigationClickListener sets mode 1 on the same form.
                activity.mode = 2;
                activity.refreshForm();
                break;
            }
            default: {
                SalesListActivity activity = (SalesListActivity) owner;
                int DEFAULT_FLAG = SalesListActivity.DEFAULT_FLAG;
                i_2.e(activity, "this$0");
                activity.startActivity(new Intent(activity, AddSalesActivity.class));
                break;
            }
        }
    }
}
