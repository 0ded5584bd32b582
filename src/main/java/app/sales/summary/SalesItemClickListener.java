package app.sales.summary;

import android.view.View;

import androidx.appcompat.app.b_2;

import builders.CoroutineLauncher;
import sales.SalesItem;

public final class SalesItemClickListener implements android.view.View.OnClickListener {
    public final SalesSummaryFragment fragment;
    public final SalesItem salesItem;
    public final b_2 dialog;

    public SalesItemClickListener(SalesSummaryFragment fragment, SalesItem salesItem, b_2 dialog) {
        this.fragment = fragment;
        this.salesItem = salesItem;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The delete work runs as a coroutine in the fragment's scope, so it ends with that scope.
        CoroutineLauncher.launch(this.fragment.scope, null, 0,
                new DeleteSaleContinuation(this.salesItem, this.fragment, this.dialog, null),
                3);
    }
}
