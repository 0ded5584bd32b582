package com.vp.stock.manager.activity

import android.view.View
import app.jobs.saveSale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

 /**
  * Does the save work of UpdateSaleCoroutine.kt on the Default dispatcher, away from the main thread.
  */
 suspend fun UpdateSalesActivity.updateSalesCoroutine(view: View) {
    // Running in the background
    withContext(Dispatchers.Default) { saveSale() }
}
