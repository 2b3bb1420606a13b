package shiny.apps.studio.safety.snc_navigation.black_flow.notify

import app.ui.base.BaseSncFragment
import entry.CheckerFragment
import shiny.apps.studio.safety.snc_fragments.black_flow.stepper.SncBlackStepperWork
import shiny.apps.studio.safety.snc_navigation.SncBaseKey

/**
 * Has no create in its Factory, so instances come from elsewhere.
 */
abstract class SncCheckerKey : SncBaseKey() {

    abstract val processData: SncBlackStepperWork.ProcessData

    override fun createFragment(): BaseSncFragment {
        val fragment = CheckerFragment()
        // The same processData is also kept in the key stored under "KEY".
        fragment.setProcessData(processData)
        return fragment
    }

    companion object Factory
}
