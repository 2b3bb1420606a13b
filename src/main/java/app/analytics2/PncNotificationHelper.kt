/*
 * Keeps a running click count in the private "pnc_push" preferences.
 */
package app.analytics2

import android.app.Activity
import android.content.Context

/** Counts the taps on PNC pushes that opened the main screen. */
object PncNotificationHelper {
    fun onPushClick(activity: Activity) {
        val prefs = activity.getSharedPreferences("pnc_push", Context.MODE_PRIVATE)
        // The count starts from 0 when none is stored; apply() writes asynchronously.
        prefs.edit().putInt("clicks", prefs.getInt("clicks", 0) + 1).apply()
    }
}
