/*
 * Navigation key that opens the white-flow result stepper. Its createFragment builds a new
 * WhiteFlowStepperFragment each time and hands it processData before returning it. Keys come from
 * FACTORY.create, which wraps the data in the AutoValue-generated subclass that defines equality
 * over it.
 */
package shiny.apps.studio.safety.snc_navigation.white_flow.stepper

import app.ui.base.BaseSncFragment
import com.google.auto.value.AutoValue
import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.SncWhiteStepperWork
import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.WhiteFlowStepperFragment
import shiny.apps.studio.safety.snc_navigation.SncBaseKey

@AutoValue
abstract class SncWhiteResultStepperKey : SncBaseKey() {
    abstract val processData: SncWhiteStepperWork.ProcessData

    override fun createFragment(): BaseSncFragment {
        val fragment = WhiteFlowStepperFragment().apply {
            data = processData
        }
        return fragment
    }
    companion object {
        @JvmField
        val FACTORY: WhiteResultStepperKeyFactory = WhiteResultStepperKeyFactory()
    }
    /**
     * The factory's internal constructor leaves FACTORY as the single instance that code outside
     * the module can use to create keys.
     */
    class WhiteResultStepperKeyFactory  internal constructor(){
        fun create(data: SncWhiteStepperWork.ProcessData):SncWhiteResultStepperKey= AutoValue_SncWhiteResultStepperKey(data)
    }
}
