/*
 * Bottom-sheet summary of one invoice: a title from its status, a sentence naming the vendor, the
 * number of purchases, the account name and the total, plus Done and Share actions. onCreate must
 * run before onStart, since onStart reads the preferences and database helper it creates. onStart
 * looks up the purchases by invoice number and the first purchase's vendor, then fills the views.
 * The description is kept in a Ref.ObjectRef that ShareSummaryClickListener reads when tapped, and
 * both cancel and dismiss report to the caller's listener.
 */
package app.sales.summary;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.dao.DatabaseHelper;
import com.vp.stock.manager.R;
import com.vp.stock.manager.database.AppDatabase;
import listeners.DoneClickListener;
import prefs.MyPreferences;
import com.vp.stock.manager.database.model.Purchase;
import com.vp.stock.manager.database.model.Vendor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.LinkedHashMap;
import java.util.List;

public final class InvoiceSummaryDialog extends BottomSheetDialogFragment {
    public DatabaseHelper dbHandler;
    public MyPreferences preferences;
    public LinkedHashMap viewCache;
    /**
     * Always 1 from the constructor; the description here and the share text are built only when
     * it is 1.
     */
    public final int mode;
    public final String total;
    /**
     * 0, 1 and 2 choose the titles Placed, In Progress and Completed!!; other values leave the
     * layout's title text.
     */
    public final int status;
    public final String invoiceNumber;
    public final InvoiceSummaryDialog.InvoiceSummaryListener listener;

    public InvoiceSummaryDialog(String invoiceNumber, String total, int status, InvoiceSummaryDialog.InvoiceSummaryListener listener) {
        super();
        Intrinsics.checkNotNullParameter(invoiceNumber, "invoiceNumber");
        Intrinsics.checkNotNullParameter(total, "total");
        this.viewCache = new LinkedHashMap();
        this.invoiceNumber = invoiceNumber;
        this.mode = 1;
        this.total = total;
        this.status = status;
        this.listener = listener;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.preferences = new MyPreferences(this.getContext());
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        Intrinsics.checkNotNullExpressionValue(remoteConfig, "getInstance()");
        // requireActivity throws if the dialog is not attached to an activity.
        this.dbHandler = new DatabaseHelper(this.requireActivity());
    }

    // Finds a view below the fragment's root view and caches it by id.
    public final View findViewCached(int id) {
        // Returns null without caching when there is no root view or the id is absent, so the next
        // call searches again.
        View cached = (View)this.viewCache.get(id);
        View view = cached;
        if (cached == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            if (view == null) {
                return null;
            }

            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Any exception while filling the views, including an unset dbHandler, is caught and
        // printed, leaving the remaining views as the layout defines them.
        try {
            ((AppCompatTextView)this.findViewCached(R.id.txtInvoiceID)).setText(this.invoiceNumber);
            DatabaseHelper helper = this.dbHandler;
            if (helper != null) {
                String invoiceId = this.invoiceNumber;
                Intrinsics.checkNotNullParameter(invoiceId, "invoiceId");
                AppDatabase database = helper.database;
                Intrinsics.checkNotNull(database);
                // Every purchase row with this invoice number counts as one item in the
                // description.
                List purchases = database.getPurchaseDao().findByInvoiceNumber(invoiceId);
                String accountName = "";
                if (purchases.size() > 0) {
                    helper = this.dbHandler;
                    if (helper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dbHandler");
                    }

                    // The vendor comes from the first purchase only; accountName stays empty when
                    // there are no purchases or no vendor is found.
                    Vendor vendor = helper.getVendorById(((Purchase) purchases.get(0)).vendorId);
                    if (vendor != null) {
                        String description = vendor.vendorname;
                        Intrinsics.checkNotNull(description);
                        accountName = description;
                    }
                }

                Ref.ObjectRef<String> descriptionRef = new Ref.ObjectRef<>();
                descriptionRef.element = "";
                if (this.mode == 1) {
                    // Example: vendor name Mill, three purchases, account name Shop and total
                    // 45.00 give "Mill sold 3 items to Shop 45.00"; an unsaved account_name
                    // appends the text null.
                    StringBuilder sb = new StringBuilder();
                    sb.append(accountName);
                    sb.append(" sold ");
                    sb.append(purchases.size());
                    sb.append(" items to ");
                    MyPreferences preferences = this.preferences;
                    if (preferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("myPreferences");
                    }

                    sb.append(preferences.getPreferences().getString("account_name", null));
                    sb.append(' ');
                    sb.append(this.total);
                    descriptionRef.element = sb.toString();
                }

                ((AppCompatTextView)this.findViewCached(R.id.txtDescription)).setText(descriptionRef.element);
                AppCompatTextView textView;
                if (this.status == 0) {
                    textView = (AppCompatTextView)this.findViewCached(R.id.txtTitle);
                    textView.setText("Placed");
                } else if (this.status == 1) {
                    textView = (AppCompatTextView)this.findViewCached(R.id.txtTitle);
                    textView.setText("In Progress");
                } else if (this.status == 2) {
                    textView = (AppCompatTextView)this.findViewCached(R.id.txtTitle);
                    textView.setText("Completed!!");
                }

                textView = (AppCompatTextView)this.findViewCached(R.id.txtDone);
                textView.setOnClickListener(new DoneClickListener(3, this));
                textView = (AppCompatTextView)this.findViewCached(R.id.txtShare);
                // The listener gets the ref rather than the string, so it reads the description at
                // click time.
                textView.setOnClickListener(new ShareSummaryClickListener(this, descriptionRef));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dbHandler");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_invoice_summary, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public final void onCancel( DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Cancelling a dialog also dismisses it, so on a cancel onDismissed runs from here and
        // again from onDismiss.
        this.listener.onDismissed();
    }

    @Override
    public final void onDismiss( DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        this.listener.onDismissed();
        super.onDismiss(dialog);
    }

    public static final int defaultStatus = 0;
    /**
     * Implemented by the caller to learn that the sheet has closed.
     */
    public static interface InvoiceSummaryListener {
        void onDismissed();
    }
}
