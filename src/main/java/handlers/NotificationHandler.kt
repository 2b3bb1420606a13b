/*
 * An AnalyticsLogger that turns each call into a line of text and hands it to post. Nothing is
 * shown unless DebugFlags.debugMode is on. Events read as the name plus the Bundle's text, and
 * properties as name=value.
 */
package handlers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.analytics.AnalyticsLogger
import scanner.DebugFlags

/**
 * Event sink for testers: while debug mode is on, each event is posted as a notification on its
 * own channel (with the user id, so a report names the install).
 */
class NotificationHandler(
    private val context: Context,
    private val channelId: String,
    private val userId: String
) : AnalyticsLogger {
    private var posted = 0

    private fun post(text: String) {
        if (!DebugFlags.debugMode) return
        val manager = context.getSystemService(NotificationManager::class.java)
        // Created on every post. Recreating a channel with an existing id does not reset it, and
        // the channel's visible name is the id itself.
        manager.createNotificationChannel(NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW))
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(android.R.drawable.stat_notify_more)
            .setContentTitle(userId)
            .setContentText(text)
            .build()
        try {
            // Each handler counts from 0 under the channelId tag, so every event gets a new id and
            // stacks instead of replacing the last one.
            NotificationManagerCompat.from(context).notify(channelId, posted++, notification)
        } catch (e: SecurityException) {
            // Without the notification permission the event is only logged elsewhere.
        }
    }

    override fun logEvent(name: String, params: Bundle) = post("$name $params")
    override fun sendEvent(name: String) = post(name)
    override fun setUserProperty(name: String, value: String) = post("$name=$value")
    override fun setUserBooleanProperty(name: String, value: Boolean) = post("$name=$value")
}
