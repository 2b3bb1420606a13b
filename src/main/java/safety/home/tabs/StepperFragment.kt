/*
 * Provides a pager page that reuses the card layout for the energy module. onReady hides the date,
 * title, footer, count and duration views and centers the remaining text. onModeSelected logs the
 * chosen mode and opens the stepper flow at its first step.
 */
package safety.home.tabs

import android.os.Bundle
import android.view.Gravity.CENTER
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cleaner.ModuleType
import app.layout.binding.ItemCardBinding
import app.main.fragment.BaseEnergyModeFragment
import shiny.apps.studio.safety.R
import shiny.apps.studio.safety.snc_activities.SncMainActivity
import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.SncWhiteStepperWork
import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.StepperUtils
import shiny.apps.studio.safety.snc_navigation.white_flow.stepper.SncWhiteActionStepperKey

class StepperFragment : BaseEnergyModeFragment() {

    override fun onReady() {
        // Nothing changes when the binding is not set.
        binding?.apply {
            dateView.visibility = View.GONE
            titleView.visibility = View.GONE
            footerText.visibility = View.GONE

            captionView.gravity = CENTER
            footerLabel.gravity = CENTER
            subtitleView.gravity = CENTER
            countView.visibility = View.GONE
            durationView.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ItemCardBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onModeSelected(activity: SncMainActivity, mode: String) {
        val moduleType = ModuleType.ENERGY
        // Opens the stepper at step 1 for the ENERGY feature, titled with leave_app_energy.
        val processData = SncWhiteStepperWork.ProcessData(
            feature = moduleType,
            titleResId = R.string.leave_app_energy,
            step = 1
        )
        // The event name is "tap_" followed by the mode, so a mode of "fast" logs "tap_fast". It
        // is logged before navigating, so it is recorded even if navigation does not happen.
        StepperUtils.logEvent(moduleType, "tap_$mode")
        // If fragmentNavigator is null, no navigation occurs, although the event above has already
        // been logged.
        activity.fragmentNavigator?.goToKey(
            SncWhiteActionStepperKey.FACTORY.create(processData)
        )
    }
}
