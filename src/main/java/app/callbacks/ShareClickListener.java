package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.vp.stock.manager.activity.ShareActivity;

/**
 * Share row of ShareActivity: sends the screen's share text (share_text and the store link)
 * through the app the user picks.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final int caseId;
    public final ShareActivity activity;

    public ShareClickListener(int caseId, ShareActivity activity) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/html");
        // The text/html type with EXTRA_TEXT carries the share text. The chooser, titled VPStock,
        // asks for the target app on every click.
        intent.putExtra(Intent.EXTRA_TEXT, activity.shareText);
        activity.startActivity(Intent.createChooser(intent, "VPStock"));
    }
}
