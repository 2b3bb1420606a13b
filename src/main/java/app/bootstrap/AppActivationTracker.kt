/*
 * Sends am_activate through SdkCore's event bus once the step count in AppPrefs reaches the
 * FrcConfig limit, with a sent flag in AppPrefs so it goes out once.
 */
package app.bootstrap

import android.app.Activity
import android.content.Context
import bribeLio.SdkCore

/**
 * Counts the steps a paid user finishes; once they reach the remote limit (aamrc) the
 * am_activate event is sent, once per install.
 */
object AppActivationTracker {

    fun onSessionStart(activity: Activity) {
        // Every session start adds one step, then checks the count.
        AppPrefs.incrementTotalStepsDone(activity)
        trackConfigUpdate(activity)
    }

    /** Checks the count again, as a new remote config may have changed the limit. */
    fun trackConfigUpdate(context: Context) {
        // Example: with a limit of 3, counts 1 and 2 return early; at 3 the flag is set and the
        // event sent, and every later call returns at the flag.
        if (AppPrefs.isAmActivateSent(context) || AppPrefs.getTotalStepsDone(context) < FrcConfig.getAmActivateLimit()) return
        AppPrefs.setAmActivateSent(context)
        SdkCore.getInstance().eventBus.sendEvent("am_activate")
    }
}
