package app.core

import bribeLio.SdkCore

/** The event bus and the feature hub, under the names the action step uses. */
object workScheduler {
    val eventLogger get() = SdkCore.instance.eventBus
    val adComponent get() = SdkCore.instance.workScheduler
}
