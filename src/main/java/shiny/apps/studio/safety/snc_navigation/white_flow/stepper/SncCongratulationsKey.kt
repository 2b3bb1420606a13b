/*
 * Navigation key that pairs one ProcessData with a CongratulationsFragment that receives it. Keys
 * are the AutoValue-generated subclass made by FACTORY.create, so two keys built from equal data
 * are equal and hash alike.
 */
package shiny.apps.studio.safety.snc_navigation.white_flow.stepper

import app.ui.base.BaseSncFragment
import com.google.auto.value.AutoValue
import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.CongratulationsFragment
import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.SncWhiteStepperWork
import shiny.apps.studio.safety.snc_navigation.SncBaseKey

@AutoValue
abstract class SncCongratulationsKey : SncBaseKey() {
    abstract val processData: SncWhiteStepperWork.ProcessData
    /**
     * Each call creates a new CongratulationsFragment and gives it processData before returning it.
     */
    override fun createFragment(): BaseSncFragment {
        return CongratulationsFragment().apply {
            data = processData
        }
    }

    companion object {
        @JvmField
        val FACTORY: CongratulationsKeyFactory = CongratulationsKeyFactory()
    }
    class CongratulationsKeyFactory internal constructor() {
        fun create(data: SncWhiteStepperWork.ProcessData):SncCongratulationsKey= AutoValue_SncCongratulationsKey(data)
    }
}
