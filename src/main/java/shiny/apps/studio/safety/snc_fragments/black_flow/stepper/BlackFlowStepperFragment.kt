/*
 * Shows one step of a multi-day optimization flow: it plays a looping animation, fills three step
 * labels from a string array found by name, and shows a percentage that an ads delegate drives.
 * onViewCreated picks a feature action from data.moduleType and wraps it in pendingAction.
 * pendingAction starts that action on a one-off background thread and then opens the result screen
 * without waiting for the action to finish. The delegate's onDone is what runs pendingAction. Back
 * presses open a confirm dialog that pauses the delegate, and the pause, resume and destroy
 * callbacks keep the delegate's paused state in step with the fragment.
 */
package shiny.apps.studio.safety.snc_fragments.black_flow.stepper

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.analytics2.BackPressHandler
import app.analytics2.ConfirmDialogFragment
import app.analytics2.RemoteSettings
import app.analytics2.SilentProgressListener
import app.bootstrap.Callback
import app.bootstrap.AppActivationTracker
import app.bootstrap.fragmentProperty
import app.cleaner.ModuleType
import app.core.workScheduler
import app.layout.binding.ActionStepBinding
import logging.AppLogger
import app.ui.base.BaseSncFragment
import app.ui.base.ToolbarConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.Executors
import shiny.apps.studio.safety.R
import shiny.apps.studio.safety.snc_navigation.black_flow.stepper.SncResultStepKey
import shiny.apps.studio.safety.snc_utilits.action_ads.SncActionAdsDelegate

class BlackFlowStepperFragment : BaseSncFragment(), BackPressHandler {

    private var viewBinding: ActionStepBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView assigns viewBinding.
     */
    private val binding get() = viewBinding!!

    /**
     * onCreateView already reads data.moduleType, so data must be set before the view is created.
     */
    var data: SncBlackStepperWork.ProcessData by fragmentProperty()

    private var adsDelegate: SncActionAdsDelegate? = null
    private var backDialog: ConfirmDialogFragment? = null

    /**
     * Stays null until the end of onViewCreated, so an onDone that arrives earlier has nothing to
     * run.
     */
    private var pendingAction: Runnable? = null

    /**
     * Set by onPause and read by onResume to decide whether to resume the ads.
     */
    private var wasPaused = false
    private var pausedAtMillis = 0L

    /**
     * Stays empty for module types other than the four handled, and is then passed as the
     * delegate's placementId.
     */
    private var adPlacement: String = ""

    private val progressListener = object : SncActionAdsDelegate.ProgressCallback {
        @SuppressLint("SetTextI18n")
        override fun onProgress(progress: Int) {
            // A progress of 42, for example, is shown as "42 %".
            binding.percentText.text = "$progress %"
            updateIndicatorIcon(progress)
        }
        override fun onDone() {
            workScheduler.eventLogger.sendEvent("log_as_ad_end")
            pendingAction?.run()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = ActionStepBinding.inflate(inflater, container, false)
        workScheduler.eventLogger.logEvent(
            "action_fragment_show_b",
            bundleOf("feature" to data.moduleType)
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The string template contains "/ 5", which is swapped for a remote day count: bonus steps
        // use getDisplayDays and other steps use getDelayDays. If the delay value is 7, "/ 5"
        // becomes "/ 7". Text without "/ 5" is left unchanged.
        val originalText = getString(R.string.action_day, data.step)
        val subtitle = if (data.isBonusStep) {
            originalText.replace("/ 5", "/ ${RemoteSettings.getDisplayDays()}")
        } else {
            originalText.replace("/ 5", "/ ${RemoteSettings.getDelayDays()}")
        }
        binding.subtitleText.text = subtitle

        val feature = data.moduleType

        setupAnimation()
        setStepTexts(feature, data.step)

        val initialAction = when (feature) {
            ModuleType.CPU -> {
                adPlacement = "cpu"
                Runnable { coolCpu() }
            }

            ModuleType.JUNK -> {
                adPlacement = "junk"
                Runnable { cleanJunk() }
            }

            ModuleType.ENERGY -> {
                adPlacement = "energy"
                Runnable { setPowerMode(data.step) }
            }

            ModuleType.MEMORY -> {
                adPlacement = "memory"
                Runnable { startBoost() }
            }

            else -> {
                Runnable {}
            }
        }
        // Runs the feature action in the background, then opens the result screen
        pendingAction = Runnable { Executors.newSingleThreadExecutor().apply { execute(initialAction); shutdown() };openResultFlow() }
        // This must come after the when block. The delegate takes adPlacement when it is built and
        // may call onDone, which needs pendingAction set.
        setupAds()
    }

    private fun showBackDialog() {
        // The null check keeps a second back press from stacking another dialog. Each callback
        // clears backDialog so that a later back press can build a new one.
        if (backDialog == null) {
            pauseAds()
            backDialog = ConfirmDialogFragment()
            backDialog?.setup(
                R.string.scan_back_title,
                R.string.scan_back_result_desc,
                R.string.cancel,
                Callback {
                    mainActivity?.refreshNavigation()
                    backDialog = null
                },
                Callback {
                    resumeAds()
                    backDialog = null
                },
                Callback {
                    resumeAds()
                    backDialog = null
                }
            )
            backDialog?.show(childFragmentManager, "back_dialog_fake")
        }
    }

    override fun onBackPressed(): Boolean {
        showBackDialog()
        // Always reports the back press as handled, so leaving this screen goes through the
        // dialog.
        return true
    }

    private fun startBoost() {
        AppLogger.tag("boost").log("start")
        workScheduler.featureHub.boostManager.start()
    }

    override fun getTitleRes(): Int {
        return when (data.moduleType) {
            ModuleType.CPU -> R.string.cpu_cooler
            ModuleType.JUNK -> R.string.cleaner_name
            ModuleType.ENERGY -> R.string.battery_name
            ModuleType.MEMORY -> R.string.boost_name
            else -> R.string.app_name
        }
    }

    private fun coolCpu() {
        workScheduler.featureHub.coolerManager.cool()
    }

    private fun cleanJunk() {
        workScheduler.featureHub.junkScanner.startScan(SilentProgressListener())
    }

    private fun openResultFlow() {
        workScheduler.eventLogger.sendEvent("log_as_goto_res")
        AppActivationTracker.onSessionStart(requireActivity())
        StepperAnalytics.logEvent(data.moduleType, "action", data.step)
        mainActivity?.fragmentNavigator?.goToKey(SncResultStepKey.create(data))
    }

    private fun setPowerMode(step: Int) {
        val powerSaveManager = workScheduler.featureHub.powerSaveManager
        // Steps outside 0 to 7 change no power mode.
        when (step) {
            0, 1, 2 -> { powerSaveManager.markNeedToUse() }
            3, 4 -> { powerSaveManager.enableExtremeMode() }
            5, 6, 7 -> { powerSaveManager.enableUltraMode() }
        }
    }

    override fun buildToolbarConfig(): ToolbarConfig {
        return ToolbarConfig(
            false,
            true,
            false
        )
    }

    override fun onPause() {
        workScheduler.eventLogger.sendEvent("log_as_fr_pause")
        // Dismissing here does not resume the ads. If the dialog had paused them, onResume resumes
        // them through its paused check.
        backDialog?.dismiss()
        backDialog = null
        pausedAtMillis = System.currentTimeMillis()
        wasPaused = true
        super.onPause()
    }

    override fun onResume() {
        workScheduler.eventLogger.sendEvent("log_as_fr_resume")
        // After creation, wasPaused is false and a running delegate is left alone. After any
        // onPause, a running delegate gets resumeAds. In either case a delegate that reports
        // paused is resumed. A null delegate gets no call.
        val needResume = wasPaused && adsDelegate?.isPaused() == false
        if (needResume) {
            resumeAds()
        } else {
            if (adsDelegate?.isPaused() == true) {
                resumeAds()
            }
        }
        super.onResume()
    }

    override fun onDestroyView() {
        workScheduler.eventLogger.sendEvent("log_as_fr_destroy")
        backDialog = null
        // The delegate is released and dropped. Only setupAds, in the next onViewCreated, builds a
        // new one.
        adsDelegate?.release()
        adsDelegate = null
        super.onDestroyView()
    }

    private fun canShowAds(): Boolean =
        mainActivity?.premiumManager?.isPremium() == false

    @SuppressLint("SetTextI18n")
    private fun setupAds() {
        // No delegate is built without both an activity and interModel, and then no progress or
        // onDone ever arrives.
        adsDelegate = mainActivity?.let { activity ->
            mainActivity?.interModel?.let {
                SncActionAdsDelegate(
                    activity = activity,
                    interModel = it,
                    lifecycleOwner = this,
                    placementId = adPlacement,
                    callback = progressListener,
                    hasShowing = canShowAds()
                )
            }
        }
        workScheduler.eventLogger.sendEvent("log_as_anim_start")
        // Does nothing when no delegate was built. The log event above is still sent.
        adsDelegate?.start()
    }

    private fun setupAnimation() {
        val animRes = when (data.moduleType) {
            ModuleType.CPU -> R.raw.anim_cool
            ModuleType.JUNK -> R.raw.anim_clean
            ModuleType.ENERGY -> R.raw.anim_battery
            ModuleType.MEMORY -> R.raw.anim_boost
            else -> R.raw.anim_battery
        }
        binding.animationView.setAnimation(animRes)
        // Loops until the view is torn down.
        binding.animationView.repeatCount = android.view.animation.Animation.INFINITE
        binding.animationView.playAnimation()
    }

    private fun setStepTexts(feature: ModuleType?, step: Int) {
        val nameKey = feature?.key
        // With a key of "x" and step 2, the name is "stepper_x_button_2". If there is no such
        // array, getIdentifier returns 0 and getStringArray throws Resources.NotFoundException.
        // The array needs at least three items, or the indexing below throws.
        val arrayResIdName = "stepper_${nameKey}_button_$step"
        val resId = resources.getIdentifier(arrayResIdName, "array", requireActivity().packageName)
        val stepArray = resources.getStringArray(resId)
        binding.stepOneText.text = stepArray[0]
        binding.stepTwoText.text = stepArray[1]
        binding.stepThreeText.text = stepArray[2]
    }

    private fun updateIndicatorIcon(progress: Int) {
        try {
            // Progress 50 marks stepOneText, 70 marks stepTwoText, and 96 marks stepThreeText.
            // Progress of 30 or less marks nothing. Only the current label is touched, so labels
            // marked earlier keep their icon.
            val activeText = when {
                progress > 95 -> binding.stepThreeText
                progress > 60 -> binding.stepTwoText
                progress > 30 -> binding.stepOneText
                else -> null
            }
            val iconRes = R.drawable.snc_ic_stepper_action_clean_bullet
            // requireActivity throws if the fragment is detached. The catch reports that failure
            // and any other exception to Crashlytics instead of crashing.
            val icon = ContextCompat.getDrawable(requireActivity(), iconRes)
            activeText?.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun pauseAds() {
        // Logged even when adsDelegate is null, so the event does not prove a pause took place.
        workScheduler.eventLogger.sendEvent("log_as_ad_pause")
        adsDelegate?.pause()
    }

    private fun resumeAds() {
        // Same as for the pause: the event is sent even when no delegate exists.
        workScheduler.eventLogger.sendEvent("log_as_ad_resume")
        adsDelegate?.resume()
    }
}
