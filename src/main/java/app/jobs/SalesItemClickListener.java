/*
 * Binds one sales item, the sales list screen and its dialog to a click that launches
 * DeleteSalesItemJob on the screen's scope. This listener does not dismiss the dialog itself; the
 * dialog is passed to the job together with the item and the screen.
 */
package app.jobs;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.vp.stock.manager.activity.SalesListActivity;

import com.vp.stock.manager.database.model.SalesItem;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Starts the job for the given sales item from the sales list dialog.
 */
public final class SalesItemClickListener implements View.OnClickListener {
    public final SalesListActivity activity;
    public final SalesItem salesItem;
    public final AlertDialog dialog;

    public SalesItemClickListener(SalesListActivity activity, SalesItem salesItem, AlertDialog dialog) {
        this.activity = activity;
        this.salesItem = salesItem;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        SalesListActivity activity = this.activity;
        SalesItem salesItem = this.salesItem;
        AlertDialog dialog = this.dialog;
        // Each captured value is checked for null on every click, and a null stops the click
        // before any job is launched.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(salesItem, "$salesItem");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // launch returns at once, so a second click before the job ends launches another job for
        // the same item.
        BuildersKt.launch(activity.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new DeleteSalesItemJob(salesItem, activity, dialog).invoke(continuation));
    }
}
