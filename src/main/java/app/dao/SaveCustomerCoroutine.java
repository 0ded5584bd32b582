/*
 * Saves one Customer through the customer DAO as the body of a coroutine. invokeSuspend chooses
 * update or insert by the customer's id, and does nothing when the customer is null. create copies
 * the captured customer and helper into a new instance tied to the given continuation, and invoke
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

import com.vp.stock.manager.database.model.Customer;

@DebugMetadata(c = "com.vp.stock.manager.database.DatabaseHelper$saveCustomer$2", f = "DatabaseHelper.kt", l = {}, m = "invokeSuspend")
public final class SaveCustomerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Customer customer;
    public final DatabaseHelper helper;

    public SaveCustomerCoroutine(Customer customer, DatabaseHelper helper, Continuation<? super SaveCustomerCoroutine> completion) {
        // 2 is the lambda's arity, matching the scope and completion arguments of Function2.
        super(2, (Continuation) completion);
        this.customer = customer;
        this.helper = helper;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the value passed in is a failed Result, so a failed resume never reaches
        // the DAO.
        ResultKt.throwOnFailure(obj);
        if (this.customer != null) {
            // A positive id means the row already exists
            if (this.customer.id > 0L) {
                AppDatabase database = this.helper.database;
                Intrinsics.checkNotNull(database);
                database.getCustomerDao().update(this.customer);
            } else {
                // An id of 0 or below, such as a new customer with id 0, takes this insert branch.
                AppDatabase database = this.helper.database;
                Intrinsics.checkNotNull(database);
                database.getCustomerDao().insert(this.customer);
            }
        }
        // Unit is returned whether or not anything was written.
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((SaveCustomerCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        SaveCustomerCoroutine saveCustomerCoroutine = new SaveCustomerCoroutine(this.customer, this.helper, (Continuation) completion);
        return (Continuation<Unit>) (Continuation) saveCustomerCoroutine;
    }
}
