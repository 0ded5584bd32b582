/*
 * Saves the low-stock threshold typed into a settings dialog. Non-blank text is parsed as an int,
 * stored under "low_stock_limit", read back into the settings label, and then the dialog closes.
 * Text that doesn't parse shows a "Numbers only" toast and keeps the dialog open.
 */
package app.jobs;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.vp.stock.manager.R;
import com.vp.stock.manager.activity.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LowStockLimitClickListener implements View.OnClickListener {

    public final EditText input;
    public final SettingsActivity activity;
    public final AlertDialog dialog;

    public LowStockLimitClickListener(EditText input, 
                                      SettingsActivity activity, 
                                      AlertDialog dialog) {
        this.input = input;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        EditText edtLowStock = this.input;
        SettingsActivity activity = this.activity;
        AlertDialog dialog = this.dialog;
        
        Intrinsics.checkNotNullParameter(edtLowStock, "$edtLowStock");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        
        boolean isEmpty = edtLowStock.getText() == null || edtLowStock.getText().length() == 0;
        
        // Empty or whitespace-only input is ignored silently. Integer.parseInt does not trim, so "
        // 7" fails and reaches the toast, as does a value beyond int range such as 3000000000.
        if (!isEmpty && !StringsKt.isBlank(edtLowStock.getText())) {
            try {
                int lowStockValue = Integer.parseInt(edtLowStock.getText().toString());
                activity.getAppPreferences().putInt(lowStockValue, "low_stock_limit");
                
                TextView textView = (TextView) activity.findCachedView(R.id.txtLowStockLimit);
                // The label shows the stored value read back, with 5 as the default when nothing
                // is stored. For example, entering 12 displays "12".
                String displayText = activity.getAppPreferences().getInt(5, "low_stock_limit") + "";
                textView.setText(displayText);
                
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity, "Numbers only", Toast.LENGTH_LONG).show();
            }
        }
    }
}
