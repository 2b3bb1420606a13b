/*
 * Shows the dead-pixel test screen: a target that bobs up and down without end, and a start button
 * that opens the result stepper for the DEAD_PIXELS module. The view binding lives from
 * onCreateView to onDestroyView, so requireBinding works only between those calls. The animator is
 * started in onViewCreated and cancelled in onDestroyView. A tap builds ProcessData, asks the host
 * activity's navigator to go to the stepper key, then logs tap_start.
 */
package app.jalvodex.fragments

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import app.cleaner.ModuleType
import app.layout.binding.ScreenTestBinding
import shiny.apps.studio.safety.snc_activities.SncMainActivity
import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.SncWhiteStepperWork
import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.StepperUtils
import shiny.apps.studio.safety.snc_navigation.white_flow.stepper.SncWhiteResultStepperKey

class DeadPixelTestFragment : Fragment() {

    private var binding: ScreenTestBinding? = null
    private var pulseAnimator: ObjectAnimator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = ScreenTestBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Cancelling is needed because an infinite animator would keep running after the view is
        // gone.
        pulseAnimator?.cancel()
        pulseAnimator = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startPulseAnimation()
        requireBinding().startButton.setOnClickListener {
            onStartButtonClick(it)
        }
    }

    private fun onStartButtonClick(view: View) {
        startStepper()
    }

    private fun startStepper() {
        val moduleType = ModuleType.DEAD_PIXELS

        // The cast throws ClassCastException unless the host is SncMainActivity. A null
        // fragmentNavigator skips navigation, but the event is still logged.
        val data = SncWhiteStepperWork.ProcessData(moduleType)
        (activity as SncMainActivity).fragmentNavigator?.goToKey(
            SncWhiteResultStepperKey.FACTORY.create(data)
        )
        StepperUtils.logEvent(moduleType, "tap_start")
    }

    private fun requireBinding(): ScreenTestBinding {
        // Throws NullPointerException outside the view lifetime, for example after onDestroyView.
        return binding!!
    }

    private fun startPulseAnimation() {
        // One cycle takes 1000 ms: 500 ms moving 20 px down at constant speed, then 500 ms moving
        // back up.
        pulseAnimator = ObjectAnimator.ofFloat(
            requireBinding().pulseTarget,
            "translationY",
            0f, 20f
        ).apply {
            duration = 500L
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
    }
}
