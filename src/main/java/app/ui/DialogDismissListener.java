package app.ui;

import android.view.View;

import com.vp.stock.manager.MainActivity;

import compat.CompatDialog;

import app.sales.summary.SalesSummaryFragment;

import runtime.Intrinsics;

/**
 * Closes the dialog for either kind; the two cases differ only in which class's constant they
 * read.
 */
public final class DialogDismissListener implements View.OnClickListener {
	public final int kind;
	public final androidx.appcompat.app.b_2 dialog;

	@Override
	public final void onClick(View var1) {
		switch (kind) {
			case 0 -> {
				final CompatDialog dialog_ = dialog;
				int i = MainActivity.DEFAULT_MODE;
				Intrinsics.e(dialog_, "$dialog");
				dialog_.dismiss();
			}
			default -> {
				final CompatDialog dialog_ = dialog;
				final int i = SalesSummaryFragment.initialValue;
				Intrinsics.e(dialog_, "$dialog");
				dialog_.dismiss();
			}
		}
	}

	public DialogDismissListener(androidx.appcompat.app.b_2 dialog, int kind) {
		this.kind = kind;
		this.dialog = dialog;
	}
}
