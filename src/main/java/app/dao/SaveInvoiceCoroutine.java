/*
 * Saves one Invoice through the invoice DAO as the body of a coroutine. invokeSuspend chooses
 * update or insert by the invoice's id, and does nothing when the invoice is null. create copies
 * the captured invoice and helper into a new instance tied to the given continuation, and invoke
 * runs that copy at once. The helper's database must be set before the body runs, or checkNotNull
 * throws.
 */
package app.dao;

import com.vp.stock.manager.database.AppDatabase;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import com.vp.stock.manager.database.model.Invoice;

@DebugMetadata(c = "com.vp.stock.manager.database.DatabaseHelper$saveInvoice$2", f = "DatabaseHelper.kt", l = {}, m = "invokeSuspend")
public final class SaveInvoiceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Invoice invoice;
    public final DatabaseHelper helper;

    public SaveInvoiceCoroutine(Invoice invoice, DatabaseHelper helper, Continuation<? super SaveInvoiceCoroutine> completion) {
        // 2 is the lambda's arity, matching the scope and completion arguments of Function2.
        super(2, (Continuation) completion);
        this.invoice = invoice;
        this.helper = helper;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the value passed in is a failed Result, so a failed resume never reaches
        // the DAO.
        ResultKt.throwOnFailure(obj);
        if (this.invoice != null) {
            // A positive id means the row already exists
            if (this.invoice.id > 0L) {
                AppDatabase database = this.helper.database;
                Intrinsics.checkNotNull(database);
                database.getInvoiceDao().update(this.invoice);
            } else {
                // An id of 0 or below, such as a new invoice with id 0, takes this insert branch.
                AppDatabase database = this.helper.database;
                Intrinsics.checkNotNull(database);
                database.getInvoiceDao().insert(this.invoice);
            }
        }
        // Unit is returned whether or not anything was written.
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((SaveInvoiceCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        SaveInvoiceCoroutine saveInvoiceCoroutine = new SaveInvoiceCoroutine(this.invoice, this.helper, (Continuation) completion);
        return (Continuation<Unit>) (Continuation) saveInvoiceCoroutine;
    }
}
