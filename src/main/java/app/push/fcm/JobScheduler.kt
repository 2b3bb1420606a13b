/*
 * Builds a broadcast PendingIntent for the receiver class, keyed by the request code id, and gives
 * it to AlarmManager as a one-shot alarm.
 */
package app.push.fcm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock

/**
 * One-shot alarms: [scheduleJob] sends a broadcast to [receiver] after [delayMillis]. A job with
 * the same id replaces the earlier one.
 */
object JobScheduler {
    fun scheduleJob(context: Context, receiver: Class<out BroadcastReceiver>, id: Int, delayMillis: Long) {
        // FLAG_UPDATE_CURRENT reuses the PendingIntent of the same id and receiver, and
        // AlarmManager then swaps that intent's alarm; FLAG_IMMUTABLE is required on Android 12
        // and later.
        val intent = PendingIntent.getBroadcast(
            context,
            id,
            Intent(context, receiver),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Elapsed realtime counts from boot, sleep included, so wall-clock changes do not move the
        // alarm, and WAKEUP wakes the device; set() is inexact, so a 60 000 ms delay fires no
        // sooner than a minute later.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delayMillis, intent)
    }
}
