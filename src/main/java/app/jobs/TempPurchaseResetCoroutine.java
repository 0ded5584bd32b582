/*
 * A suspend lambda that clears the product form's dirty and product-changed flags and then leaves
 * the form. launch calls invoke, invoke calls create to get a fresh instance bound to the same
 * activity and the new completion, and that instance's invokeSuspend runs the body. The body never
 * suspends, so it finishes in one step.
 */
package app.jobs;

import com.vp.stock.manager.activity.AddProductActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Clears the temporary purchase flags and leaves the product screen.
 */
@DebugMetadata(c = "com.vp.stock.manager.activity.AddProductActivity$alertDialogTempPurchase$1$1", f = "AddProductActivity.kt", l = {}, m = "invokeSuspend")
public final class TempPurchaseResetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AddProductActivity activity;

    public TempPurchaseResetCoroutine(AddProductActivity activity, Continuation<? super TempPurchaseResetCoroutine> completion) {
        // Arity 2 matches the (scope, continuation) pair that launch passes through invoke.
        super(2, (Continuation) completion);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // A new instance is built for each start, so one launch never shares continuation state
        // with another.
        return (Continuation<Unit>) (Continuation) new TempPurchaseResetCoroutine(activity, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((TempPurchaseResetCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the resume result is a failure, it is rethrown here, before any flag is changed.
        ResultKt.throwOnFailure(result);
        AddProductActivity activity = this.activity;
        // Both flags are already false when onBackPressed runs, so anything that call reads from
        // them sees an unchanged form.
        activity.setDirty(false);
        activity.setProductChanged(false);
        activity.onBackPressed();
        return Unit.INSTANCE;
    }
}
