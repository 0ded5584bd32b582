/*
 * Handles the save button of an account-name dialog on the settings screen. When the field has
 * text, the click stores it under "account_name" in the activity's app preferences, reads it back
 * into the account-name label and closes the dialog. An empty field does nothing and leaves the
 * dialog open.
 */
package app.jobs;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.vp.stock.manager.R;
import com.vp.stock.manager.activity.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AccountNameClickListener implements View.OnClickListener {

    public final EditText input;
    public final SettingsActivity activity;
    public final AlertDialog dialog;

    public AccountNameClickListener(EditText input, 
                                    SettingsActivity activity, 
                                    AlertDialog dialog) {
        this.input = input;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        EditText edtName = this.input;
        SettingsActivity activity = this.activity;
        AlertDialog dialog = this.dialog;
        
        Intrinsics.checkNotNullParameter(edtName, "$edtName");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        
        // Check if input is empty
        boolean isEmpty = edtName.getText() == null || edtName.getText().length() == 0;
        
        // Only a zero-length field is rejected, so whitespace-only text such as "   " passes this
        // check and is stored as it is.
        if (!isEmpty) {
            // Save account name to preferences
            activity.getAppPreferences().putString("account_name", edtName.getText().toString());
            
            // Update UI TextView
            TextView accountTextView = 
                (TextView) activity.findCachedView(R.id.txtAccountName);
            String defaultText = "Enter Account Name";
            // The label shows the value read back from preferences rather than the field's text.
            // The default appears only if that read finds nothing stored.
            String accountName = activity.getAppPreferences().getString("account_name", defaultText);
            accountTextView.setText(accountName);
            
            // Close dialog
            dialog.dismiss();
        }
    }
}
