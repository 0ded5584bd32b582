/*
 * Inserts the product when its id is zero or less, otherwise updates it, then creates or fills its
 * stock and profit-loss summary from the opening-stock text. A null product does nothing.
 */
package app.dao

import android.util.Log
import com.vp.stock.manager.database.model.Product
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveProductContinuation( product: Product?,databaseHelper: DatabaseHelper,  openingStock:String ) {
if (product!=null) {

    if (product.id <=0 ){
        val row = databaseHelper.database!!.getProductDao().insert(product)
        // The stock and summary step runs in the Default context.
        withContext(Dispatchers.Default){
            // The insert result is passed on as the product id, and that step does nothing unless
            // it is positive.
            saveDefaultProductStockContinuation(row, databaseHelper,openingStock)
        }

        Log.d("productId", row.toString())

    }else {
        databaseHelper.database!!.getProductDao().update(product)
        withContext(Dispatchers.Default) {
            saveDefaultProductStockContinuation(product.id,databaseHelper,openingStock)
        }
        Log.d("productId",0.toLong().toString())


    }
}}
