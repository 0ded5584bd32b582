/*
 * Click handler for an AppCompat AlertDialog. The stored dialog must not be null, or the check
 * throws before anything is dismissed.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Closes the dialog for either kind.
 */
public final class DialogDismissListener implements View.OnClickListener {
	/**
	 * Both switch branches do the same thing, so this value does not change behaviour.
	 */
	public final int kind;
	public final AlertDialog dialog;

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0 -> {
				Intrinsics.checkNotNullParameter(dialog, "$dialog");
				dialog.dismiss();
			}
			default -> {
				Intrinsics.checkNotNullParameter(dialog, "$dialog");
				dialog.dismiss();
			}
		}
	}

	public DialogDismissListener(AlertDialog dialog, int kind) {
		this.kind = kind;
		this.dialog = dialog;
	}
}
