/*
 * Navigation key that opens EntryFragment with the stepper's SncBlackStepperWork.ProcessData.
 */
package shiny.apps.studio.safety.snc_navigation.black_flow.notify

import app.ui.base.BaseSncFragment
import entry.EntryFragment
import shiny.apps.studio.safety.snc_fragments.black_flow.stepper.SncBlackStepperWork
import shiny.apps.studio.safety.snc_navigation.SncBaseKey

/**
 * The black entry of a module (the twin of SncWhiteCheckerKey).
 */
abstract class SncCheckerKey : SncBaseKey() {

    abstract fun data(): SncBlackStepperWork.ProcessData

    override fun createFragment(): BaseSncFragment {
        val fragment = EntryFragment()
        // Data is set directly on the fragment here; SncBaseKey.toFragment then also puts this
        // key, which returns the same data(), into the fragment's arguments.
        fragment.data = data()
        return fragment
    }

    companion object Factory {
        fun create(data: SncBlackStepperWork.ProcessData): SncCheckerKey = AutoValue_SncCheckerKey(data)
    }
}
