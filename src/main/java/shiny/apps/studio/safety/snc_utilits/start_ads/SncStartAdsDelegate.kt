/*
 * Drives a start-screen progress bar up to 100, then returns control through StartAdsCallback. A
 * 25-second main animator runs once startAnimator is called. When the ad wrapper signals through
 * load, or at construction when no ad is used, a fallback animator replaces it and finishes the
 * bar from the current progress. The fallback's end calls showInterstitial, which shows the ad
 * before onFinished. Both animators share progress and a one-shot report flag, and the lifecycle
 * owner pauses and resumes them.
 */
package shiny.apps.studio.safety.snc_utilits.start_ads

import logging.AppLogger
import app.analytics2.AdVisibilityPrefs
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.bootstrap.Callback
import app.bootstrap.UserStateStore
import java.util.concurrent.TimeUnit
import bribeLio.SdkCore
import startinter.StartInterModel
import shiny.apps.studio.safety.snc_activities.SncMainActivity

class SncStartAdsDelegate(
    private val activity: SncMainActivity,
    private val interSharedModel: StartInterModel,
    private val lifecycleOwner: LifecycleOwner,
    private val callback: StartAdsCallback,
    private val hasShowing: Boolean,
) : DefaultLifecycleObserver {
    /**
     * Set by the first update after 9 seconds, so ad_iaa_show is sent at most once across both
     * animators.
     */
    private var isAdShownReported = false

    /**
     * Whole-number value truncated from whichever animator runs; the fallback starts from it so
     * the bar does not jump back.
     */
    private var progress: Int = 0
    private var fallbackAnimator: ValueAnimator? = null

    private var animator: ValueAnimator? = ValueAnimator.ofFloat(0f, 100f)
    /**
     * Taken at construction, so the 9-second check counts from creation of the delegate.
     */
    private var timeStart = System.currentTimeMillis()

    init {
        lifecycleOwner.lifecycle.addObserver(this)
        // Otherwise the fallback starts at once and nulls the main animator, so a later
        // startAnimator does nothing.
        if (hasShowing && AdVisibilityPrefs.isIastShowing(activity)) {
            interSharedModel.startDelegateData().observe(lifecycleOwner) {
                AppLogger.tag(
                    "AppOpen",
                ).log("is admob loaded $it")
                // Runs for each non-null value emitted; a null value leaves the bar on the main
                // animator.
                it?.load(
                    Callback {
                        AppLogger.tag("AppOpen").log("is $it")
                        startFallbackAnimation()
                    },
                )
            }
        } else {
            startFallbackAnimation()
        }
    }

    private fun showInterstitial() {
        if (hasShowing) {
            // onFinished waits for the show Callback, which needs a non-null wrapper to be
            // observed.
            interSharedModel.startDelegateData().observe(
                lifecycleOwner,
            ) { starterInterstitialWrapper ->
                starterInterstitialWrapper?.show(
                    Callback {
                        callback.onFinished()
                    },
                )
            }
        } else {
            callback.onFinished()
        }
    }

    private fun startFallbackAnimation() {
        // Read before the main animator is cancelled and dropped.
        val wasPaused = animator?.isPaused ?: false
        val passedTime = animator?.currentPlayTime ?: 0L
        animator?.removeAllUpdateListeners()
        animator?.removeAllListeners()
        // Listeners go first because cancel also fires onAnimationEnd, which would call
        // onFinished.
        animator?.cancel()
        animator = null
        // A fallback from an earlier ready signal is dropped, so only one ends in showInterstitial.
        fallbackAnimator?.removeAllUpdateListeners()
        fallbackAnimator?.removeAllListeners()
        fallbackAnimator?.cancel()

        // For example, 10000 ms into the main animator, progress is 40 and the fallback gets 9000
        // * 15000 / 25000 = 5400 ms.
        fallbackAnimator = ValueAnimator.ofFloat(progress.toFloat(), 100f)

        // Duration of the rest of the progress, derived from the time the main animator has run
        var remainingTime = 9000L * (25000L - passedTime) / 25000L
        // Negative only once passedTime passes 25000 ms, then 6000 ms is used.
        if (remainingTime < 0) {
            remainingTime = 6000L
        }

        // 9000 ms at the start, shrinking in step with the time the main animator has run.
        fallbackAnimator?.duration = remainingTime

        fallbackAnimator?.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Float
            progress = animatedValue.toInt()
            callback.onProgress(progress)

            // Whichever animator updates first after 9 seconds sends the event.
            if (!isAdShownReported && System.currentTimeMillis() - timeStart >= TimeUnit.SECONDS.toMillis(9)) {
                isAdShownReported = true
                SdkCore.getInstance().eventBus.sendEvent("ad_iaa_show")
            }
        }

        fallbackAnimator?.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit

                override fun onAnimationEnd(animation: Animator) {
                    // Only this path reaches the ad; the main animator's end calls onFinished
                    // directly.
                    showInterstitial()
                }

                override fun onAnimationCancel(animation: Animator) = Unit

                override fun onAnimationRepeat(animation: Animator) = Unit
            },
        )
        fallbackAnimator?.start()

        // A main animator paused with the owner leaves the fallback paused too until resume.
        if (wasPaused) {
            fallbackAnimator?.pause()
        }
    }

    /**
     * Listeners come off before cancel so neither end listener fires showInterstitial or
     * onFinished.
     */
    fun destroy() {
        animator?.removeAllUpdateListeners()
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null

        fallbackAnimator?.removeAllUpdateListeners()
        fallbackAnimator?.removeAllListeners()
        fallbackAnimator?.cancel()
        fallbackAnimator = null
    }

    /**
     * Since progress truncates, 99 covers animated values from 99.0 to just under 100.
     */
    fun isNearlyComplete(): Boolean = progress >= 99

    fun startAnimator() {
        animator?.duration = 25000
        animator?.interpolator = LinearInterpolator()

        animator?.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    AppLogger.tag("animation").log("start animation")
                }

                override fun onAnimationEnd(animation: Animator) {
                    // animator is null after startFallbackAnimation or destroy, so a late end does
                    // not finish.
                    if (animator != null) {
                        callback.onFinished()
                    }
                }

                override fun onAnimationCancel(animation: Animator) = Unit

                override fun onAnimationRepeat(animation: Animator) = Unit
            },
        )

        animator?.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Float
            progress = animatedValue.toInt()
            callback.onProgress(progress)

            if (!isAdShownReported && System.currentTimeMillis() - timeStart >= TimeUnit.SECONDS.toMillis(9)) {
                isAdShownReported = true
                SdkCore.getInstance().eventBus.sendEvent("ad_iaa_show")
            }
        }

        animator?.start()
    }

    /**
     * Unlike isNearlyComplete, false once progress reaches 100.
     */
    fun isAtNinetyNine(): Boolean = progress == 99

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // A null store or a paid user leaves the animators paused.
        if (UserStateStore.getInstance()?.isPaidUser == false) {
            resume()
        }
    }

    fun resume() {
        animator?.resume()
        fallbackAnimator?.resume()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        pauseAnimators()
    }

    fun pauseAnimators() {
        animator?.pause()
        fallbackAnimator?.pause()
    }

    interface StartAdsCallback {
        fun onProgress(progress: Int)

        fun onFinished()
    }

    companion object
}
