/*
 * Shares the invoice summary as plain text. When the dialog's mode is 1, it joins "Sales Order",
 * the current title text and the description into one message and offers it through the system
 * share chooser. The description is read from the shared ref at click time, so it holds whatever
 * the dialog's onStart stored.
 */
package app.sales.summary;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.vp.stock.manager.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ShareSummaryClickListener implements android.view.View.OnClickListener {
    public final InvoiceSummaryDialog summaryDialog;
    public final Ref.ObjectRef<String> description;

    public ShareSummaryClickListener(InvoiceSummaryDialog summaryDialog, Ref.ObjectRef<String> description) {
        this.summaryDialog = summaryDialog;
        this.description = description;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(summaryDialog, "this$0");
        Intrinsics.checkNotNullParameter(description, "$description");
        if (summaryDialog.mode == 1) {
            StringBuilder sb = new StringBuilder();
            sb.append("Sales Order ");
            // The title is read from the view, so status 2 gives "Sales Order Completed!!"
            // followed by a newline and the description.
            Object title = ((AppCompatTextView)summaryDialog.findViewCached(R.id.txtTitle)).getText();
            sb.append(title);
            sb.append('\n');
            sb.append(description.element);
            String message = sb.toString();
            Intrinsics.checkNotNullParameter(message, "message");

            // A failure to build or start the chooser is printed and otherwise ignored.
            try {
                Intent sendIntent = new Intent("android.intent.action.SEND");
                sendIntent.setType("text/plain");
                sendIntent.putExtra("android.intent.extra.SUBJECT", summaryDialog.getString(R.string.app_name));
                sendIntent.putExtra("android.intent.extra.TEXT", message);
                summaryDialog.startActivity(
                        Intent.createChooser(sendIntent, "Share via"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
