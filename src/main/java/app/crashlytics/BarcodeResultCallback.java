package app.crashlytics;

import android.content.Intent;
import android.text.Editable;
import android.util.Log;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import checks.NullChecks;

import com.google.android.material.textfield.TextInputEditText;
import com.vp.stock.manager.R;
import com.vp.stock.manager.activity.AddPurchaseActivity;

import deferred.DeferredValue;
import deferred.ValueProvider;

import model.Product;

// Shared callback: handles the available native component and the barcode scan result of AddPurchaseActivity
public final class BarcodeResultCallback implements DeferredValue.Handler, androidx.activity.result.b_2 {
    public final Object owner;
    
    @Override
    public final void handle(final ValueProvider provider) {
        final DeferredNativeSession deferredNativeSession = (DeferredNativeSession)this.owner;
        deferredNativeSession.getClass();
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", (Throwable)null);
        }
        deferredNativeSession.activeSession.set((NativeSessionBridge)provider.get());
    }
    
    @Override
    public final void b(final Object o) {
        final AddPurchaseActivity addPurchaseActivity = (AddPurchaseActivity)this.owner;
        final androidx.activity.result.a_2 result = (androidx.activity.result.a_2)o;
        final int noSource = AddPurchaseActivity.NO_SOURCE;
        NullChecks.checkParameter(addPurchaseActivity, "this$0");
        if (result.u != -1) {
            return;
        }
        try {
            // Marks the entry as coming from the barcode scan before any field is filled in.
            addPurchaseActivity.comeFrom = 3;
            final Intent v = result.v;
            NullChecks.checkNotNull(v);
            final String stringExtra = v.getStringExtra("bCode");
            // With no barcode extra, nothing changes. With an unknown barcode, only the barcode
            // field is set.
            if (stringExtra == null) {
                return;
            }
            ((TextInputEditText)addPurchaseActivity.findCachedView(R.id.edtBarcode)).setText((CharSequence)stringExtra);
            final Product productByBarcode = addPurchaseActivity.getDbHandler().findProductByBarcode(stringExtra);
            if (productByBarcode == null) {
                return;
            }
            addPurchaseActivity.selectedProductId = productByBarcode.id;
            addPurchaseActivity.selectedProductName = productByBarcode.name;
            ((TextInputEditText)addPurchaseActivity.findCachedView(R.id.edtProductName)).setText((CharSequence)String.valueOf(productByBarcode.name));
            ((TextInputEditText)addPurchaseActivity.findCachedView(R.id.edtBarcode)).setText((CharSequence)String.valueOf(productByBarcode.barcode));
            // Moves the cursor to the end of the product name that was just filled in.
            final TextInputEditText textInputEditText = (TextInputEditText)addPurchaseActivity.findCachedView(R.id.edtProductName);
            final Editable text = ((TextInputEditText)addPurchaseActivity.findCachedView(R.id.edtProductName)).getText();
            NullChecks.checkNotNull(text);
            textInputEditText.setSelection(text.length());
            ((AppCompatEditText)addPurchaseActivity.findCachedView(R.id.edtUnitPrice)).setText((CharSequence)("" + productByBarcode.unitPrice));
            ((RecyclerView)addPurchaseActivity.findCachedView(R.id.recyclerViewProduct)).setVisibility(8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public BarcodeResultCallback(final Object owner) {
        this.owner = owner;
    }
}
