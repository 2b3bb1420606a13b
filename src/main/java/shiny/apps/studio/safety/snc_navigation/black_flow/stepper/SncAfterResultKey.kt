/*
 * Navigation key that carries SncBlackStepperWork.ProcessData into a BetweenResultFragment.
 */
package shiny.apps.studio.safety.snc_navigation.black_flow.stepper

import app.ui.base.BaseSncFragment
import shiny.apps.studio.safety.snc_fragments.black_flow.stepper.BetweenResultFragment
import shiny.apps.studio.safety.snc_fragments.black_flow.stepper.SncBlackStepperWork
import shiny.apps.studio.safety.snc_navigation.SncBaseKey

abstract class SncAfterResultKey : SncBaseKey() {

    abstract fun data(): SncBlackStepperWork.ProcessData

    /**
     * Each call makes a new BetweenResultFragment and fills its data field before toFragment adds
     * the key to its arguments.
     */
    override fun createFragment(): BaseSncFragment {
        val fragment = BetweenResultFragment()
        fragment.data = data()
        return fragment
    }

    /**
     * The result step's Next opens this key before the next action step.
     */
    companion object Factory {
        /**
         * Wraps the given data in an AutoValue_SncAfterResultKey instance.
         */
        fun create(data: SncBlackStepperWork.ProcessData): SncAfterResultKey = AutoValue_SncAfterResultKey(data)
    }
}
