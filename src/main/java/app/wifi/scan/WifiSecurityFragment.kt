/*
 * Shows a Wi-Fi security screen with one view that moves up and down in a loop, and a button that
 * starts a stepper flow. The binding and the animator are created with the view and released in
 * onDestroyView. A tap builds process data for the Wi-Fi security module, asks the main activity's
 * navigator to open the stepper, and then logs the tap.
 */
package app.wifi.scan

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import app.cleaner.ModuleType
import app.layout.binding.WifiSecurityBinding
import shiny.apps.studio.safety.R
import shiny.apps.studio.safety.snc_activities.SncMainActivity
import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.SncWhiteStepperWork
import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.StepperUtils
import shiny.apps.studio.safety.snc_navigation.white_flow.stepper.SncWhiteActionStepperKey

class WifiSecurityFragment : Fragment() {
    private var binding: WifiSecurityBinding? = null
    /**
     * The !! throws if this is called before onCreateView or after onDestroyView.
     */
    private fun getBinding(): WifiSecurityBinding { return binding!! }

    private var pulseAnimator: ObjectAnimator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = WifiSecurityBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cancels the animator before dropping it, so it stops moving the released view.
        pulseAnimator?.apply {
            cancel()
            pulseAnimator = null
        }
        // Drops the binding so the fragment does not hold the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Moves pulseTarget 20 px down over 500 ms and back with no end, so one full cycle takes
        // 1000 ms.
        pulseAnimator = ObjectAnimator.ofFloat(getBinding().pulseTarget, "translationY", 0f, 20f).apply {
            duration = 500
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
        pulseAnimator?.start()

        getBinding().actionButton.setOnClickListener {
            startStepper()
        }
    }

    private fun startStepper() {
        val moduleType = ModuleType.WIFI_SECURITY
        val data = SncWhiteStepperWork.ProcessData(
            moduleType,
            R.string.wifi_security_final_text,
            1
        )
        (activity as SncMainActivity).fragmentNavigator?.goToKey(
            SncWhiteActionStepperKey.FACTORY.create(data)
        )
        // This is logged even when fragmentNavigator is null and no navigation happened; the cast
        // above throws if the host is not SncMainActivity.
        StepperUtils.logEvent(moduleType, "tap_start")
    }
}
