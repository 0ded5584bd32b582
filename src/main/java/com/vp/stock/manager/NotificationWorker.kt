/*
 * Reads the limit from shared preferences and asks the stock DAO for matching rows. Only when that
 * list is non-empty does it register the channel, wrap a MainActivity intent in a PendingIntent
 * and post one notification under a fixed id. Every run that reaches the end returns success.
 */
package com.vp.stock.manager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.vp.stock.manager.database.AppDatabase

/**
 * The periodic "VPStock" work that MainActivity schedules: counts the products whose stock is at
 * or below the low-stock limit (Settings, default 5) and, when there are any, posts a notification
 * that opens the low-stock list (MainActivity with "come_from" 2, see ActivityExtras).
 */
class NotificationWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val limit = applicationContext.getSharedPreferences("vpnews24", Context.MODE_PRIVATE).getInt("low_stock_limit", 5)
        val lowStock = AppDatabase.getInstance(applicationContext).getStockDao().findByUnitAtMost(limit.toString())
        if (lowStock.isNotEmpty()) {
            val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Notification channels exist only from API 26 (O). Creating a channel whose id
            // already exists does not add a second one, so this can run every time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Low stock", NotificationManager.IMPORTANCE_DEFAULT))
            }
            val intent = Intent(applicationContext, MainActivity::class.java).putExtra("come_from", 2)
            // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent across runs,
            // refreshing its extras.
            val pendingIntent = PendingIntent.getActivity(applicationContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val notification = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
                .setSmallIcon(R.drawable.app_logo)
                .setContentTitle("Low stock")
                .setContentText("${lowStock.size} products at or below $limit in stock")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build()
            // Because the id is fixed, each run replaces the previous notification instead of
            // adding another.
            manager.notify(NOTIFICATION_ID, notification)
        }
        return Result.success()
    }

    companion object {
        const val CHANNEL_ID = "VPStock"
        const val NOTIFICATION_ID = 1
    }
}
