/*
 * Drives a splash screen's 0–100 progress while consent is checked and a splash ad may be loaded
 * and shown, then hands off to the next screen. A 25-second linear animator opens the screen and
 * starts the consent check when it begins. One consent callback pauses the animators. The other
 * resumes them, mirrors consent into the AppLovin and MBridge privacy settings, and swaps in a
 * shorter animator that continues from the current progress. The `paused` flag, the shared
 * `progress` value and the lifecycle pause/resume hooks tie these steps together, and `release`
 * tears them down.
 */
package shiny.apps.studio.safety.snc_utilits.splash_ads

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.animation.LinearInterpolator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics2.AdVisibilityPrefs
import app.analytics2.ConsentResultListener
import app.consent.ConsentHelper
import bribeLio.SdkCore
import logging.AppLogger
import com.applovin.sdk.AppLovinPrivacySettings
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.lanbelix.sdk.ads_new.waterfalls.WaterfallSplashDelegate
import shiny.apps.studio.safety.snc_activities.SncMainActivity

class SncSplashAdsDelegate(
    val activity: SncMainActivity,
    lifecycleOwner: LifecycleOwner,
    private val callback: SplashAdsCallback,
) : DefaultLifecycleObserver {

    companion object {
        /**
         * Full length of the initial progress animation, in milliseconds, if consent never
         * finishes first.
         */
        private const val ANIMATION_DURATION = 25000L
        /**
         * Base length of the speed-up animation that finishes the bar once consent completes.
         */
        private const val ANIMATION_SPEED_UP_DURATION = 6000L
    }

    private var progressAnimator: ValueAnimator? = null
    private var speedAnimator: ValueAnimator? = null
    private var waterfallDelegate: WaterfallSplashDelegate? = null
    private var consentHelper: ConsentHelper? = null
    private var consentFlow: ConsentHelper.Listener? = null
    /**
     * Set while the consent flow is paused, so a lifecycle `onResume` cannot restart the animators
     * until consent finishes.
     */
    private var paused: Boolean = false
    /**
     * Last integer value from 0 to 100 reported by either animator; the speed-up animator starts
     * from it so the bar does not jump back.
     */
    private var progress: Int = 0


    init {
        // Stays null when the activity has no `premiumManager`, and then every ad load and show
        // call is skipped through the safe calls.
        waterfallDelegate = activity.premiumManager?.let { WaterfallSplashDelegate(it, activity) }
        consentHelper = ConsentHelper(activity, SdkCore.getInstance().getEventBus())
        consentFlow = ConsentResultListener(
            callback.getSessionBundle(),
            { paused = true; pauseAnimators() },
            {
                AppLogger.tag("animation")
                    .log("start after consent " + callback.isAdEnabled())
                // Must be cleared before `resumeAnimators`, because that method returns early
                // while `paused` is true.
                paused = false
                resumeAnimators()
                // The speed-up animation starts only after the ad load callback when the IAS flag
                // is set and ads are enabled; in every other case it starts at once.
                if (AdVisibilityPrefs.isIasShowing(activity)) {
                    if (callback.isAdEnabled()) {
                        waterfallDelegate?.load { runSpeedAnimation() }
                    } else {
                        runSpeedAnimation()
                    }
                } else {
                    runSpeedAnimation()
                }

                // Consent given sets the MBridge status to 1 with do-not-track off and AppLovin
                // do-not-sell off; refusal sets status 0 and turns both restrictions on.
                if (ConsentHelper.isConsentGiven(activity)) {
                    AppLovinPrivacySettings.setHasUserConsent(true, activity)
                    MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(activity, 1)
                    MBridgeSDKFactory.getMBridgeSDK().setDoNotTrackStatus(false)
                    AppLovinPrivacySettings.setDoNotSell(false, activity)
                } else {
                    AppLovinPrivacySettings.setHasUserConsent(false, activity)
                    MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(activity, 0)
                    MBridgeSDKFactory.getMBridgeSDK().setDoNotTrackStatus(true)
                    AppLovinPrivacySettings.setDoNotSell(true, activity)
                }
            }
        )
        // Registering lets `onPause` and `onResume` pause and resume whichever animator currently
        // exists.
        lifecycleOwner.lifecycle.addObserver(this)
        // Created without a duration or listeners; `startProgressAnimation` configures it.
        progressAnimator = ValueAnimator.ofFloat(0f, 100f)
    }

    private fun pauseAnimators() {
        progressAnimator?.pause()
        speedAnimator?.pause()
        AppLogger.tag("SplashAds").log("paused 1 ${progressAnimator?.isPaused} and 2 ${speedAnimator?.isPaused}")
    }

    private fun runSpeedAnimation() {
        // Read before the cancel and nulling below, since the elapsed time is lost afterwards.
        val elapsed = progressAnimator?.currentPlayTime ?: 0L
        // Listeners come off before `cancel`, because cancelling an Android animator reports an
        // end event, and this one would otherwise open the next screen and call `release`.
        progressAnimator?.removeAllUpdateListeners()
        progressAnimator?.removeAllListeners()
        progressAnimator?.cancel()
        progressAnimator = null
        speedAnimator = ValueAnimator.ofFloat(progress.toFloat(), 100f)
        // Integer arithmetic: the factor stays 1 until the full duration has elapsed
        var duration = (1L - elapsed / ANIMATION_DURATION) * ANIMATION_SPEED_UP_DURATION
        // The worked cases are: 10000 ms gives (1-0)*6000 = 6000; 30000 gives 0; only 50000 or
        // more goes negative, e.g. (1-2)*6000 = -6000, which becomes 9000.
        if (duration < 0) duration = 9000
        speedAnimator?.setDuration(duration)
        speedAnimator?.addUpdateListener { valueAnimator ->
            progress = (valueAnimator.animatedValue as Float).toInt()
            callback.reportProgress(progress)
        }
        speedAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // nothing
            }

            // At 100, a splash ad is attempted if the banner flag is set; otherwise the app moves
            // straight on.
            override fun onAnimationEnd(animation: Animator) {
                AppLogger.tag("animation").log("animation end in speed")
                if (AdVisibilityPrefs.isBannerShowing(activity)) {
                    showSplash()
                } else {
                    callback.openNextScreen(callback.getSource(), callback.getSessionBundle())
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                // nothing
            }

            override fun onAnimationRepeat(animation: Animator) {
                // nothing
            }
        })
        speedAnimator?.start()
    }

    private fun showSplash() {
        // Ads are checked again at show time; without an enabled ad, the next screen opens
        // directly.
        if (callback.isAdEnabled()) {
            waterfallDelegate?.show {
                callback.openNextScreen(callback.getSource(), callback.getSessionBundle())
            }
        } else {
            callback.openNextScreen(callback.getSource(), callback.getSessionBundle())
        }
    }

    private fun resumeAnimators() {
        // Keeps the animators frozen while the consent flow holds them paused.
        if (paused) return
        progressAnimator?.resume()
        speedAnimator?.resume()
    }

    /**
     * Listeners are removed before each cancel so teardown fires no end callbacks; the waterfall
     * is cleared separately by `clearWaterfall`.
     */
    fun release() {
        progressAnimator?.removeAllUpdateListeners()
        progressAnimator?.removeAllListeners()
        progressAnimator?.cancel()
        progressAnimator = null
        speedAnimator?.removeAllUpdateListeners()
        speedAnimator?.removeAllListeners()
        speedAnimator?.cancel()
        speedAnimator = null
        consentHelper?.release()
        consentFlow = null
        consentHelper = null
    }

    /**
     * When ads are disabled, no animation or consent check runs, and the next screen opens
     * immediately.
     */
    fun startProgressAnimation() {
        if (callback.isAdEnabled()) {
            progressAnimator?.setDuration(ANIMATION_DURATION)
            progressAnimator?.setInterpolator(LinearInterpolator())
            progressAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    AppLogger.tag("animation").log("start animation")
                    callback.openScreen(callback.getSource(), callback.getSessionBundle())
                    AppLogger.tag("animation").log("check anything consent")
                    // The consent check begins only once the animation actually starts.
                    consentHelper?.checkConsent(consentFlow)
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Runs only if this animator was never replaced by the speed-up animator or
                    // released, meaning the full 25 seconds passed without consent finishing.
                    if (progressAnimator != null) {
                        callback.openNextScreen(callback.getSource(), callback.getSessionBundle())
                        release()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    // nothing
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // nothing
                }
            })
            progressAnimator?.addUpdateListener { valueAnimator ->
                progress = (valueAnimator.animatedValue as Float).toInt()
                callback.reportProgress(progress)
            }
            progressAnimator?.start()
        } else {
            callback.openNextScreen(callback.getSource(), callback.getSessionBundle())
        }
    }

    fun clearWaterfall() {
        // Nulling the delegate makes later load and show calls no-ops.
        waterfallDelegate?.clear()
        waterfallDelegate = null
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Has no effect while the consent flow keeps `paused` set.
        resumeAnimators()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        pauseAnimators()
    }

    /**
     * Implemented by the host screen, which supplies the navigation targets, session data,
     * progress display and the ads-enabled switch.
     */
    interface SplashAdsCallback {
        fun openNextScreen(source: String, sessionBundle: Bundle)
        fun openScreen(source: String, sessionBundle: Bundle)
        fun reportProgress(progress: Int)
        fun getSource(): String
        fun getSessionBundle(): Bundle
        fun isAdEnabled(): Boolean
    }
}
