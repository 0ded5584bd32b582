package app.jobs;

import android.content.Intent;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.vp.stock.manager.R;
import com.vp.stock.manager.activity.AboutActivity;
import com.vp.stock.manager.activity.AddCustomerActivity;
import com.vp.stock.manager.activity.BackupRestoreActivity;
import com.vp.stock.manager.activity.PurchaseListActivity;
import com.vp.stock.manager.activity.UpdateSalesActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import prefs.MyPreferences;
import kotlin.jvm.internal.Intrinsics;

/**
 * caseId decides both the owner's type and the action. Case 2's owner is a dialog, and the other
 * cases' owners are activities.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final int caseId;

    public final Object owner;

    public DialogDismissListener(int caseId, Object owner) {
        this.caseId = caseId;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int i = caseId;
        Object activity = owner;
        switch (i) {
            case 0:
                AboutActivity aboutActivity = (AboutActivity) activity;
                Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
                Intent intent = new Intent("android.intent.action.SEND");
                // The rfc822 type makes the chooser offer mail apps. The recipient comes from the
                // remote "email" value.
                intent.setType("message/rfc822");
                String[] strArr = new String[1];
                FirebaseRemoteConfig remoteConfigHelper = aboutActivity.remoteConfig;
                if (remoteConfigHelper != null) {
                    strArr[0] = remoteConfigHelper.getString("email");
                    intent.putExtra("android.intent.extra.EMAIL", strArr);
                    // A failure to start the chooser is printed and ignored, so the click then
                    // does nothing.
                    try {
                        aboutActivity.startActivity(Intent.createChooser(intent, "Select Email Client"));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    // An unset remoteConfig throws an exception that names "mRemoteConfig".
                    Intrinsics.throwUninitializedPropertyAccessException("mRemoteConfig");
                    throw null;
                }
            case 1:
                BackupRestoreActivity backupRestoreActivity = (BackupRestoreActivity) activity;
                Intrinsics.checkNotNullParameter(backupRestoreActivity, "this$0");
                String str = String.valueOf(((AppCompatEditText) backupRestoreActivity.findCachedViewById(R.id.edtAccountName)).getText());
                // An empty name is not saved. The error message is shown on the field instead.
                if (str.length() > 0) {
                    MyPreferences myPreferences = backupRestoreActivity.dbHelper;
                    if (myPreferences != null) {
                        // The name is saved before the view flips. Any name is accepted as long as
                        // it is not empty.
                        myPreferences.putString("account_name", str);
                        ((AppCompatEditText) backupRestoreActivity.findCachedViewById(R.id.edtAccountName)).setError((CharSequence) null);
                        ((ViewFlipper) backupRestoreActivity.findCachedViewById(R.id.viewFlipper)).setFlipInterval(1000);
                        ((ViewFlipper) backupRestoreActivity.findCachedViewById(R.id.viewFlipper)).showNext();
                        ((AppCompatTextView) backupRestoreActivity.findCachedViewById(R.id.txtIconLogo)).setText("cloud_download");
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("myPreferences");
                    throw null;
                }
                ((AppCompatEditText) backupRestoreActivity.findCachedViewById(R.id.edtAccountName)).setError("Enter valid name");
                return;
            case 2:
                // This case only closes the dialog passed in as owner.
                AlertDialog alertDialog = (AlertDialog) activity;
                Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
                alertDialog.dismiss();
                return;
            default:
                UpdateSalesActivity updateSalesActivity = (UpdateSalesActivity) activity;
                Intrinsics.checkNotNullParameter(updateSalesActivity, "this$0");
                Intent intent2 = new Intent(updateSalesActivity, AddCustomerActivity.class);
                // Passes comeFrom 2 and the text currently in edtCustomer, which may be empty.
                intent2.putExtra("comeFrom", 2);
                intent2.putExtra("customerName", String.valueOf(((AppCompatEditText) updateSalesActivity.findViewById(R.id.edtCustomer)).getText()));
                updateSalesActivity.startActivity(intent2);
                return;
        }
    }
}
