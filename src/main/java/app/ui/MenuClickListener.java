/*
 * Click handler whose kind value picks the target, stored as a KeyEvent.Callback so it can hold a
 * drawer, an activity or a dialog. Kind 0 opens the drawer from the start edge when it is closed.
 * Kind 1 launches the temp-purchase alert coroutine on the add-purchase activity's scope and
 * closes its cart dialog. Any other kind dismisses a platform AlertDialog.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.vp.stock.manager.activity.AddPurchaseActivity;

import app.jobs.AlertTempPurchaseCoroutineKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MenuClickListener implements View.OnClickListener {
	public final int kind;
	public final KeyEvent.Callback listener;

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0 -> {
				// The cast fails with ClassCastException if the stored callback does not match its
				// kind.
				final var drawerLayout = (DrawerLayout) listener;
				Intrinsics.checkNotNullParameter(drawerLayout, "$drawerLayout");
				if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
					drawerLayout.openDrawer(GravityCompat.START);
				}
			}
			case 1 -> {
				final AddPurchaseActivity activity = (AddPurchaseActivity) listener;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				// launch returns at once, so the cart dialog is closed without waiting for the
				// coroutine to run.
				BuildersKt.launch(activity.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
						(scope, continuation) -> AlertTempPurchaseCoroutineKt.AlertTempPurchaseCoroutine(activity, continuation));
				AppCompatDialog dialog = activity.cartDialog;
				// cartDialog must already be set, or this check throws before the dismiss.
				Intrinsics.checkNotNull(dialog);
				dialog.dismiss();
			}
			default -> {
				((AlertDialog) listener).dismiss();
			}
		}
	}

	public MenuClickListener(KeyEvent.Callback callback, int kind) {
		this.kind = kind;
		this.listener = callback;
	}
}
