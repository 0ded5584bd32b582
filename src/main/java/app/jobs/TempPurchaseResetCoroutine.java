package app.jobs;

import com.vp.stock.manager.activity.AddProductActivity;

/**
 * Clears the temporary purchase flags and leaves the product screen.
 */
@he.e_2(c = "com.vp.stock.manager.activity.AddProductActivity$alertDialogTempPurchase$1$1", f = "AddProductActivity.kt", l = {}, m = "invokeSuspend")
public final class TempPurchaseResetCoroutine extends he.i_2 implements me.p_2 {
    public final AddProductActivity activity;

    public TempPurchaseResetCoroutine(AddProductActivity activity, fe.d_2<? super TempPurchaseResetCoroutine> completion) {
        super(2, (fe.d_2) completion);
        this.activity = activity;
    }

    @Override
    public final fe.d_2<ce.j_2> a(Object value, fe.d_2<?> completion) {
        // Makes a fresh instance for each start, reusing the same activity.
        return (fe.d_2<ce.j_2>) (fe.d_2) new TempPurchaseResetCoroutine(activity, (fe.d_2) completion);
    }

    @Override
    public final Object r(Object scope, Object completion) {
        return ((TempPurchaseResetCoroutine) (Object) a((we.y_2) scope, (fe.d_2) completion))
                .t(ce.j_2.a);
    }

    @Override
    public final Object t(Object result) {
        // Checked first so a failed resume throws before any flags change.
        androidx.compose.ui.platform.i_2.k(result);
        AddProductActivity activity = this.activity;
        // Both flags are cleared before the screen is left.
        activity.tempPurchaseActive = false;
        activity.tempPurchaseSaved = false;
        activity.onBackPressed();
        return ce.j_2.a;
    }
}
