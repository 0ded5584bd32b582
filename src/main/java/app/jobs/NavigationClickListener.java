/*
 * Routes a click by action: 0 asks the product form to check camera access with come-from mode 1,
 * 1 moves the backup/restore flipper forward and opens the system file chooser, and any other
 * value runs the sales-update coroutine with the clicked view. owner is cast to each case's screen
 * type, so it must match the action it was built with. Action 1 is the forward step; action 0 of
 * BackupSalesCameraClickListener steps the same flipper back.
 */
package app.jobs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.ViewFlipper;

import com.vp.stock.manager.R;
import com.vp.stock.manager.activity.AddProductActivity;
import com.vp.stock.manager.activity.BackupRestoreActivity;
import com.vp.stock.manager.activity.UpdateSalesActivity;
import com.vp.stock.manager.activity.UpdateSalesActivityCoroutineKt;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class NavigationClickListener implements View.OnClickListener {
    // Selects which of the handlers below runs.
    public final int action;
    public final AppCompatActivity owner;

    public NavigationClickListener(AppCompatActivity owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                AddProductActivity activity = (AddProductActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Sets the mode before the permission check, because checkCameraPermission opens
                // the scanner or the cropper by the mode that is current.
                activity.setComeFrom(1);
                activity.checkCameraPermission();
                break;
            }
            case 1: {
                BackupRestoreActivity activity = (BackupRestoreActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ViewFlipper viewFlipper = (ViewFlipper) activity.findViewById(R.id.viewFlipper);
                // The flipper moves before the chooser is started, so the next page is already
                // showing even if no chooser can be opened.
                viewFlipper.showNext();
                try {
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                    intent.addCategory("android.intent.category.OPENABLE");
                    intent.setType("*/*");
                    activity.startActivityForResult(intent, activity.requestLocalFile);
                } catch (ActivityNotFoundException e) {
                    // If no app can handle the intent, only a stack trace is printed, and the
                    // flipper stays on the page it moved to.
                    e.printStackTrace();
                }
                break;
            }
            default: {
                UpdateSalesActivity activity = (UpdateSalesActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The clicked view v is captured in the lambda, so the update coroutine receives
                // the button that started it.
                BuildersKt.launch(activity.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> UpdateSalesActivityCoroutineKt.updateSalesCoroutine(activity, v, continuation));
                break;
            }
        }
    }
}
