/*
 * Navigation key that carries SncBlackStepperWork.ProcessData into a PreStepFragment, built
 * through create() and shown via toFragment.
 */
package shiny.apps.studio.safety.snc_navigation.black_flow.stepper

import app.ui.base.BaseSncFragment
import shiny.apps.studio.safety.snc_fragments.black_flow.stepper.PreStepFragment
import shiny.apps.studio.safety.snc_fragments.black_flow.stepper.SncBlackStepperWork
import shiny.apps.studio.safety.snc_navigation.SncBaseKey

abstract class SncPreStepKey : SncBaseKey() {

    abstract fun data(): SncBlackStepperWork.ProcessData

    override fun createFragment(): BaseSncFragment {
        val fragment = PreStepFragment()
        // Set before toFragment runs, so the fragment holds the data in its field while the key
        // itself arrives in its arguments.
        fragment.data = data()
        return fragment
    }

    companion object Factory {
        fun create(data: SncBlackStepperWork.ProcessData): SncPreStepKey {
            return AutoValue_SncPreStepKey(data)
        }
    }
}
