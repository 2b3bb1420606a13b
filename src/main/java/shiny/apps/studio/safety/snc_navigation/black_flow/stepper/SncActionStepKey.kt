/*
 * Navigation key for the stepper's action step: it carries SncBlackStepperWork.ProcessData and
 * resolves to BlackFlowStepperFragment.
 */
package shiny.apps.studio.safety.snc_navigation.black_flow.stepper

import app.ui.base.BaseSncFragment
import shiny.apps.studio.safety.snc_fragments.black_flow.stepper.BlackFlowStepperFragment
import shiny.apps.studio.safety.snc_fragments.black_flow.stepper.SncBlackStepperWork
import shiny.apps.studio.safety.snc_navigation.SncBaseKey

abstract class SncActionStepKey : SncBaseKey() {

    abstract fun data(): SncBlackStepperWork.ProcessData

    /**
     * Runs once per toFragment call and creates a new BlackFlowStepperFragment every time, so one
     * key can build several fragments.
     */
    override fun createFragment(): BaseSncFragment {
        val fragment = BlackFlowStepperFragment()
        fragment.data = data()
        return fragment
    }

    companion object Factory {
        /**
         * The data passed here is what data() returns.
         */
        fun create(data: SncBlackStepperWork.ProcessData): SncActionStepKey {
            return AutoValue_SncActionStepKey(data)
        }
    }
}
