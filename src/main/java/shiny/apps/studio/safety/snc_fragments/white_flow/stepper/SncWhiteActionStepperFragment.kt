/*
 * Runs one step of a multi-step feature flow for the energy, antihack and Wi-Fi security modules.
 * onViewCreated sets the title and step animation, hands the feature's background work to a
 * one-shot executor, and then starts an ads delegate. The delegate reports progress through
 * adsListener, which writes the percentage to the screen. Its onDone runs pendingAction, which
 * logs the step and replaces the main screen with a result key chosen from the feature and step.
 * Antihack and Wi-Fi results go into activity-scoped view models instead of being returned.
 */
package shiny.apps.studio.safety.snc_fragments.white_flow.stepper

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseSncFragment
import app.ui.base.ToolbarConfig
import breach.BreachViewModel
import app.cleaner.ModuleType
import com.lanbelix.features.antihack.trymonad.Try
import bribeLio.SdkCore
import databinding.StepperBinding
import app.bootstrap.fragmentProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import app.analytics2.BackPressHandler
import app.wifi.model.WifiStateChecker
import provider.AntiHackProvider
import shiny.apps.studio.safety.R
import shiny.apps.studio.safety.snc_activities.SncMainActivity
import shiny.apps.studio.safety.snc_fragments.white_flow.stepper.SncWhiteStepperWork.ProcessData
import shiny.apps.studio.safety.snc_navigation.SncBaseKey
import shiny.apps.studio.safety.snc_navigation.white_flow.SncWiFiSecurityResultKey
import shiny.apps.studio.safety.snc_navigation.white_flow.stepper.SncCongratulationsKey
import shiny.apps.studio.safety.snc_navigation.white_flow.stepper.SncWhiteResultStepperKey
import shiny.apps.studio.safety.snc_utilits.action_ads.SncActionAdsDelegate
import app.wifi.scan.WifiListViewModel
import java.util.concurrent.Executors

class SncWhiteActionStepperFragment : BaseSncFragment(), BackPressHandler {

    private var binding: StepperBinding? = null
    private var actionAdsDelegate: SncActionAdsDelegate? = null
    /**
     * Step input supplied through fragmentProperty. Its feature, step, target and titleResId are
     * read in onViewCreated and in the later callbacks, so it has to be available before the view
     * is created.
     */
    var data: ProcessData by fragmentProperty<ProcessData>()
    /**
     * Set in onViewCreated from the feature and passed to the ads delegate as placementId; it
     * stays empty for other modules.
     */
    private var featureKey: String = ""
    private val breachViewModel: BreachViewModel by activityViewModels()
    private val wifiListViewModel: WifiListViewModel by activityViewModels()

    /**
     * Runs when the ads delegate calls onDone, so reaching the next screen depends on that
     * callback.
     */
    private var pendingAction = Runnable { showResultFragment() }
    private var processData: ProcessData? = null
    private val adsListener = object : SncActionAdsDelegate.ProgressCallback {
        @SuppressLint("SetTextI18n")
        override fun onProgress(percent: Int) {
            // A progress of 42 is shown as "42 %".
            requireBinding().percentText.text = "$percent %"
        }

        override fun onDone() {
            pendingAction.run()
        }
    }

    override fun buildToolbarConfig(): ToolbarConfig {
        return ToolbarConfig(
            false,
            true,
            false,
        )
    }

    override fun getTitleRes(): Int = when (data.feature) {
        ModuleType.ENERGY -> R.string.energy_manager
        ModuleType.ANTIHACK -> R.string.auditor_title
        ModuleType.WIFI_SECURITY -> R.string.title_router_scan
        else -> R.string.app_name
    }

    override fun onBackPressed(): Boolean {
        // While the delegate reports isAt99, this returns true before any logging. Otherwise it
        // logs back_home with type action and returns false.
        if (actionAdsDelegate?.isAt99() == true) return true

        val params = Bundle().apply {
            putString("type", "action")
        }
        StepperUtils.logEvent(data.feature, "back_home", params)
        return false
    }

    private fun startWiFiSecurity() {
        lifecycleScope.launch {
            val wifiChecker = WifiStateChecker(requireContext())
            if (wifiChecker.isConnected()) {
                val list = wifiChecker.scanNetworks()
                // A connected device whose scan comes back empty logs its manufacturer and model,
                // but the empty list is still stored.
                if (list.isEmpty()) {
                    val manufacturer = Build.MANUFACTURER
                    val model = Build.MODEL
                    val params = Bundle().apply {
                        putString("manufacturer", manufacturer)
                        putString("model", model)
                    }
                    SdkCore.instance.eventBus.logEvent("wifi_w_details", params)
                }

                wifiListViewModel.setWifiList(list)
                AppLogger.tag("pcc_network").log("networks: ${list.size}")
            }
        }
    }

    private fun startAntihack() {
        lifecycleScope.launch {
            val checker = AntiHackProvider.getApi()
            // Without a target email, the coroutine ends without querying and leaves
            // breachViewModel.results untouched.
            val email = data.target ?: return@launch
            val packageName = requireActivity().packageName

            // Both outcomes assign results, so a failed lookup shows up as an empty list rather
            // than a stale one. The view model is activity-scoped, so the value outlives this
            // fragment.
            when (val result = checker.getBreaches(packageName, email)) {
                is Try.Success -> {
                    AppLogger.tag("TAG").log("success: ")
                    SdkCore.instance.eventBus.sendEvent("pwned_success")

                    breachViewModel.results = result.value
                }

                is Try.Failure -> {
                    AppLogger.tag("TAG").log("error: ${result.exception.message}")
                    SdkCore.instance.eventBus.sendEvent("pwned_failure")

                    breachViewModel.results = emptyList()
                }
            }
        }
    }

    // Each energy step switches the power save mode one level further.
    private fun switchPowerMode() {
        val powerManager = SdkCore.instance.workScheduler.powerSaveManager
        // Steps outside 1 to 3 change nothing.
        when (data.step) {
            1 -> powerManager.enableNormalMode()
            2 -> powerManager.enableUltraMode()
            3 -> powerManager.enableExtremeMode()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = StepperBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        actionAdsDelegate?.release()
        actionAdsDelegate = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().icon.scaleType = ImageView.ScaleType.CENTER_CROP

        // Antihack titles always start with the prefix and fall back to the prefix alone when
        // titleResId is null. Other features get null text in that case.
        val titleText = when (data.feature) {
            ModuleType.ANTIHACK -> getString(R.string.antihack_breach_prefix) +
                    data.titleResId?.let { getString(it) }.orEmpty()

            else -> data.titleResId?.let { getString(it) }
        }
        requireBinding().titleText.text = titleText

        applyStepAnimation(data.feature, data.step)

        // The start event is logged only on the first step, so going back into later steps does
        // not repeat it.
        if (data.step == 1) {
            StepperUtils.logEvent(data.feature, "start")
        }

        // Energy does work on every step. Antihack queries only on step 3, and Wi-Fi scans only on
        // step 2. Other modules get a no-op.
        val workAction = when (data.feature) {
            ModuleType.ENERGY -> {
                featureKey = "energy"
                Runnable { switchPowerMode() }
            }

            ModuleType.ANTIHACK -> {
                featureKey = "antihack"
                Runnable { if (data.step == 3) startAntihack() }
            }

            ModuleType.WIFI_SECURITY -> {
                featureKey = "wifi"
                Runnable {
                    if (data.step == 2) startWiFiSecurity()
                }
            }

            else -> Runnable { }
        }
        // A fresh single-thread executor runs the action once. shutdown lets that queued task
        // finish and then releases the thread.
        Executors.newSingleThreadExecutor().apply { execute(workAction); shutdown() }
        setupActionAds()
    }

    private fun showResultFragment() {
        // Returns only when there is no host activity and the fragment is not added.
        if (activity == null && !isAdded) return
        val step = "step_" + data.step
        AppLogger.tag("currentStep:").log(data.step.toString())
        StepperUtils.logEvent(data.feature, step)
        // The result key receives this copy, not the live property.
        processData = data.copy()

        // Conditions are checked in order. Wi-Fi at step 2 or later opens the Wi-Fi result. Energy
        // at step 3 opens congratulations. Energy at step 2 and every antihack step fall through
        // to the generic stepper result.
        val key: SncBaseKey = when {
            data.step >= 2 && data.feature == ModuleType.WIFI_SECURITY -> {
                SncWiFiSecurityResultKey.create(processData!!)
            }

            data.step > 2 && data.feature == ModuleType.ENERGY -> {
                SncCongratulationsKey.FACTORY.create(processData!!)
            }

            else -> {
                SncWhiteResultStepperKey.FACTORY.create(processData!!)
            }
        }

        // Dispatched (not immediate): the ads callback may run inside a lifecycle dispatch.
        lifecycleScope.launch(Dispatchers.Main) {
            mainActivity?.fragmentNavigator?.replaceMain(key)
        }
    }

    private fun requireBinding(): StepperBinding = checkNotNull(binding)

    @SuppressLint("SetTextI18n")
    private fun setupActionAds() {
        // The delegate is built only when both mainActivity and its interModel exist. Otherwise
        // actionAdsDelegate stays null and start is skipped.
        actionAdsDelegate = mainActivity?.let { activity ->
            mainActivity?.interModel?.let { model ->
                SncActionAdsDelegate(
                    activity = activity,
                    interModel = model,
                    lifecycleOwner = this,
                    placementId = featureKey,
                    callback = adsListener,
                    hasShowing = shouldShowAds(),
                )
            }
        }
        // The icon animation loops without end until the view is gone, independent of the
        // delegate's progress.
        actionAdsDelegate?.start()
        requireBinding().apply {
            icon.repeatCount = ValueAnimator.INFINITE
            icon.playAnimation()
        }
    }

    // Interstitials are only offered on odd steps.
    private fun shouldShowAds(): Boolean {
        val activity = mainActivity ?: return false
        val premium = activity.premiumManager ?: return false
        // Step 1 or 3 for a non-premium user gives true. Without an activity or premium manager,
        // the result is false.
        return !premium.isPremium() && data.step % 2 != 0
    }

    private fun applyStepAnimation(feature: ModuleType, step: Int) {
        val animRes = when (feature) {
            // Steps count from 1, so step 1 picks index 0. The step must lie within the size of
            // each feature's list.
            ModuleType.ENERGY -> StepperUtils.ENERGY_ANIMATIONS[step - 1]
            ModuleType.ANTIHACK -> StepperUtils.ANTIHACK_ANIMATIONS[step - 1]
            ModuleType.WIFI_SECURITY -> StepperUtils.WIFI_ANIMATIONS[step - 1]
            else -> 0
        }
        // Zero means no animation was chosen, and the icon keeps whatever it already had.
        if (animRes != 0) requireBinding().icon.setAnimation(animRes)
    }
}
