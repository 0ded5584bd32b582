package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatEditText;

import com.vp.stock.manager.MainActivity;
import com.vp.stock.manager.R;
import com.vp.stock.manager.activity.AddSalesActivity;
import com.vp.stock.manager.activity.IntroScreenActivity;
import com.vp.stock.manager.activity.ProductListActivity;

import runtime.Intrinsics;

/**
 * Kind picks the listener type: 0 is an AlertDialog, 1 is an AddSalesActivity, and anything else
 * is an IntroScreenActivity.
 */
public final class ViewClickListener implements View.OnClickListener {
	public final int kind;
	public final Object listener;

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0 -> {
				final AlertDialog dialog = (AlertDialog) listener;
				int i = MainActivity.DEFAULT_MODE;
				dialog.dismiss();
			}
			case 1 -> {
				AddSalesActivity activity = (AddSalesActivity) listener;
				int i = AddSalesActivity.DEFAULT_COME_FROM;
				Intrinsics.e(activity, "this$0");
				Intent intent = new Intent(activity, ProductListActivity.class);
				// This uses the "come_from" extra key, which differs from the "comeFrom" key used
				// for other screens.
				intent.putExtra("come_from", 2);
				intent.putExtra("productName", String.valueOf(((AppCompatEditText) activity.findViewCached(R.id.edtProductName)).getText()));
				activity.addProductLauncher.launch(intent);
			}
			default -> {
				IntroScreenActivity activity = (IntroScreenActivity) listener;
				int defaultCode = IntroScreenActivity.DefaultCode;
				Intrinsics.e(activity, "this$0");
				// Advance through the intro pages; the last page (index 4) finishes the intro.
				if (((ViewFlipper) activity.findCachedView(R.id.viewFlipper)).getDisplayedChild() != 4) {
					((ViewFlipper) activity.findCachedView(R.id.viewFlipper)).showNext();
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
