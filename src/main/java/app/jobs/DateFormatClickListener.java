/*
 * Saves the date format chosen in a settings dialog's radio group. The checked button maps to a
 * 1-based position and a SimpleDateFormat pattern, and both are written to app preferences. The
 * settings label is then refreshed from the stored pattern and the dialog is dismissed.
 */
package app.jobs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.vp.stock.manager.R;
import com.vp.stock.manager.activity.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DateFormatClickListener implements View.OnClickListener {

    public final RadioGroup dateFormatGroup;
    public final SettingsActivity activity;
    public final AlertDialog dialog;

    public DateFormatClickListener(RadioGroup dateFormatGroup, 
                                   SettingsActivity activity, 
                                   AlertDialog dialog) {
        this.dateFormatGroup = dateFormatGroup;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        RadioGroup radioGroup = this.dateFormatGroup;
        SettingsActivity activity = this.activity;
        Dialog dialog = this.dialog;
        
        Intrinsics.checkNotNullParameter(radioGroup, "$radioGroup");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        
        // If no button is checked, getCheckedRadioButtonId returns -1. That value, or any other
        // id, matches no case, so position 1 is saved with an empty pattern. Checking the second
        // button stores 2 and "MM/dd/yyyy".
        int checkedId = radioGroup.getCheckedRadioButtonId();
        int formatIndex = 1;
        String dateFormatPattern = "";
        
        switch (checkedId) {
            case R.id.radioDateFormat1:
                formatIndex = 1;
                dateFormatPattern = "dd/MM/yyyy";
                break;
            case R.id.radioDateFormat2:
                formatIndex = 2;
                dateFormatPattern = "MM/dd/yyyy";
                break;
            case R.id.radioDateFormat3:
                formatIndex = 3;
                dateFormatPattern = "yyyy/MM/dd";
                break;
            case R.id.radioDateFormat4:
                formatIndex = 4;
                dateFormatPattern = "dd-MM-yyyy";
                break;
        }
        
        // The position and the pattern go under separate keys. putInt takes the value first and
        // the key second.
        activity.getAppPreferences().putInt(formatIndex, "date_position");
        activity.getAppPreferences().putString("date_format", dateFormatPattern);
        
        TextView txtDateFormat = (TextView) activity.findCachedView(R.id.txtDateFormat);
        // The label shows the pattern read back from preferences, for example "yyyy/MM/dd" after
        // the third button is chosen.
        txtDateFormat.setText(activity.getAppPreferences().getString("date_format", "dd/mm/yyyy"));
        
        dialog.dismiss();
    }
}
