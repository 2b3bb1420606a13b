package shiny.apps.studio.safety.snc_navigation.black_flow.stepper

import app.ui.base.BaseSncFragment
import shiny.apps.studio.safety.snc_fragments.black_flow.stepper.BetweenResultFragment
import shiny.apps.studio.safety.snc_fragments.black_flow.stepper.SncBlackStepperWork
import shiny.apps.studio.safety.snc_navigation.SncBaseKey

abstract class SncAfterResultKey : SncBaseKey() {

    /**
     * Needed on every instance; createFragment hands it to BetweenResultFragment.
     */
    abstract fun getProcessData(): SncBlackStepperWork.ProcessData

    override fun createFragment(): BaseSncFragment {
        val fragment = BetweenResultFragment()
        fragment.setData(getProcessData())
        return fragment
    }

    /**
     * Has no create, unlike most sibling keys, so instances come from elsewhere.
     */
    companion object Factory
}
