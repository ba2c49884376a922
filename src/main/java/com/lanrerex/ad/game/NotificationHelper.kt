/*
 * Posts a new notification on a fixed channel for every call. Tapping it opens MainActivity with
 * the given data as extras.
 */
package com.lanrerex.ad.game

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.lanrerex.ad.game.view.main.MainActivity

/**
 * Shows a push message. Tapping it opens MainActivity with the message data and type=notify.
 */
object NotificationHelper {
    private const val CHANNEL_ID = "notice"

    fun show(context: Context, title: String, content: String, data: Map<String, String> = emptyMap()) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26 on. Creating the same id again adds no second channel,
        // so this can run on every call.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT))
        }
        val intent = Intent(context, MainActivity::class.java)
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        // Put after the data, so a data key named "type" is overwritten with "notify".
        intent.putExtra("type", "notify")
        // With CLEAR_TOP and SINGLE_TOP, a MainActivity already on top receives the intent through
        // onNewIntent instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // toInt keeps the low 32 bits of the clock. The value is used as both request code and
        // notification id, so each call gets its own PendingIntent and does not replace an earlier
        // notification, unless two calls fall in the same millisecond.
        val id = System.currentTimeMillis().toInt()
        // FLAG_IMMUTABLE is required from API 31 on.
        val pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(title)
            .setContentText(content)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        manager.notify(id, notification)
    }
}
