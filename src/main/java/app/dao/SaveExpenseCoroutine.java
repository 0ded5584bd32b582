/*
 * Saves one Expense through the expense DAO as the body of a coroutine. invokeSuspend chooses
 * update or insert by the expense's id, and does nothing when the expense is null. create copies
 * the captured expense and helper into a new instance tied to the given continuation, and invoke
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

import com.vp.stock.manager.database.model.Expense;

@DebugMetadata(c = "com.vp.stock.manager.database.DatabaseHelper$saveExpense$2", f = "DatabaseHelper.kt", l = {}, m = "invokeSuspend")
public final class SaveExpenseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Expense expense;
    public final DatabaseHelper helper;

    public SaveExpenseCoroutine(Expense expense, DatabaseHelper helper, Continuation<? super SaveExpenseCoroutine> completion) {
        // 2 is the lambda's arity, matching the scope and completion arguments of Function2.
        super(2, (Continuation) completion);
        this.expense = expense;
        this.helper = helper;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the value passed in is a failed Result, so a failed resume never reaches
        // the DAO.
        ResultKt.throwOnFailure(obj);
        if (this.expense != null) {
            // A positive id means the row already exists
            if (this.expense.id > 0L) {
                AppDatabase database = this.helper.database;
                Intrinsics.checkNotNull(database);
                database.getExpenseDao().update(this.expense);
            } else {
                // An id of 0 or below, such as a new expense with id 0, takes this insert branch.
                AppDatabase database = this.helper.database;
                Intrinsics.checkNotNull(database);
                database.getExpenseDao().insert(this.expense);
            }
        }
        // Unit is returned whether or not anything was written.
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((SaveExpenseCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        SaveExpenseCoroutine saveExpenseCoroutine = new SaveExpenseCoroutine(this.expense, this.helper, (Continuation) completion);
        return (Continuation<Unit>) (Continuation) saveExpenseCoroutine;
    }
}
