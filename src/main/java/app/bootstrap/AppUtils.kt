/*
 * Logs an analytics event and then opens a system screen for a package; buildPushBundle copies a
 * push intent's extras into a new Bundle, empty when the intent has none, and adds the type.
 */
package app.bootstrap

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsTracker

object AppUtils {
    /** The push intent's extras for analytics, with the push kind under "type". */
    fun buildPushBundle(intent: Intent, type: String): Bundle =
        Bundle(intent.extras ?: Bundle()).apply { putString("type", type) }

    /** Asks the system to uninstall [packageName]. */
    fun uninstallApp(fragment: Fragment, packageName: String, analytics: AnalyticsTracker) {
        // The event is sent before startActivity, so it is logged even if no activity handles the
        // intent.
        analytics.sendEvent("app_uninstall")
        // The "package:" URI names the app that ACTION_DELETE should remove.
        fragment.startActivity(Intent(Intent.ACTION_DELETE, Uri.parse("package:$packageName")))
    }

    /** Opens the system's details screen of [packageName]. */
    fun openAppSettings(fragment: Fragment, packageName: String, analytics: AnalyticsTracker) {
        analytics.sendEvent("app_settings")
        // The same "package:" URI selects whose details screen opens.
        fragment.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName")))
    }
}
