/*
 * Receives the result of a scan screen and acts on the "bCode" string extra it returns. The kind
 * value picks the owning screen. For kind 0, a barcode already in the database shows the home
 * alert, and an unknown one opens the add-product screen with the code filled in. Any other kind
 * fills the sales form's barcode, name and price fields from the matching product. Failures inside
 * the result handling are caught and only printed.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.vp.stock.manager.MainActivity;
import com.vp.stock.manager.R;
import com.vp.stock.manager.activity.AddProductActivity;
import com.vp.stock.manager.activity.AddSalesActivity;

import com.vp.stock.manager.database.model.Product;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
	public final int kind;
	public final AppCompatActivity owner;

	@Override
	public final void onActivityResult(ActivityResult it) {
		// The owner cast sits outside the try, so an owner that does not match its kind throws a
		// ClassCastException that is not caught.
		switch (kind) {
			case 0 -> {
				final MainActivity activity = (MainActivity) owner;

				Intrinsics.checkNotNullParameter(activity, "this$0");

				// A cancelled scan does nothing.
				if (it.getResultCode() == Activity.RESULT_OK) {
					try {
						Intent data = it.getData();
						// A result without data fails this check, and the catch below swallows it.
						Intrinsics.checkNotNull(data);
						String bCode = data.getStringExtra("bCode");
						// A result without the "bCode" extra is ignored.
						if (bCode != null) {
							Product product = activity.getDbHandler().getProductByBarcode(bCode);
							if (product != null) {
								activity.showHomeAlert(activity, bCode, product);
							} else {
								// An unknown barcode opens the add-product screen with comeFrom 3
								// and the scanned code.
								Intent intent = new Intent(activity, AddProductActivity.class);
								intent.putExtra("comeFrom", 3);
								intent.putExtra("bCode", bCode);
								activity.startActivity(intent);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			default -> {
				AddSalesActivity activity = (AddSalesActivity) owner;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				if (it.getResultCode() == Activity.RESULT_OK) {
					try {
						// The comeFrom value is set before the data is checked, so it changes even
						// when the result carries no barcode.
						activity.setComeFrom(3);
						Intent data = it.getData();
						Intrinsics.checkNotNull(data);
						String bCode = data.getStringExtra("bCode");

						if (bCode != null) {
							((EditText) activity.findViewById(R.id.edtBarcode)).setText(bCode);
							Product product = activity.getDbHandler().getProductByBarcode(bCode);
							if (product != null) {
								activity.setProductId(product.id);
								activity.setProductName(product.productName);
								((AppCompatEditText) activity.findViewById(R.id.edtProductName))
										.setText(String.valueOf(product.productName));
								((EditText) activity.findViewById(R.id.edtBarcode)).setText(String.valueOf(product.bcode));
								// Moves the cursor to the end of the product name just written.
								AppCompatEditText productNameField = (AppCompatEditText) activity.findViewById(R.id.edtProductName);
								CharSequence productNameText = ((AppCompatEditText) activity.findViewById(R.id.edtProductName)).getText();
								Intrinsics.checkNotNull(productNameText);
								productNameField.setSelection(productNameText.length());
								((AppCompatEditText) activity.findViewById(R.id.edtUnitPrice)).setText("" + product.price);
								((RecyclerView) activity.findViewById(R.id.recyclerViewProduct)).setVisibility(View.GONE);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public ActivityResultHandler(AppCompatActivity activity, int kind) {
		this.kind = kind;
		this.owner = activity;
	}
}
