/*
 * Steps through five full-screen colours, one per tap on the colour view. Brightness is raised for
 * the test when settings can be written and restored when the view is destroyed. The ProcessData
 * in the fragment's arguments supplies the module used for logging, so it must be set before the
 * view is created. After the last colour, the main container is replaced with the congratulations
 * screen.
 */
package app.jalvodex.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bootstrap.fragmentProperty
import app.layout.binding.JalvoDexTestBinding
import app.ui.base.BaseSncFragment
import app.ui.base.ToolbarConfig
import shiny.apps.studio.safety.R
import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.SncWhiteStepperWork
import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.StepperUtils
import shiny.apps.studio.safety.snc_navigation.white_flow.dead_pixels.SncJalvoDexCongratulationsKey

/**
 * The dead-pixel test: the screen is filled with one plain colour after another at full
 * brightness, so a pixel that stays dark or lit shows; each tap moves on, after the last the test
 * is done.
 */
class JalvoDexStepperFragment : BaseSncFragment() {
    var data: SncWhiteStepperWork.ProcessData by fragmentProperty()
    private var binding: JalvoDexTestBinding? = null
    private var brightness: BrightnessController? = null
    /**
     * Index into COLORS. It runs from 0 up to COLORS.size, where the test ends.
     */
    private var colorIndex = 0

    override fun buildToolbarConfig() = ToolbarConfig(false, false, false)

    override fun getTitleRes() = R.string.dashboard_card_screen_title

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = JalvoDexTestBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the write-settings permission the test runs at the current brightness.
        brightness = BrightnessController(requireContext()).takeIf { it.canWriteSettings() }?.also { it.raiseBrightness() }
        StepperUtils.logEvent(data.type, "test_start")
        showColor()
        binding!!.colorView.setOnClickListener { nextColor() }
    }

    private fun showColor() {
        binding!!.colorView.setBackgroundColor(COLORS[colorIndex])
        // Shows a 1-based position, such as 3 of 5 for index 2.
        binding!!.hintText.text = getString(R.string.dead_pixels_test_hint, colorIndex + 1, COLORS.size)
    }

    private fun nextColor() {
        // For example, on the fifth colour (index 4) a tap raises the index to 5, which equals
        // COLORS.size, so the test finishes instead of showing a colour.
        if (++colorIndex < COLORS.size) return showColor()
        StepperUtils.logEvent(data.type, "test_finish")
        mainActivity?.fragmentNavigator?.replaceMain(SncJalvoDexCongratulationsKey.FACTORY.create())
    }

    override fun onDestroyView() {
        // Runs only when brightness was raised, because the controller is null otherwise.
        brightness?.restoreBrightness()
        binding = null
        super.onDestroyView()
    }

    private companion object {
        val COLORS = intArrayOf(Color.RED, Color.GREEN, Color.BLUE, Color.WHITE, Color.BLACK)
    }
}
