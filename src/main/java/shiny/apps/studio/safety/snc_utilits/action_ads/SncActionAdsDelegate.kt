/*
 * Drives a 0–100 progress counter with two value animators, reports each step to a
 * ProgressCallback, and ends by either showing an interstitial or calling onDone. After start(), a
 * 25-second linear loading animation runs. startFinishAnimation cancels it and runs a shorter
 * finish animation from the current progress to 100, either at construction or once the waterfall
 * delegate's register callback fires. Both update handlers share progress, startTime and
 * eventSent, so the analytics event is sent at most once per instance. Lifecycle callbacks pause
 * both animators and resume them only for non-paid users.
 */
package shiny.apps.studio.safety.snc_utilits.action_ads

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import logging.AppLogger
import app.analytics2.AdVisibilityPrefs
import app.bootstrap.UserStateStore
import bribeLio.SdkCore
import shiny.apps.studio.safety.snc_activities.SncMainActivity
import viewmodel.WaterfallViewModel

class SncActionAdsDelegate(
    private val activity: SncMainActivity,
    private val interModel: WaterfallViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val placementId: String,
    private val callback: ProgressCallback,
    private val hasShowing :Boolean
) : DefaultLifecycleObserver {




    /**
     * Created in init and set to null once it is replaced or released, which turns start(),
     * pause() and resume() into no-ops for it.
     */
    private var loadingAnimator: ValueAnimator? = null
    private var finishAnimator: ValueAnimator? = null
    /**
     * Last reported whole percent; toInt truncates, so an animated 99.7 reads as 99.
     */
    private var progress = 0
    /**
     * Shared by both update handlers so the event goes out once, whichever animator is running at
     * the 9-second mark.
     */
    private var eventSent = false
    private var startTime: Long = 0

    init {
        lifecycleOwner.lifecycle.addObserver(this)


        loadingAnimator= ValueAnimator.ofFloat(0f, 100f)
        startTime = System.currentTimeMillis()

        // Without a showing interstitial, the finish animation starts right here, so a later
        // start finds loadingAnimator null and does nothing.
        if (hasShowing && AdVisibilityPrefs.isInterstitialShowing(activity)) {
            // The finish animation waits until the registered callback runs; meanwhile the loading
            // animation keeps progress moving.
            interModel.getDelegateLiveData().observe(lifecycleOwner) { delegate ->
                AppLogger.tag("AppOpen").log("is admob loaded ${delegate}" )
                delegate?.register {
                    AppLogger.tag("AppOpen").log("is ${delegate}")
                    startFinishAnimation()

                }
            }
        } else {
            startFinishAnimation()
        }
    }



    private fun startFinishAnimation() {
        // 1. Запоминаем, на паузе ли был основной
        val wasPaused = loadingAnimator?.isPaused ?: false

        // 2. Запоминаем, на каком элапсе был основной (чтобы понять сколько еще крутить)
        val elapsed = loadingAnimator?.currentPlayTime ?: 0L

        // 3. Останавливаем основной
        loadingAnimator?.apply {
            // Listeners are removed before cancel so the resulting end event cannot reach
            // start()'s listener and call onDone early.
            removeAllUpdateListeners()
            removeAllListeners()
            cancel()
        }
        loadingAnimator = null





        // Starts from the last reported progress so the bar never jumps backwards.
        finishAnimator = ValueAnimator.ofFloat(progress.toFloat(), 100f).apply {


            var totalTime = 9000L
            // Long division: elapsed/25000 is 0 under 25 s, so elapsed 12000 gives 9000 ms and
            // elapsed 30000 gives 0 ms. Only 50000 or more goes negative and falls back to 6000
            // ms.
            var timeLeft = totalTime * (1 - elapsed / 25000)

            duration = if (timeLeft >= 0) {
                timeLeft
            } else {
                6000L
            }

            addUpdateListener { onFinishUpdate(it) }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) = onFinishAnimationEnd()
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })

            start() // Запускаем новую анимацию

            // Carries a lifecycle pause that had hit the loading animator over to its replacement.
            if (wasPaused == true) {
                pause() // Если в onPause уже был вызов pause, он сработает тут
            }
        }
    }


    private fun onLoadingUpdate(animator: ValueAnimator) {
        progress = (animator.animatedValue as Float).toInt()

        callback.onProgress(progress)
        val elapsed = System.currentTimeMillis() - startTime

        // Measured from construction, not from start(), so time before the animation starts counts
        // toward the 9 seconds.
        if (!eventSent && elapsed >= java.util.concurrent.TimeUnit.SECONDS.toMillis(9)) {
            eventSent = true
            SdkCore.getInstance().eventBus.sendEvent("ad_iaa_show")
        }
    }

    private fun onFinishUpdate(animator: ValueAnimator) {
        progress = (animator.animatedValue as Float).toInt()
        callback.onProgress(progress)
        val elapsed = System.currentTimeMillis() - startTime
        if (!eventSent && elapsed >= java.util.concurrent.TimeUnit.SECONDS.toMillis(9)) {
            eventSent = true
            SdkCore.getInstance().eventBus.sendEvent("ad_iaa_show")
        }
    }

    private fun onFinishAnimationEnd() {
        // With hasShowing, onDone waits for the ad's show completion rather than firing at
        // animation end.
        if (hasShowing) {
            interModel.getDelegateLiveData().observe(lifecycleOwner) {
                it?.show(placementId) { callback.onDone() }
            }
        } else {
            callback.onDone()
        }
    }

    fun start() {
        // 25 s linear run, so progress gains about 4 per second.
        loadingAnimator?.duration = 25000
        loadingAnimator?.interpolator = LinearInterpolator()

        loadingAnimator?.addListener(object : Animator.AnimatorListener {


            override fun onAnimationStart(p0: Animator) {
                AppLogger.tag("animation").log("start animation")
            }

            override fun onAnimationEnd(p0: Animator) {
               // Reached only when the loading animation completes on its own, because replacement
               // and release strip listeners before cancelling.
               if (loadingAnimator !=null) callback.onDone()
            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationRepeat(p0: Animator) {
            }
        })
        loadingAnimator?.addUpdateListener {
            onLoadingUpdate(it)
        }

        loadingAnimator?.start()
    }

    /**
     * Listeners go first, so cancelling here fires neither onDone nor onFinishAnimationEnd.
     */
    fun release() {
        loadingAnimator?.apply {
            removeAllUpdateListeners()
            removeAllListeners()
            cancel()
        }
        loadingAnimator = null

        finishAnimator?.apply {
            removeAllUpdateListeners()
            removeAllListeners()
            cancel()
        }
        finishAnimator = null
    }

    /**
     * True for 99 and for the final 100.
     */
    fun isNearlyDone(): Boolean {
        return progress >= 99
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        val uStore = UserStateStore.getInstance()
        if (uStore!=null)
            // Paid users stay paused after onPause unless resume() is called directly.
            if (!uStore.isPaidUser()) resume()
    }

    fun pause() {
        // Pausing an animator that has not been started has no effect.
        loadingAnimator?.pause()
        finishAnimator?.pause()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        pause()
    }


    /**
     * Exactly 99, so it turns false once the finish animation reaches 100.
     */
    fun isAt99(): Boolean {
        return progress == 99
    }

    fun isPaused(): Boolean = loadingAnimator?.isPaused == true || finishAnimator?.isPaused == true

    fun resume() {


            loadingAnimator?.resume()

            finishAnimator?.resume()

    }

    /**
     * onProgress receives whole percentages from 0 to 100; onDone marks the end of the flow.
     */
    interface ProgressCallback {
        fun onProgress(percent: Int)
        fun onDone()
    }

    companion object
}
