package listeners;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * "Done" of the invoice summary sheet (mode 3): closes the sheet, whose dismiss listener then
 * finishes the invoice screen.
 */
public final class DoneClickListener implements View.OnClickListener {
    public final int mode;
    public final DialogFragment dialog;

    public DoneClickListener(int mode, DialogFragment dialog) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissing through the DialogFragment also removes the fragment, so the sheet is not
        // shown again after recreation.
        dialog.dismiss();
    }
}
