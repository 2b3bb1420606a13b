/*
 * Runs as a WorkManager job: doWork reads the push fields from inputData and builds a launcher
 * intent that carries them as extras. It wraps that intent in a PendingIntent and posts a
 * NotificationCompat notice through SdkCore's unguarded dispatcher. Every path returns success, so
 * WorkManager never retries a push.
 */
package com.lanbelix.sdk.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import bribeLio.EventType
import bribeLio.SdkCore
import com.lanbelix.sdk.R
import notification.guard.NotificationRequest
import notifications.NotifyHelper

/**
 * Posts a server push from the data MyFirebaseMessagingService put in: title, body, the tap's url
 * and action, and the background colour as the notice's accent.
 */
class FcmWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {
        // Missing strings become "", so the check below treats absent and empty fields alike.
        val title = inputData.getString("title").orEmpty()
        val body = inputData.getString("body").orEmpty()
        // A message with neither title nor body has nothing to show.
        if (title.isEmpty() && body.isEmpty()) return Result.success()
        val intent = NotifyHelper.createLauncherIntent(applicationContext).apply {
            putExtra("fromNotification", true)
            putExtra("DEVICE_EVENT", EventType.SERVER.name)
            // uuid is always put, as "" when missing.
            putExtra("uuid", inputData.getString("uuid").orEmpty())
            // The optional fields are added only when present and non-empty, so the launched
            // screen can test for the extras themselves.
            inputData.getString("action")?.takeIf { it.isNotEmpty() }?.let { putExtra("notification_action", it) }
            inputData.getString("url")?.takeIf { it.isNotEmpty() }?.let { putExtra("url", it) }
        }
        // Every server push uses the same request code SERVER_ID.
        val pendingIntent = PendingIntent.getActivity(applicationContext, SERVER_ID, intent, NotifyHelper.immutablePendingFlags)
        // The channel id must match the channel created below, so both use the same string.
        val builder = NotificationCompat.Builder(applicationContext, "10213")
            .setSmallIcon(R.drawable.ic_notification_small)
            .setContentTitle(title)
            .setContentText(body)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
        // An unparseable colour string makes parseColor throw IllegalArgumentException, which
        // runCatching swallows, so the notice goes out without an accent: #FF0000 sets one and abc
        // is skipped.
        inputData.getString("bgColorFrom")?.let { runCatching { builder.setColor(Color.parseColor(it)) } }
        val dispatcher = SdkCore.instance.unguardedNotificationDispatcher
        // Channels exist only from API 26; on older versions NotificationCompat ignores the
        // builder's channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dispatcher.createNotificationChannel(NotificationChannel("10213", "noti_push_channel", NotificationManager.IMPORTANCE_HIGH))
        }
        // The same id SERVER_ID is passed for every server notice.
        dispatcher.sendNotification(NotificationRequest(SERVER_ID, builder))
        return Result.success()
    }

    private companion object {
        const val SERVER_ID = 406
    }
}
