/*
 * Shows a full-screen loading screen while a SncStartAdsDelegate reports progress, then navigates
 * back when that delegate finishes. onViewCreated starts a looping Lottie animation, fills three
 * step labels from a string array, sets adEndAction and then creates the delegate. The delegate
 * reports through adsListener, which updates the percentage text and puts an icon on one step
 * label per call. onPause records that a pause happened, onResume may resume the delegate, and
 * onDestroyView destroys and clears it. onBackPressed always returns true.
 */
package app.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.analytics2.BackPressHandler
import bribeLio.SdkCore
import app.layout.binding.AdLoadingBinding
import app.ui.base.BaseSncFragment
import app.ui.base.ToolbarConfig
import com.airbnb.lottie.LottieDrawable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import shiny.apps.studio.safety.R
import shiny.apps.studio.safety.snc_utilits.start_ads.SncStartAdsDelegate

class AdLoadingFragment : BaseSncFragment(), BackPressHandler {

    private lateinit var binding: AdLoadingBinding
    private var adsDelegate: SncStartAdsDelegate? = null

    /**
     * Runs returnFromPause, which calls goBack on the fragment navigator, when the listener's
     * onFinished fires.
     */
    private var adEndAction: Runnable? = null
    private var pausedAtMillis = 0L
    /**
     * Set in onPause and never reset, so after the first pause onResume's first condition depends
     * only on the delegate.
     */
    private var wasPaused = false

    override fun buildToolbarConfig(): ToolbarConfig = ToolbarConfig(
        false,
        false,
        false
    )

    override fun onBackPressed(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AdLoadingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playLoadingAnimation()
        setStepLabels()

        // Must be assigned before startAds, because onFinished runs adEndAction only through a
        // safe call and would do nothing if it were still null.
        adEndAction = Runnable { returnFromPause() }
        startAds()
    }

    override fun onPause() {
        SdkCore.getInstance().eventBus.sendEvent(EVENT_AD_FRAGMENT_ON_PAUSE)
        pausedAtMillis = System.currentTimeMillis()
        wasPaused = true
        super.onPause()
    }

    override fun onResume() {
        val delegate = adsDelegate
        // True only if a pause has happened, a delegate exists and isNearlyComplete() is false.
        val shouldResumeAds = wasPaused &&
            delegate != null && !delegate.isNearlyComplete()

        when {
            shouldResumeAds -> resumeAds()
            // This branch does not check wasPaused; the when picks one branch, so resumeAds runs
            // at most once per onResume.
            delegate?.isAtNinetyNine() == true -> resumeAds()
        }
        super.onResume()
    }

    override fun onDestroyView() {
        SdkCore.getInstance().eventBus.sendEvent(EVENT_AD_FRAGMENT_ON_DESTROY)
        // Clearing the field after destroy leaves onResume, startAds' callers and resumeAds with
        // no delegate to act on.
        adsDelegate?.destroy()
        adsDelegate = null
        super.onDestroyView()
    }

    private val adsListener = object : SncStartAdsDelegate.StartAdsCallback {
        @SuppressLint("SetTextI18n")
        override fun onProgress(percentage: Int) {
            binding.progressText.text = "$percentage %"
            updateProgress(percentage)
        }

        override fun onFinished() {
            SdkCore.getInstance().eventBus.sendEvent(EVENT_AD_END_ACTION)
            adEndAction?.run()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startAds() {
        // If mainActivity or its startInterModel is null, no delegate is created, so no progress
        // or finish callback ever arrives.
        val activity = mainActivity ?: return
        val model = mainActivity?.startInterModel ?: return
        adsDelegate = SncStartAdsDelegate(activity, model, this, adsListener, shouldShowAds())
        adsDelegate?.startAnimator()
    }
    /**
     * True only when isPremium() returns false; a null mainActivity or premiumManager gives
     * false.
     */
    private fun shouldShowAds(): Boolean = mainActivity?.premiumManager?.isPremium()?.not() ?: false

    private fun playLoadingAnimation() {
        binding.loadingAnimation.setAnimation(R.raw.loading_file)
        binding.loadingAnimation.repeatCount = LottieDrawable.INFINITE
        binding.loadingAnimation.playAnimation()
    }

    private fun updateProgress(progress: Int) {
        showProgressIcon(progress)
    }

    private fun setStepLabels() {
        // The array must have at least three entries, or indexing step[2] throws.
        val step = resources.getStringArray(R.array.start_step_array)
        binding.step1Label.text = step[0]
        binding.step2Label.text = step[1]
        binding.step3Label.text = step[2]
    }

    private fun returnFromPause() {
        refreshAfterPause()
    }

    private fun resumeAds() {
        adsDelegate?.resume()
    }

    private fun showProgressIcon(percentage: Int) {
        try {
            // Example: 45 marks step1Label, 80 marks step2Label, 96 marks step3Label, and 30 or
            // less marks none. Icons are never removed, so labels marked on earlier calls keep
            // theirs.
            val stepLabel: TextView? = when {
                percentage > 95 -> binding.step3Label
                percentage > 60 -> binding.step2Label
                percentage > 30 -> binding.step1Label
                else -> null
            }

            val dict = ContextCompat.getDrawable(requireActivity(), R.drawable.dict_1)
            stepLabel?.setCompoundDrawablesWithIntrinsicBounds(dict, null, null, null)
        } catch (ex: Exception) {
            // Any exception, such as requireActivity failing while the fragment is detached, is
            // recorded and not rethrown, so a progress update cannot crash the screen.
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    private fun refreshAfterPause() {
        mainActivity?.fragmentNavigator?.goBack()
    }

    private companion object {
        const val EVENT_AD_FRAGMENT_ON_PAUSE = "log_as_fr_pause"
        const val EVENT_AD_END_ACTION = "log_as_ad_end"
        const val EVENT_AD_FRAGMENT_ON_DESTROY = "log_as_fr_destroy"
    }
}
