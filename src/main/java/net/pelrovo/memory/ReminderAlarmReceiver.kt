/*
 * On each reminder broadcast, posts a notification with a randomly chosen reminder text that opens
 * `AndroidLauncher` when tapped. On Android O and later, it first registers the notification
 * channel the notification needs.
 */
package net.pelrovo.memory

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import net.pelrovo.memory.animals.R

class ReminderAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Log.d("Reminder", "Reminder to play Memory game")
        showNotification(context)
    }

    private fun showNotification(context: Context) {
        val pendingIntent: PendingIntent
        // `FLAG_IMMUTABLE` exists only from API 23, which is why this branch checks for M.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(
                context,
                0,
                Intent(context, AndroidLauncher::class.java),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else {
            pendingIntent = PendingIntent.getActivity(
                context, 0,
                Intent(context, AndroidLauncher::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }


        val reminderTexts = context.getResources().getStringArray(R.array.reminder_texts)
        // `Math.random() * 8` truncates to an index from 0 to 7. The array therefore needs at
        // least eight entries, and any entries past the eighth are never chosen.
        val reminderText = reminderTexts[(Math.random() * 8).toInt()]

        val builder = Notification.Builder(context)
            .setSmallIcon(R.drawable.ic_stat_notification_icon)
            .setContentTitle(context.getString(R.string.reminder_title))
            .setContentText(reminderText)
            .setDefaults(21)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)

        // On O and later, a notification without a registered channel is not shown. Creating the
        // channel again with the same id does not add a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(context)
            builder.setChannelId(REMINDER_CHANNEL_ID)
        }


        val notification = builder.build()


        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Because the id is fixed, each new reminder replaces one that is still showing instead of
        // adding another.
        val NOTIFICATION_ID = 111111
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    /**
     * The builder and the channel registration must use the same id for the notification to land
     * in this channel.
     */
    private val REMINDER_CHANNEL_ID = "MEMORY-REMINDER-CHANNEL"
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(context: Context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val name: CharSequence = context.getString(R.string.reminder_channel_name)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(REMINDER_CHANNEL_ID, name, importance)
            channel.enableVibration(true)
            channel.enableLights(true)

            // Register the channel with the system.
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }
}
