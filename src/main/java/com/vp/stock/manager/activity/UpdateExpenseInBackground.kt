/*
 * Runs UpdateExpensesCoroutine for the given screen on Dispatchers.Default, suspending the caller
 * until it finishes.
 */
package com.vp.stock.manager.activity

import app.jobs.UpdateExpensesCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateExpenseInBackground(activity: EditExpensesActivity) {
    withContext(
        Dispatchers.Default
    ) { UpdateExpensesCoroutine(activity) }
}
