/*
 * Implements the policy by reading one boolean preference on every call, so a click recorded later
 * applies to the next request without rebuilding the sender. log sends a tracker event with the
 * notification id, type name and whole hours since install.
 */
package pushpolicy

import android.content.SharedPreferences
import androidx.core.os.bundleOf
import app.analytics.AnalyticsTracker
import notification.guard.NotificationRequest
import java.util.concurrent.TimeUnit

/**
 * The guard's default push policy. Every request may show; it asks for the foreground form until the
 * user has opened the app from a push (`today_was_a_push_click`, written by SdkCore.handleLaunchIntent).
 */
class PushSender(
    private val prefs: SharedPreferences,
    private val installTime: Long,
    private val tracker: AnalyticsTracker,
) : NotificationPolicy {

    override fun decide(request: NotificationRequest): Decision {
        // A missing key reads as false, so a fresh install gets the foreground form.
        val clicked = prefs.getBoolean(KEY_PUSH_CLICK, false)
        return Decision(
            allowed = true,
            foreground = !clicked,
            reason = if (clicked) "push clicked" else "no push click yet",
        )
    }

    /** Reports the guard's verdict for [notification] as [event]. */
    fun log(notification: NotificationRequest, event: String, reason: String? = null) {
        val params = bundleOf(
            "id" to notification.notificationId,
            "type" to notification.type.name,
            "install_hours" to TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - installTime),
        )
        if (reason != null) params.putString("reason", reason)
        tracker.logEvent(event, params)
    }

    companion object {
        private const val KEY_PUSH_CLICK = "today_was_a_push_click"
    }
}
