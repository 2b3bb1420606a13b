/*
 * Posts notifications through NotificationManagerCompat, either at once or through an optional
 * guard. sendNotification first logs the request's bundle to analytics. It then either calls
 * showNotification directly or hands the guard a callback that calls it, together with the
 * full-screen PendingIntent. showNotification checks that notifications are enabled and that the
 * runtime permission is granted before posting, and logs an analytics event when the permission is
 * missing. Cancelling and channel creation pass straight to the same manager.
 */
package notifications

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.os.Bundle

import androidx.core.app.NotificationManagerCompat

import app.analytics.AnalyticsTracker
import notification.guard.NotificationGuard
import notification.guard.NotificationRequest

class NotificationDispatcher(
    context: Context,
    private val analytics: AnalyticsTracker,
    private val guard: NotificationGuard?
) {
    private val appContext = context
    private val notificationManager = NotificationManagerCompat.from(context)

    fun sendNotification(
        notification: NotificationRequest,
        pendingIntent: PendingIntent? = null,
    ) {
        // Logged only when the request carries a bundle, and before the guard decides anything, so
        // the event is recorded even if nothing is shown later.
        notification.bundle?.let {
            analytics.logEvent("push_intent",
                it
            )
        }

        if (guard == null) {
            showNotification(notification)
        } else {
            // Display is handed over as a callback, so whether and when showNotification runs
            // depends on the guard's code.
            guard.guardNotification(
                notification = notification,
                action = { showNotification(notification) },
                fullScreenIntent = pendingIntent
            )
        }
    }

    /**
     * The permission is checked through NotifyHelper below, which the lint check does not follow.
     */
    @SuppressLint("MissingPermission")
    private fun showNotification(notification: NotificationRequest) {
        // Returns silently when notifications are disabled for the app; no analytics event is
        // logged here, unlike the permission branch.
        if (!notificationManager.areNotificationsEnabled()) return
        if (NotifyHelper.hasNotificationPermission(appContext)) {
            // Posting again with the same notificationId replaces the shown notification, and
            // cancelNotification with that id removes it.
            notificationManager.notify(notification.notificationId, notification.builder.notification)
        } else {
            analytics.logEvent("ntf_pm_was_denied_we_cant_show", Bundle().apply {
                putInt("id", notification.notificationId)
            })
        }
    }


    fun cancelNotification(id: Int) {
        notificationManager.cancel(id)
    }

    fun cancelAllNotifications() {
        notificationManager.cancelAll()
    }

    fun createNotificationChannel(channel: NotificationChannel) {
        notificationManager.createNotificationChannel(channel)
    }
}
