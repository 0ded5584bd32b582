package app.ui;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.vp.stock.manager.MainActivity;
import com.vp.stock.manager.activity.AddPurchaseActivity;
import com.vp.stock.manager.activity.SettingsActivity;

import compat.CompatDialog;

import coroutines.CoroutineLauncher;

import app.jobs.AlertTempPurchaseCoroutine;

import runtime.Intrinsics;

/**
 * A single click listener whose behavior is chosen by kind, and listener must match it: 0 is a
 * DrawerLayout, 1 is an AddPurchaseActivity, and anything else is an AlertDialog.
 */
public final class MenuClickListener implements View.OnClickListener {
	public final int kind;
	public final KeyEvent.Callback listener;

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0 -> {
				final var drawerLayout = (DrawerLayout) listener;
				int i = MainActivity.DEFAULT_MODE;
				Intrinsics.e(drawerLayout, "$drawerLayout");
				View drawer = drawerLayout.e(GravityCompat.START);
				// Opens the start drawer when no such drawer exists or it is not already open.
				if (drawer != null ? !DrawerLayout.m(drawer) : true) {
					drawerLayout.p();
				}
			}
			case 1 -> {
				final AddPurchaseActivity activity = (AddPurchaseActivity) listener;
				int i = AddPurchaseActivity.DEFAULT_PURCHASE_MODE;
				Intrinsics.e(activity, "this$0");
				// Starts the job before closing the dialog, and the null check on the dialog fails
				// if the dialog was never set.
				CoroutineLauncher.launch(activity.scope, null, 0, new AlertTempPurchaseCoroutine(activity, null), 3);
				CompatDialog dialog = activity.alertDialog;
				Intrinsics.b(dialog);
				dialog.dismiss();
			}
			default -> {
				int i = SettingsActivity.DEFAULT_SETTINGS_MODE;
				((AlertDialog) listener).dismiss();
			}
		}
	}

	public MenuClickListener(KeyEvent.Callback callback, int kind) {
		this.kind = kind;
		this.listener = callback;
	}
}
