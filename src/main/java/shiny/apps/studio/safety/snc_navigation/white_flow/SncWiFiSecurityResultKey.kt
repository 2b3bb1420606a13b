/*
 * Navigation key holding a SncWhiteStepperWork.ProcessData, which it hands to a new
 * WifiSecurityStepFragment whenever the screen is built; Factory.create wraps the data in the
 * AutoValue subclass.
 */
package shiny.apps.studio.safety.snc_navigation.white_flow

import app.ui.base.BaseSncFragment
import com.google.auto.value.AutoValue
import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.SncWhiteStepperWork
import shiny.apps.studio.safety.snc_navigation.SncBaseKey
import app.wifi.scan.WifiSecurityStepFragment

@AutoValue
abstract class SncWiFiSecurityResultKey : SncBaseKey() {
    abstract val data: SncWhiteStepperWork.ProcessData

    override fun createFragment(): BaseSncFragment {
        // The data is assigned before return, so the fragment never reaches the caller without it.
        return WifiSecurityStepFragment().also {
            it.data = data
        }
    }

    companion object Factory {
        fun create(data: SncWhiteStepperWork.ProcessData): SncWiFiSecurityResultKey {
            return AutoValue_SncWiFiSecurityResultKey(data)
        }
    }
}
