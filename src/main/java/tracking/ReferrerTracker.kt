/*
 * Forwards a named event to the SDK core's event bus, passing its optional bundle through
 * unchanged.
 */
package tracking

import android.os.Bundle
import bribeLio.SdkCore

/**
 * Logs a step of the main screen's session: the event goes to the event bus with the session
 * bundle (or alone when there is none).
 */
object ReferrerTracker {
    fun log(event: String, sessionBundle: Bundle?) {
        SdkCore.getInstance().eventBus.sendEvent(event, sessionBundle)
    }
}
