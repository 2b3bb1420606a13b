/*
 * Each construction registers application-wide callbacks that write the resumed activity into a
 * static field and clear it on pause. Any code can then read the foreground activity through
 * `LifecycleTracker.current` without holding a tracker.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context

/**
 * Tracks the activity in front: [current] is the last resumed activity until it pauses.
 */
class LifecycleTracker(context: Context) {
    init {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(object : ActivityCallbacks() {
            override fun onActivityResumed(activity: Activity) {
                current = activity
            }

            override fun onActivityPaused(activity: Activity) {
                // The identity check stops a late pause of an older activity from clearing a newer
                // one, e.g. A pausing after B has already resumed.
                if (current === activity) current = null
            }
        })
    }

    companion object {
        @JvmStatic
        var current: Context? = null
            private set
    }
}
