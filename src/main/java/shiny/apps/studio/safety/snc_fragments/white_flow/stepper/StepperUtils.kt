/*
 * Helpers shared by the white-flow screens. They build event names from a module key, and hold
 * each module's raw animation resource ids in step order.
 */
package shiny.apps.studio.safety.snc_fragments.white_flow.stepper

import android.os.Bundle
import app.cleaner.ModuleType
import bribeLio.SdkCore
import shiny.apps.studio.safety.R

/** Events of the white flow ("<module>_w_<event>") and the animations of its action steps. */
object StepperUtils {
    fun logEvent(module: ModuleType, event: String, params: Bundle? = null) {
        // For a module whose key is "energy", event "next" is sent as "energy_w_next". params goes
        // through as is and may be null.
        SdkCore.instance.eventBus.sendEvent("${module.key}_w_$event", params)
    }

    /**
     * One animation for each step, three per module, in the same order as the step lists.
     */
    val ENERGY_ANIMATIONS = intArrayOf(R.raw.white_energy_1, R.raw.white_energy_2, R.raw.white_energy_3)
    val ANTIHACK_ANIMATIONS = intArrayOf(R.raw.white_antihack_1, R.raw.white_antihack_2, R.raw.white_antihack_3)
    val WIFI_ANIMATIONS = intArrayOf(R.raw.white_wifi_1, R.raw.white_wifi_2, R.raw.white_wifi_3)
}
