/*
 * Click handler whose kind value decides how the stored object is used. Kind 0 dismisses a dialog.
 * Kind 1 launches the product list from the add-sales screen with the typed product name, using
 * its activity-result launcher. Any other kind steps the intro screen's flipper forward or
 * finishes the intro. A stored object that does not match its kind fails with ClassCastException.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatEditText;

import com.vp.stock.manager.R;
import com.vp.stock.manager.activity.AddSalesActivity;
import com.vp.stock.manager.activity.IntroScreenActivity;
import com.vp.stock.manager.activity.ProductListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ViewClickListener implements View.OnClickListener {
	public final int kind;
	public final Object listener;

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0 -> {
				final AlertDialog dialog = (AlertDialog) listener;
				dialog.dismiss();
			}
			case 1 -> {
				AddSalesActivity activity = (AddSalesActivity) listener;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				Intent intent = new Intent(activity, ProductListActivity.class);
				// The value 2 under "come_from" tells the product list which screen opened it.
				intent.putExtra("come_from", 2);
				// String.valueOf turns a null text into "null", and an empty field gives "".
				intent.putExtra("productName", String.valueOf(((AppCompatEditText) activity.findViewById(R.id.edtProductName)).getText()));
				// The activity's registered launcher is used rather than startActivity, so the
				// chosen product comes back to this activity as a result.
				activity.getAddProductLauncher().launch(intent);
			}
			default -> {
				IntroScreenActivity activity = (IntroScreenActivity) listener;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				// Advance through the intro pages; the last page (index 4) finishes the intro.
				if (((ViewFlipper) activity.findViewById(R.id.viewFlipper)).getDisplayedChild() != 4) {
					((ViewFlipper) activity.findViewById(R.id.viewFlipper)).showNext();
					// The stage is only updated after the flipper has moved to the next page.
					activity.updateStage(1);
				} else {
					activity.finishIntro();
				}
			}
		}
	}

	public ViewClickListener(int kind, Object callback) {
		this.kind = kind;
		this.listener = callback;
	}
}
