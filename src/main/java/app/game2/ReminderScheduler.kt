/*
 * Arms a repeating, inexact alarm that fires once a day near 18:30 local time and broadcasts to
 * `ReminderAlarmReceiver`.
 */
package app.game2

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import net.pelrovo.memory.ReminderAlarmReceiver
import java.util.Calendar

class ReminderScheduler(private val context: Context) {
    fun scheduleDailyReminder() {
        val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, ReminderAlarmReceiver::class.java)
        val pendingIntent: PendingIntent
        // Android 12 and later require an explicit mutability flag. The fixed request code 0 and
        // the same intent mean that repeated calls reuse one `PendingIntent`, so each new alarm
        // replaces the previous one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }


        // The next 18:30:00 local time: today's, or tomorrow's once today's has passed.
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 18
        calendar[Calendar.MINUTE] = 30
        calendar[Calendar.SECOND] = 0
        // For example, a call at 19:00 finds today's 18:30 already past, so the first alarm is set
        // for 18:30 tomorrow.
        if (calendar.timeInMillis <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        // `RTC` does not wake a sleeping device, and inexact delivery lets the system shift the
        // time.
        alarmMgr.setInexactRepeating(
            AlarmManager.RTC,
            calendar.timeInMillis,
            AlarmManager.INTERVAL_DAY,
            pendingIntent
        )

        Log.d("Reminder", "setReminder() " + calendar.time)
    }
}
