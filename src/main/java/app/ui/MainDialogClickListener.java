/*
 * Click handler for a MainActivity dialog, whose action value picks one of two paths. Action 2
 * opens the "play_store" address from remote config in a VIEW intent, or shows a toast when that
 * value is empty, and leaves the dialog open. Every other action dismisses the dialog and then
 * runs the activity's back handling.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.vp.stock.manager.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainDialogClickListener implements View.OnClickListener {
	public final int action;
	public final MainActivity activity;
	public final AlertDialog dialog;

	@Override
	public final void onClick(View view) {

		Intrinsics.checkNotNullParameter(activity, "this$0");
		Intrinsics.checkNotNullParameter(dialog, "$dialog");
		// Action 2 opens the store link from the remote config; any other action closes the dialog and goes back.
		if (action == 2) {
			// The address is read each time the button is clicked, so a remote config update takes
			// effect on the next click.
			String playStoreString = activity.getMRemoteConfig().getString("play_store");
			if (!Intrinsics.areEqual(playStoreString, "")) {
				Intent playStoreLaunchIntent = new Intent("android.intent.action.VIEW");
				playStoreLaunchIntent.setData(Uri.parse(playStoreString));
				activity.startActivity(playStoreLaunchIntent);
			} else {
				Toast.makeText(activity, "Somthing went wrong!", Toast.LENGTH_LONG).show();
			}
		} else {
			// The dialog is dismissed before the back press, so it does not stay on screen while
			// the activity goes back.
			dialog.dismiss();
			activity.onBackPressed();
		}
	}

	public MainDialogClickListener(int action, MainActivity activity, AlertDialog dialog) {
		this.action = action;
		this.activity = activity;
		this.dialog = dialog;
	}
}
