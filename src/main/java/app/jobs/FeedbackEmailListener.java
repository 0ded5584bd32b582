/*
 * Sends the feedback form by email. When the content field has text, it builds a SEND intent
 * addressed to the "email" value from the activity's remote config. The title becomes the subject,
 * or "Feedback" when the title is empty, and the content becomes the body. A chooser of mail apps
 * is then shown. Empty content only shows a toast.
 */
package app.jobs;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.vp.stock.manager.R;
import com.vp.stock.manager.activity.FeedbackActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackEmailListener implements View.OnClickListener {

    public FeedbackEmailListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public final void onClick(View view) {
        FeedbackActivity feedbackActivity = this.activity;
        Intrinsics.checkNotNullParameter(feedbackActivity, "this$0");
        CharSequence content = ((AppCompatEditText) feedbackActivity.findCachedView(R.id.edtContent)).getText();
        Intrinsics.checkNotNull(content);
        // Content is required; the title is optional.
        if (content.length() > 0) {
            Intent intent = new Intent("android.intent.action.SEND");
            // message/rfc822 limits the chooser to apps that handle email messages.
            intent.setType("message/rfc822");

            FirebaseRemoteConfig remoteConfig = feedbackActivity.remoteConfig;
            // remoteConfig must be set on the activity before this click. A null value throws
            // UninitializedPropertyAccessException naming mRemoteConfig, so the throw null after
            // it is never reached.
            if (remoteConfig != null) {
                intent.putExtra("android.intent.extra.EMAIL", new String[]{remoteConfig.getString("email")});
                CharSequence title = ((AppCompatEditText) feedbackActivity.findCachedView(R.id.edtTitle)).getText();
                Intrinsics.checkNotNull(title);
                intent.putExtra("android.intent.extra.SUBJECT", title.length() > 0 ? String.valueOf(((AppCompatEditText) feedbackActivity.findCachedView(R.id.edtTitle)).getText()) : "Feedback");
                intent.putExtra("android.intent.extra.TEXT", ((AppCompatEditText) feedbackActivity.findCachedView(R.id.edtContent)).getText());
                intent.setType("message/rfc822");
                try {
                    feedbackActivity.startActivity(Intent.createChooser(intent, "Select Email Client"));
                    return;
                } catch (Exception exc) {
                    exc.printStackTrace();
                    return;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mRemoteConfig");
                throw null;
            }

        } else {
            Toast.makeText(feedbackActivity, "Please enter your comments", Toast.LENGTH_LONG).show();
        }
    }

    public final FeedbackActivity activity;
}
