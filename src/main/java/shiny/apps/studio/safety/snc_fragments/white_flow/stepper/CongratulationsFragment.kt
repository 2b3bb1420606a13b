/*
 * Closing screen of a module's stepper flow. It reads the ProcessData it was given, logs a
 * congratulations event for that module and shows a module-specific message. The finish button
 * logs again and asks the main activity to refresh its navigation.
 */
package shiny.apps.studio.safety.snc_fragments.white_flow.stepper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bootstrap.fragmentProperty
import app.cleaner.ModuleType
import app.layout.binding.CongratulationsBinding
import app.ui.base.BaseSncFragment
import app.ui.base.ToolbarConfig
import shiny.apps.studio.safety.R

/** The end of a module's white flow: what was done, and a way home. */
class CongratulationsFragment : BaseSncFragment() {
    /**
     * Read in onViewCreated and again in the click listener, so it must be set before the view is
     * created.
     */
    var data: SncWhiteStepperWork.ProcessData by fragmentProperty()
    private var binding: CongratulationsBinding? = null

    override fun buildToolbarConfig() = ToolbarConfig(false, true, false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CongratulationsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With StepperUtils this becomes "<module key>_w_congratulations".
        StepperUtils.logEvent(data.type, "congratulations")
        // Any module other than energy, antihack and Wi-Fi security, dead pixels for example, gets
        // the default message.
        binding!!.messageText.setText(
            when (data.type) {
                ModuleType.ENERGY -> R.string.congrats_energy
                ModuleType.ANTIHACK -> R.string.congrats_antihack
                ModuleType.WIFI_SECURITY -> R.string.congrats_wifi
                else -> R.string.congrats_default
            }
        )
        binding!!.finishButton.setOnClickListener {
            StepperUtils.logEvent(data.type, "tap_finish")
            // With no main activity the tap is logged but nothing else happens.
            mainActivity?.refreshNavigation()
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the view is not held after it is destroyed.
        binding = null
        super.onDestroyView()
    }
}
