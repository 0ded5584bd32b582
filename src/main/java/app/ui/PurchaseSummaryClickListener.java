/*
 * Click handler for the barcode alert. It opens the purchase summary screen with comeFrom 3 and
 * the scanned barcode, then closes the alert dialog.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.vp.stock.manager.MainActivity;
import com.vp.stock.manager.activity.PurchaseSummaryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseSummaryClickListener implements View.OnClickListener {
	public final MainActivity activity;
	public final String barcode;
	public final AlertDialog dialog;

	public PurchaseSummaryClickListener(MainActivity activity, String barcode, AlertDialog dialog) {
		this.activity = activity;
		this.barcode = barcode;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// Either null check fails with an exception before the screen is started.
		Intrinsics.checkNotNullParameter(activity, "this$0");
		Intrinsics.checkNotNullParameter(barcode, "$bCode");
		Intent intent = new Intent(activity, PurchaseSummaryActivity.class);
		intent.putExtra("comeFrom", 3);
		intent.putExtra("bCode", barcode);
		activity.startActivity(intent);
		dialog.dismiss();
	}
}
