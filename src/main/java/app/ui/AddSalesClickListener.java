/*
 * Click handler for the barcode alert. It opens the add-sales screen with the scanned barcode,
 * then closes the alert dialog.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.vp.stock.manager.MainActivity;
import com.vp.stock.manager.activity.AddSalesActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AddSalesClickListener implements View.OnClickListener {
	public final MainActivity activity;
	public final String barcode;
	public final AlertDialog dialog;

	public AddSalesClickListener(MainActivity activity, String barcode, AlertDialog dialog) {
		this.activity = activity;
		this.barcode = barcode;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {

		Intrinsics.checkNotNullParameter(activity, "this$0");
		Intrinsics.checkNotNullParameter(barcode, "$bCode");
		Intent intent = new Intent(activity, AddSalesActivity.class);
		// The key here is spelled "come_from", not "comeFrom", so the receiving screen must read
		// this spelling.
		intent.putExtra("come_from", 3);
		intent.putExtra("bCode", barcode);
		activity.startActivity(intent);
		dialog.dismiss();
	}
}
