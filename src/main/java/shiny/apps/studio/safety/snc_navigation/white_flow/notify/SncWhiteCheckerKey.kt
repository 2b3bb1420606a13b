/*
 * Navigation key that holds one ProcessData and turns it into an EntryFragment on request. The
 * AutoValue-generated subclass, built via FACTORY.create, supplies equals and hashCode over
 * processData.
 */
package shiny.apps.studio.safety.snc_navigation.white_flow.notify

import app.ui.base.BaseSncFragment
import com.google.auto.value.AutoValue
import norneNex.EntryFragment
import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.SncWhiteStepperWork
import shiny.apps.studio.safety.snc_navigation.SncBaseKey

@AutoValue
abstract class SncWhiteCheckerKey : SncBaseKey() {
    /**
     * AutoValue treats this abstract property as the key's only value, so it alone decides whether
     * two keys are equal.
     */
    abstract val processData: SncWhiteStepperWork.ProcessData

    /**
     * Each call yields a new EntryFragment that already holds processData when returned.
     */
    override fun createFragment(): BaseSncFragment {
        val fragment = EntryFragment().apply {
            data = processData
        }
        return fragment
    }
    companion object {
        @JvmField
        val FACTORY: WhiteCheckerKeyFactory = WhiteCheckerKeyFactory()
    }
    class WhiteCheckerKeyFactory internal constructor() {
        fun create(data: SncWhiteStepperWork.ProcessData): SncWhiteCheckerKey = AutoValue_SncWhiteCheckerKey(data)
    }
}
