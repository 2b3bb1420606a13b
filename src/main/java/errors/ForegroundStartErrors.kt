/*
 * The version test runs first, so the API 31 exception class is only checked on Android 12 and
 * later.
 */
package errors

import android.app.ForegroundServiceStartNotAllowedException
import android.os.Build

object ForegroundStartErrors {
    /** True for the Android 12+ refusal to start a foreground service from the background. */
    fun isStartNotAllowed(e: Exception): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && e is ForegroundServiceStartNotAllowedException
}
