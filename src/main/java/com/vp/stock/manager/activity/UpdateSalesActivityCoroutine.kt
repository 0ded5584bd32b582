package com.vp.stock.manager.activity

import android.view.View
import app.jobs.SaveSaleCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

 /**
  * Does the save work with SaveSaleCoroutine on the Default dispatcher, away from the main thread.
  */
 suspend fun UpdateSalesActivity.updateSalesCoroutine(view: View) {
    // Running in the background
    withContext(Dispatchers.Default, SaveSaleCoroutine(this@updateSalesCoroutine))
}
