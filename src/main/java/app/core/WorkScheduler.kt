/*
 * Getters that read SdkCore.instance on every access, so they follow its current state.
 */
package app.core

import bribeLio.SdkCore

/** The event bus and the feature hub, under the names the action step uses. */
object workScheduler {
    val eventLogger get() = SdkCore.instance.eventBus
    val featureHub get() = SdkCore.instance.workScheduler
}
