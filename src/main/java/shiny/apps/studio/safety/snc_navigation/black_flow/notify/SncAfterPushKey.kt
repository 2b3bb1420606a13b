/*
 * Navigation key that carries SncBlackStepperWork.ProcessData to a BlackFlowStep2Fragment.
 */
package shiny.apps.studio.safety.snc_navigation.black_flow.notify

import app.ui.base.BaseSncFragment
import app.ui.entry.BlackFlowStep2Fragment
import shiny.apps.studio.safety.snc_fragments.black_flow.stepper.SncBlackStepperWork
import shiny.apps.studio.safety.snc_navigation.SncBaseKey

abstract class SncAfterPushKey : SncBaseKey() {

    abstract fun data(): SncBlackStepperWork.ProcessData

    override fun createFragment(): BaseSncFragment {
        val fragment = BlackFlowStep2Fragment()
        // The fragment gets the data on its field here, and toFragment then adds the whole key,
        // which holds the same data(), to its arguments.
        fragment.data = data()
        return fragment
    }

    companion object Factory {
        fun create(data: SncBlackStepperWork.ProcessData): SncAfterPushKey {
            return AutoValue_SncAfterPushKey(data)
        }
    }
}
