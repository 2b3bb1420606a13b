/*
 * Runs an endless up-and-down pulse on one view. On a button tap it asks the main activity's
 * navigator to open the action stepper for the antihack module, then logs the tap. The animator is
 * kept in a field so onDestroyView can cancel it along with the view.
 */
package app.breach

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import app.cleaner.ModuleType
import app.layout.binding.BreachBinding
import shiny.apps.studio.safety.R
import shiny.apps.studio.safety.snc_activities.SncMainActivity
import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.SncWhiteStepperWork
import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.StepperUtils
import shiny.apps.studio.safety.snc_navigation.white_flow.stepper.SncWhiteActionStepperKey

/** The breach tab: its button starts the e-mail breach check at the first action step. */
class BreachFragment : Fragment() {
    private var binding: BreachBinding? = null
    private var pulseAnimator: ObjectAnimator? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BreachBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view moves 20 pixels down over 500 ms and back, so one full cycle takes one second.
        pulseAnimator = ObjectAnimator.ofFloat(binding!!.pulseTarget, "translationY", 0f, 20f).apply {
            duration = 500
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
        // The host must be SncMainActivity, or the cast throws. When fragmentNavigator is null,
        // the tap only logs the event.
        binding!!.actionButton.setOnClickListener {
            (activity as SncMainActivity).fragmentNavigator?.goToKey(
                SncWhiteActionStepperKey.FACTORY.create(
                    SncWhiteStepperWork.ProcessData(ModuleType.ANTIHACK, R.string.white_step_antihack_1, 1)
                )
            )
            StepperUtils.logEvent(ModuleType.ANTIHACK, "tap_start")
        }
    }

    override fun onDestroyView() {
        // Cancelling stops the infinite animation, which would otherwise keep running against the
        // destroyed view.
        pulseAnimator?.cancel()
        pulseAnimator = null
        binding = null
        super.onDestroyView()
    }
}
