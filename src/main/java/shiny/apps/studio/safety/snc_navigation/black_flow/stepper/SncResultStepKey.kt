/*
 * Navigation key for the stepper's result step, carrying SncBlackStepperWork.ProcessData to a
 * BlackStepperFragment.
 */
package shiny.apps.studio.safety.snc_navigation.black_flow.stepper

import app.ui.base.BaseSncFragment
import shiny.apps.studio.safety.snc_fragments.black_flow.stepper.BlackStepperFragment
import shiny.apps.studio.safety.snc_fragments.black_flow.stepper.SncBlackStepperWork
import shiny.apps.studio.safety.snc_navigation.SncBaseKey

abstract class SncResultStepKey : SncBaseKey() {

    abstract fun data(): SncBlackStepperWork.ProcessData

    /**
     * Each toFragment call creates a new BlackStepperFragment, assigns data() to its data field,
     * and then has this key added under "KEY" in its arguments.
     */
    override fun createFragment(): BaseSncFragment {
        val fragment = BlackStepperFragment()
        fragment.data = data()
        return fragment
    }

    companion object Factory {
        /**
         * The data passed here is what data() returns.
         */
        fun create(data: SncBlackStepperWork.ProcessData): SncResultStepKey {
            return AutoValue_SncResultStepKey(data)
        }
    }
}
