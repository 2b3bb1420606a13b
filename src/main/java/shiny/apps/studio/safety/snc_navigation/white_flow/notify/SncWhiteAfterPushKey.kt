/*
 * Navigation key that carries one ProcessData and, when asked for its fragment, builds a new
 * StepTwoFragment holding that data. Keys come from FACTORY.create, which wraps the data in the
 * AutoValue-generated subclass, so two keys built from equal data compare equal.
 */
package shiny.apps.studio.safety.snc_navigation.white_flow.notify

import app.ui.base.BaseSncFragment
import com.google.auto.value.AutoValue
import norneNex.StepTwoFragment
import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.SncWhiteStepperWork
import shiny.apps.studio.safety.snc_navigation.SncBaseKey

@AutoValue
abstract class SncWhiteAfterPushKey : SncBaseKey() {
    abstract val processData: SncWhiteStepperWork.ProcessData

    override fun createFragment(): BaseSncFragment {
        val fragment = StepTwoFragment().apply {
            data = processData
        }
        return fragment
    }
    companion object {
        @JvmField
        val FACTORY: WhiteAfterPushKeyFactory = WhiteAfterPushKeyFactory()
    }
    /**
     * The internal constructor keeps code outside the module on the single shared FACTORY
     * instance.
     */
    class WhiteAfterPushKeyFactory internal constructor() {
        fun create(data: SncWhiteStepperWork.ProcessData): SncWhiteAfterPushKey= AutoValue_SncWhiteAfterPushKey(data)
    }
}
