package app.jobs;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.vp.stock.manager.activity.SalesListActivity;

import entity.SalesItem;
import ne.i_2;
import s9.d_2;

/**
 * Starts the job for the given sales item from the sales list dialog.
 */
public final class SalesItemClickListener implements View.OnClickListener {
    public final SalesListActivity activity;
    public final SalesItem salesItem;
    public final AlertDialog dialog;

    public SalesItemClickListener(SalesListActivity activity, SalesItem salesItem, AlertDialog dialog) {
        this.activity = activity;
        this.salesItem = salesItem;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        SalesListActivity activity = this.activity;
        SalesItem salesItem = this.salesItem;
        AlertDialog dialog = this.dialog;
        int DEFAULT_FLAG = SalesListActivity.DEFAULT_FLAG;
        i_2.e(activity, "this$0");
        i_2.e(salesItem, "$salesItem");
        i_2.e(dialog, "$dialog");
        // Runs in the activity's scope, which receives the item and the dialog to act on.
        d_2.j(activity.scope, null, 0, new DeletePurchaseJob(salesItem, activity, dialog, null), 3);
    }
}
