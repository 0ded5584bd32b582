/*
 * Saves one Vendor through the vendor DAO as the body of a coroutine. invokeSuspend chooses update
 * or insert by the vendor's id, and does nothing when the vendor is null. create copies the
 * captured vendor and helper into a new instance tied to the given continuation, and invoke runs
 * that copy at once. The helper's database must be set before the body runs, or checkNotNull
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

import com.vp.stock.manager.database.model.Vendor;

@DebugMetadata(c = "com.vp.stock.manager.database.DatabaseHelper$saveVendor$2", f = "DatabaseHelper.kt", l = {}, m = "invokeSuspend")
public final class SaveVendorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Vendor vendor;
    public final DatabaseHelper helper;

    public SaveVendorCoroutine(Vendor vendor, DatabaseHelper helper, Continuation<? super SaveVendorCoroutine> completion) {
        // 2 is the lambda's arity, matching the scope and completion arguments of Function2.
        super(2, (Continuation) completion);
        this.vendor = vendor;
        this.helper = helper;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the value passed in is a failed Result, so a failed resume never reaches
        // the DAO.
        ResultKt.throwOnFailure(obj);
        if (this.vendor != null) {
            // A positive id means the row already exists
            if (this.vendor.id > 0L) {
                AppDatabase database = this.helper.database;
                Intrinsics.checkNotNull(database);
                database.getVendorDao().update(this.vendor);
            } else {
                // An id of 0 or below, such as a new vendor with id 0, takes this insert branch.
                AppDatabase database = this.helper.database;
                Intrinsics.checkNotNull(database);
                database.getVendorDao().insert(this.vendor);
            }
        }
        // Unit is returned whether or not anything was written.
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((SaveVendorCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        SaveVendorCoroutine saveVendorCoroutine = new SaveVendorCoroutine(this.vendor, this.helper, (Continuation) completion);
        return (Continuation<Unit>) (Continuation) saveVendorCoroutine;
    }
}
