/*
 * Moves the product save onto a background dispatcher, skipping it when no product is set.
 */
package com.vp.stock.manager.activity

import app.jobs.saveProduct
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AddProductActivity.saveProductInBackground() {
    withContext(Dispatchers.Default) {
        product?.let { saveProduct() }
    }
}
