/*
 * Bundles a notification id, a builder, optional extras and a display mode for NotificationGuard.
 */
package notification.guard

import android.os.Bundle
import androidx.core.app.NotificationCompat

data class NotificationRequest(
    val notificationId: Int,
    val builder: NotificationCompat.Builder,
    val bundle: Bundle? = null,
    val type: DisplayMode = DisplayMode.Idle
) {
    /**
     * Labels the instance Default and prints the builder under the notification name.
     */
    override fun toString(): String =
        "Default(notificationId=$notificationId, notification=$builder, bundle=$bundle, type=$type)"
}
