/*
 * Click listener with four actions chosen by caseId, each casting owner to a different type. Case
 * 0 opens an email chooser using an address from remote config. Case 1 saves a backup account name
 * and advances a view flipper. Case 2 dismisses a dialog, and any other id opens the add-customer
 * screen with the typed customer name.
 */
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
import com.vp.stock.manager.activity.UpdateSalesActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import prefs.MyPreferences;
import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements View.OnClickListener {
    public final int caseId;

    /**
     * Typed as Object because its real type depends on caseId: an activity for cases 0, 1 and
     * default, and an AlertDialog for case 2.
     */
    public final Object owner;

    public DialogDismissListener(int caseId, Object owner) {
        this.caseId = caseId;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (caseId) {
            case 0:
                AboutActivity aboutActivity = (AboutActivity) owner;
                Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
                // SEND with the message/rfc822 type limits the chooser to apps that handle email.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("message/rfc822");
                String[] recipients = new String[1];
                FirebaseRemoteConfig remoteConfigHelper = aboutActivity.remoteConfig;
                if (remoteConfigHelper != null) {
                    // The recipient comes from the remote config key "email" and goes in as a
                    // one-element array, which EXTRA_EMAIL expects.
                    recipients[0] = remoteConfigHelper.getString("email");
                    intent.putExtra("android.intent.extra.EMAIL", recipients);
                    try {
                        aboutActivity.startActivity(Intent.createChooser(intent, "Select Email Client"));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    // A remoteConfig field that was never set throws here instead of returning.
                    Intrinsics.throwUninitializedPropertyAccessException("mRemoteConfig");
                    throw null;
                }
            case 1:
                BackupRestoreActivity backupRestoreActivity = (BackupRestoreActivity) owner;
                Intrinsics.checkNotNullParameter(backupRestoreActivity, "this$0");
                String accountName = String.valueOf(((AppCompatEditText) backupRestoreActivity.findCachedViewById(R.id.edtAccountName)).getText());
                // An empty name shows the field error on the last lines of this case. A non-empty
                // name is stored under "account_name", clears the error, and flips to the next
                // view.
                if (accountName.length() > 0) {
                    MyPreferences myPreferences = backupRestoreActivity.dbHelper;
                    if (myPreferences != null) {
                        myPreferences.putString("account_name", accountName);
                        ((AppCompatEditText) backupRestoreActivity.findCachedViewById(R.id.edtAccountName)).setError(null);
                        ((ViewFlipper) backupRestoreActivity.findCachedViewById(R.id.viewFlipper)).setFlipInterval(1000);
                        ((ViewFlipper) backupRestoreActivity.findCachedViewById(R.id.viewFlipper)).showNext();
                        ((AppCompatTextView) backupRestoreActivity.findCachedViewById(R.id.txtIconLogo)).setText("cloud_download");
                        return;
                    }
                    // The name is not saved if dbHelper was never set.
                    Intrinsics.throwUninitializedPropertyAccessException("myPreferences");
                    throw null;
                }
                ((AppCompatEditText) backupRestoreActivity.findCachedViewById(R.id.edtAccountName)).setError("Enter valid name");
                return;
            case 2:
                AlertDialog alertDialog = (AlertDialog) owner;
                Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
                alertDialog.dismiss();
                return;
            default:
                UpdateSalesActivity updateSalesActivity = (UpdateSalesActivity) owner;
                Intrinsics.checkNotNullParameter(updateSalesActivity, "this$0");
                Intent customerIntent = new Intent(updateSalesActivity, AddCustomerActivity.class);
                // comeFrom 2 tells AddCustomerActivity which screen opened it, and the typed
                // customer name is passed along to prefill.
                customerIntent.putExtra("comeFrom", 2);
                customerIntent.putExtra("customerName", String.valueOf(((AppCompatEditText) updateSalesActivity.findViewById(R.id.edtCustomer)).getText()));
                updateSalesActivity.startActivity(customerIntent);
                return;
        }
    }
}
