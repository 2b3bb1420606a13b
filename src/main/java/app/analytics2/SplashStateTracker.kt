/*
 * Records the uptime of the latest splash display; only markSplashShown can change it.
 */
package app.analytics2

import android.os.SystemClock

/** When the splash progress was last shown (uptime ms), 0 before the first time. */
object SplashStateTracker {
    var splashShownAt = 0L
        private set

    fun markSplashShown() {
        splashShownAt = SystemClock.uptimeMillis()
    }
}
