/*
 * Shows the closing screen of the dead-pixel test. The view binding exists only between
 * onCreateView and onDestroyView. onViewCreated fills in the dead-pixel message and wires the
 * finish button, which logs a DEAD_PIXELS "tap_finish" event and then asks the hosting main
 * activity to refresh its navigation.
 */
package jalvodex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cleaner.ModuleType
import app.layout.binding.CongratulationsBinding
import app.ui.base.BaseSncFragment
import app.ui.base.ToolbarConfig
import shiny.apps.studio.safety.R
import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.StepperUtils

/** The end of the dead-pixel test. */
class JalvoDexCongratulationsFragment : BaseSncFragment() {
    /**
     * Non-null only while the view exists; the `!!` reads below depend on onViewCreated always
     * following onCreateView.
     */
    private var binding: CongratulationsBinding? = null

    override fun buildToolbarConfig() = ToolbarConfig(false, true, false)

    override fun getTitleRes() = R.string.dashboard_card_screen_title

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CongratulationsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.messageText.setText(R.string.congrats_dead_pixels)
        binding!!.finishButton.setOnClickListener {
            StepperUtils.logEvent(ModuleType.DEAD_PIXELS, "tap_finish")
            mainActivity?.refreshNavigation()
        }
    }

    override fun onDestroyView() {
        // Cleared before the super call so the fragment no longer holds the destroyed view tree.
        binding = null
        super.onDestroyView()
    }
}
