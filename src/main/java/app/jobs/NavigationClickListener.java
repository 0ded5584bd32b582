package app.jobs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.ViewFlipper;

import com.vp.stock.manager.R;
import com.vp.stock.manager.activity.AddProductActivity;
import com.vp.stock.manager.activity.BackupRestoreActivity;
import com.vp.stock.manager.activity.UpdateSalesActivity;
import com.vp.stock.manager.activity.UpdateSalesActivity$a;

import ne.i_2;
import s9.d_2;

/**
 * Action 0 expects an AddProductActivity, 1 a BackupRestoreActivity and any other value an
 * UpdateSalesActivity. The owner is cast with no check, so the wrong pairing throws
 * ClassCastException.
 */
public final class NavigationClickListener implements View.OnClickListener {
    // Selects which of the handlers below runs.
    public final int action;
    public final f.g_2 owner;

    public NavigationClickListener(f.g_2 owner, int action) {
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
                // Sets the form mode before the refresh, because refreshForm draws the layout for
                // whatever mode is current.
                activity.mode = 1;
                activity.refreshForm();
                break;
            }
            case 1: {
                BackupRestoreActivity activity = (BackupRestoreActivity) owner;
                int DEFAULT_VALUE = BackupRestoreActivity.DEFAULT_VALUE;
                i_2.e(activity, "this$0");
                ViewFlipper viewFlipper = (ViewFlipper) activity.findCachedViewById(R.id_2.viewFlipper);
                // The flipper moves to its next page before the picker opens, even if the picker
                // then fails to launch.
                viewFlipper.showNext();
                try {
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                    intent.addCategory("android.intent.category.OPENABLE");
                    intent.setType("*/*");
                    activity.startActivityForResult(intent, activity.openDocumentRequest);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                UpdateSalesActivity activity = (UpdateSalesActivity) owner;
                int DEFAULT_COME_FROM = UpdateSalesActivity.DEFAULT_COME_FROM;
                i_2.e(activity, "this$0");
                // The clicked view goes into the job along with the activity.
                d_2.j(activity.scope, null, 0, new UpdateSalesActivity$a(activity, v, null), 3);
                break;
            }
        }
    }
}
