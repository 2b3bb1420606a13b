/*
 * Decides when to start or stop the foreground service that shows the widget notification. It
 * reads a stored enabled flag, the notification permission and whether the notification is already
 * shown. The boot and FCM entry points both funnel into launchWidget, which runs its checks in
 * order and starts the service inside notificationGuard.whenWidgetAllowed. Each outcome, including
 * a skip or a failure, is recorded as an analytics event.
 */
package com.lanbelix.sdk.foreground

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.os.bundleOf
import com.google.firebase.crashlytics.FirebaseCrashlytics
import errors.ForegroundStartErrors
import notification.guard.NotificationGuard
import notifications.NotifyHelper
import referrer.AnalyticsTracker

class ForegroundDispatcher(
    private val context: Context,
    private val analytics: AnalyticsTracker,
    private val notificationGuard: NotificationGuard
) {
    /**
     * Shared by isWidgetEnabled and setWidgetEnabled through the "widget_start" key.
     */
    private val prefs = context.getSharedPreferences("widget_prefs", Context.MODE_PRIVATE)


    // Reports the state the widget was in when a start was requested from a notification
    private fun sendStartFromNotification() {
        // A key is added only when its condition holds, so an enabled widget with permission
        // granted and no notification shown sends an empty map.
        val params = mutableMapOf<String, String>()
        if (!isWidgetEnabled()) {
            params["widget_disabled"] = "yes"
        }
        if (!NotifyHelper.hasNotificationPermission(context)) {
            params["permission_disabled"] = "yes"
        }
        if (ForegroundService.isNotificationShown(context)) {
            params["already_started"] = "yes"
        }
        analytics.sendEvent("start_widget_from_notification", params)
    }


    fun isWidgetEnabled(): Boolean {
        // Defaults to true, so the widget counts as enabled until setWidgetEnabled stores false.
        return prefs.getBoolean("widget_start", true)
    }


    fun startFromBootReceiver() {
        if (isWidgetEnabled()) {
            launchWidget {
                analytics.sendEvent("start_widget_from_boot_receiver")
            }
        }
    }


    fun stopWidget() {
        if (ForegroundService.isNotificationShown(context)) {
            val serviceIntent = Intent(context, ForegroundService::class.java)
            context.stopService(serviceIntent)
        }
    }


    fun startWidgetFromFcm() {
        if (isWidgetEnabled()) {
            launchWidget {
                sendStartFromNotification()
            }
        } else {
            analytics.sendEvent("fcm_start_widget_disabled")
        }
    }


    fun launchWidget(onStarted: (() -> Unit)? = null) {
        // The runtime notification permission exists only from API 33, so older versions skip this
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!NotifyHelper.hasNotificationPermission(context)) {
                analytics.sendEvent("fcm_notif_not_perm")
                return
            }
        }
        // Keeps a second start from happening while the notification is already shown.
        if (ForegroundService.isNotificationShown(context)) {
            analytics.sendEvent("fcm_widget_is_launched")
            return
        }
        notificationGuard.whenWidgetAllowed {
            try {
                val intent = Intent(context, ForegroundService::class.java)
                ContextCompat.startForegroundService(context, intent)
                // The callback runs only after startForegroundService returns without throwing.
                onStarted?.invoke()
            } catch (e: Exception) {
                analytics.logEvent("fcm_start_widget_exept", bundleOf("message" to e.message, "exception" to e.javaClass.simpleName))
                // From API 31, exceptions matched by isStartNotAllowed become an analytics event
                // instead of a Crashlytics report, while older versions report every exception.
                val shouldLogToCrashlytics = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    !ForegroundStartErrors.isStartNotAllowed(e)
                } else true
                if (shouldLogToCrashlytics) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                } else {
                    analytics.sendEvent("service_execution_exception_1")
                }
            }
        }
    }


    fun setWidgetEnabled(enabled: Boolean) {
        // The KTX edit applies the change asynchronously by default.
        prefs.edit {
            putBoolean("widget_start", enabled)
        }
    }

}
