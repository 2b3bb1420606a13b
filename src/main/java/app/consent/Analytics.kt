package app.consent

import app.bootstrap.UserStateStore
import bribeLio.SdkCore

object Analytics {

    fun logButton(name: String) {

        SdkCore.instance.eventBus.sendEvent("da_b_$name")
    }

    fun logEvent(name: String) {
        val userStateStore = UserStateStore.instance

        // A missing user store counts as unpaid, so it gets the "da_w_" prefix.
        if (userStateStore?.isPaidUser() == true) {
            logButton(name = name)
        } else {
            logWarning(name = name)
        }
    }

    fun logWarning(name: String) {

        SdkCore.instance.eventBus.sendEvent("da_w_$name")
    }
}
