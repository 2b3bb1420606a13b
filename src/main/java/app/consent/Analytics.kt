/*
 * Sends named events to the SDK event bus, prefixing each name by user tier: paid users get da_b_,
 * all others get da_w_.
 */
package app.consent

import app.bootstrap.UserStateStore
import bribeLio.SdkCore

object Analytics {

    fun logBlackEvent(name: String) {

        SdkCore.instance.eventBus.sendEvent("da_b_$name")
    }

    fun logEvent(name: String) {
        val userStateStore = UserStateStore.instance

        // A missing user state counts as not paid, so it falls through to the da_w_ prefix.
        if (userStateStore?.isPaidUser() == true) {
            logBlackEvent(name = name)
        } else {
            logWhiteEvent(name = name)
        }
    }

    fun logWhiteEvent(name: String) {

        SdkCore.instance.eventBus.sendEvent("da_w_$name")
    }
}
