/*
 * Click listener whose caseId picks one of three activity actions, with target cast to the
 * matching activity type. Case 0 saves a customer in a coroutine, case 1 moves to the next screen,
 * and every other id opens a date picker. A target of the wrong type for its caseId throws
 * ClassCastException on click.
 */
package app.jobs;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.vp.stock.manager.activity.AddCustomerActivity;
import com.vp.stock.manager.activity.BackupRestoreActivity;
import com.vp.stock.manager.activity.UpdateSalesActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AddCustomerClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so one listener instance always performs the same action.
     */
    public final int caseId;

    public final AppCompatActivity target;

    public AddCustomerClickListener(AppCompatActivity activity, int caseId) {
        this.caseId = caseId;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (caseId) {
            case 0:
                // Case 0 requires the target to be an AddCustomerActivity.
                AddCustomerActivity addCustomerActivity = (AddCustomerActivity) target;
                Intrinsics.checkNotNullParameter(addCustomerActivity, "this$0");
                // The clicked view is passed on to showInterstitialAd.
                BuildersKt.launch(addCustomerActivity.getCoroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> addCustomerActivity.saveCustomerAndShowAd(addCustomerActivity, view, continuation));
                return;
            case 1:
                BackupRestoreActivity backupRestoreActivity = (BackupRestoreActivity) target;
                Intrinsics.checkNotNullParameter(backupRestoreActivity, "this$0");
                backupRestoreActivity.navigateToNextScreen();
                return;
            // Every caseId other than 0 and 1 lands here, so the target must then be an
            // UpdateSalesActivity.
            default:
                UpdateSalesActivity updateSalesActivity = (UpdateSalesActivity) target;
                Intrinsics.checkNotNullParameter(updateSalesActivity, "this$0");
                updateSalesActivity.showDatePicker();
                return;
        }
    }
}
