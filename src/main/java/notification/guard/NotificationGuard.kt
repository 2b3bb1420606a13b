/*
 * Decides whether a notification is shown, based on a stored user allowance, the app's foreground
 * state, a push policy decision, the POST_NOTIFICATIONS permission and a paid-traffic check. The
 * allowance flags are read from SharedPreferences at construction and set by allowNotifications
 * and allowWidget. Lifecycle callbacks registered in init keep a count of started activities, and
 * that count drives the foreground flag. guardNotification runs its checks in a fixed order, logs
 * rejections at the permission and display-mode steps through PushSender, and invokes the caller's
 * action only when every check passes.
 */
package notification.guard

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsTracker
import app.install.InstallTimeStore
import lifecycle.ActivityCallbacks
import logging.AppLogger
import pushpolicy.NotificationPolicy
import pushpolicy.PushSender

/**
 * Decides whether a notification may be shown, based on the stored allowances,
 * the app's foreground state and the push policy.
 */
class NotificationGuard(
    application: Application,
    analytics: AnalyticsTracker,
    private val isPaidTraffic: () -> Boolean,
) {

    /**
     * In-memory copy of the stored allowance, so each guard call avoids reading the preferences.
     */
    private var notificationAllowed = false
    private var widgetAllowed = false
    private var policy: NotificationPolicy? = null
    /**
     * Set true on start or resume and false once every started activity has stopped; a pause
     * leaves it unchanged.
     */
    private var inForeground = false
    /**
     * Number of activities started but not yet stopped.
     */
    private var startedActivities = 0
    /**
     * Holds both allowance flags under the companion keys, so the flags persist across process
     * restarts.
     */
    private val prefs = application.getSharedPreferences("guard_prefs", Context.MODE_PRIVATE)
    /**
     * Shares the same preferences; it supplies the fallback decision and logs guard outcomes.
     */
    private val pushSender = PushSender(
        prefs,
        InstallTimeStore.getInstallTime(application),
        analytics
    )
    private var context: Context = application.applicationContext

    init {
        // Runs before the callbacks are registered, so the flags hold the stored values from the
        // start.
        loadAllowances()
        application.registerActivityLifecycleCallbacks(object :
            ActivityCallbacks() {
            override fun onActivityStarted(activity: Activity) {
                super.onActivityStarted(activity)
                AppLogger.log("Activity is started: $activity")
                startedActivities++
                inForeground = true
            }

            override fun onActivityResumed(activity: Activity) {
                super.onActivityResumed(activity)
                AppLogger.log("Activity is resumed: $activity")
                inForeground = true
            }

            // Example: A starts (count 1), then B starts (count 2); stopping A leaves 1 and keeps
            // the foreground flag true, and stopping B reaches 0 and clears it.
            override fun onActivityStopped(activity: Activity) {
                AppLogger.log("Activity is stopped: $activity")
                // The old activity stops only after the next one has started.
                inForeground = --startedActivities > 0
                super.onActivityStopped(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                AppLogger.log("Activity is paused: $activity")
                super.onActivityPaused(activity)
            }

        })
    }

    /**
     * Compares the runtime permission result with PERMISSION_GRANTED through ContextCompat.
     */
    private fun Context.hasNotificationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    }


    private fun loadAllowances() {
        notificationAllowed = prefs.getBoolean(KEY_NTF_ALLOW, false)
        widgetAllowed = prefs.getBoolean(KEY_WFG_ALLOW, false)
    }

    /**
     * apply writes in the background, and the field is set at once so later checks see the change
     * without reloading.
     */
    fun allowWidget() {
        prefs.edit().putBoolean(KEY_WFG_ALLOW, true).apply()
        widgetAllowed = true
    }

    fun allowNotifications() {
        prefs.edit().putBoolean(KEY_NTF_ALLOW, true).apply()
        notificationAllowed = true
    }

    /**
     * Runs the action synchronously when the widget is allowed; otherwise the action is dropped.
     */
    fun whenWidgetAllowed(action: () -> Unit) {
        if (widgetAllowed) action.invoke()
    }

    /**
     * Each failed check returns without running the action, and the order matters because the
     * builder is changed before the later checks run.
     */
    fun guardNotification(
        notification: NotificationRequest,
        action: () -> Unit,
        fullScreenIntent: PendingIntent?,
    ) {

        if (!notificationAllowed) {
            AppLogger.tag("NotificationGuard")
                .log("Notifications are disabled")
            return
        }

        if (inForeground) {
            AppLogger.tag("NotificationGuard")
                .log("The app in a foreground")
            return
        }


        // A policy, when set, takes precedence; otherwise PushSender makes the decision.
        val decision =
            policy?.decide(notification) ?: pushSender.decide(notification)
        AppLogger.tag("NotificationGuard").log("allowance $decision")
        // A disallowed decision returns without a PushSender log entry.
        if (!decision.isAllowed()) {
            return
        }

        val notificationId = notification.notificationId

        // The full-screen intent is attached when the decision requires foreground and traffic is
        // paid, or for id 411 whatever the decision. It is attached before the permission and mode
        // checks, so a rejected request keeps the modified builder.
        if ((decision.requiresForeground() && isPaidTraffic.invoke()) || notificationId == 411) {
            notification.builder.setFullScreenIntent(fullScreenIntent, true)
        }

        if (!context.hasNotificationPermission()) {
            pushSender.log(
                notification = notification,
                event = "push_guard_no",
                reason = "nts permission not granted"
            )
            return
        }
        AppLogger.tag("NotificationGuard")
            .log("notification ${notification.builder.build()}")

        // A request that sets no type is Idle, so on unpaid traffic the next check rejects it.
        var displayMode = notification.type

        // Unpaid traffic with Idle is rejected, unpaid traffic with AlwaysDisplayable passes, and
        // paid traffic passes in either mode.
        if (!isPaidTraffic.invoke() && displayMode != DisplayMode.AlwaysDisplayable) {
            pushSender.log(
                notification = notification,
                event = "push_guard_no",
                reason = "WF and not AlwaysDisplayable"
            )
            return
        }

        // The success event is logged before the action runs.
        pushSender.log(notification = notification, event = "push_guard_yes")
        action.invoke()
    }

    companion object {
        private const val KEY_NTF_ALLOW = "notification_allowance"
        private const val KEY_WFG_ALLOW = "widget_allowance"
    }
}
