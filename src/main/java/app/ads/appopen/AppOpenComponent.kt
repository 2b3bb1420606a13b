/*
 * Wraps an AdMob app-open ad in a small state machine. load() moves Idle to Loading and starts
 * both the request and an optional timeout watch. The load callbacks or the timeout then settle
 * the state to Ready or back to Idle, and show() displays a Ready ad unless it is more than four
 * hours old. Load and show listeners are held in two pending holders, which are each notified of
 * the outcome and then cancelled. The single state field is shared by the SDK callbacks, the
 * timeout coroutine and the public calls, and dismissal returns to Idle so another load can
 * follow.
 */
package app.ads.appopen

import ad.loadstate.AdCallback
import ad.loadstate.BaseAdComponent
import ad.loadstate.LoadListener
import ad.loadstate.LoadState
import app.ads.admob.AdmobValueCollector
import app.ads.admob.AdRequestFactory
import ads.core.AdsException
import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ads.analytics.AdEventLogger
import app.analytics.AnalyticsTracker
import app.lifecycle.isLifecycleAlive
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.lanbelix.sdk.ads.PendingActionsHolder
import com.yandex.metrica.AdType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger
import java.util.concurrent.TimeUnit

/**
 * timeout is in seconds; when it is null no countdown runs, though setupTimeout still launches and
 * stores the watch job.
 */
class AppOpenComponent(
    unitId: String,
    override val tracker: AnalyticsTracker,
    private val admobValueCollector: AdmobValueCollector,
    private val adAnalytics: AdEventLogger,
    private val timeout: Long?
) : BaseAdComponent() {

    override val adName = "ias"
    val splashTag = "splash"
    val logTag = "admob"
    override val adAdapter get() = logTag
    override val adType = "appopen"

    override val adUnit: String = unitId

    private var timeoutJob: Job? = null

    sealed class State {
        /**
         * True for Idle and Ready, meaning no load is in flight. The timeout watch stops as soon
         * as this holds, so clear() during a load ends the count without reporting a timeout.
         */
        val isTerminated
            get() = this is Ready || this is Idle

        data object Idle : State()
        data object Loading : State()
        /**
         * timeWhenLoad is the wall-clock milliseconds taken in onAdLoaded, later compared against
         * the expiry window in show().
         */
        data class Ready(val appOpen: AppOpenAd, val timeWhenLoad: Long) : State()
    }

    init {
        AppLogger.tag(adName).log("$logTag Unit: $adUnit")
    }

    /**
     * Written only through setState, so every transition is logged; read by load(), show() and the
     * timeout coroutine.
     */
    private var state: State = State.Idle
    private val pendingLoadActions = PendingActionsHolder<LoadListener>()
    private val pendingShowActions = PendingActionsHolder<AdCallback>()

    /**
     * With no job it does nothing; nulling the field lets the next setupTimeout store a fresh job.
     */
    private fun cancelTimeout() {
        timeoutJob?.cancel()
        timeoutJob = null
    }

    private fun loadAd(context: Context) {

        val builder = AdRequestFactory.create(context)

        // Each outcome is passed to the load holder, which notifies the listener and is then
        // cancelled.
        AppOpenAd.load(context, adUnit, builder.build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                pendingLoadActions.dispatch {
                    // The timeout job is cancelled on failure only while the activity's lifecycle
                    // is alive.
                    if (isLifecycleAlive(context)) cancelTimeout()
                    val error = AdsException(loadAdError.code, loadAdError.message)
                    trackAction(LoadState.LoadingFailed(error))
                    // Returning to Idle lets a later load() start over.
                    setState(State.Idle)
                    it.onFailed(error)
                    pendingLoadActions.cancel()
                }
            }

            override fun onAdLoaded(ad: AppOpenAd) {
                // State becomes Ready before the timeout is cancelled, so a watch still checking
                // sees a terminated state and reports no timeout.
                setState(State.Ready(ad, System.currentTimeMillis()))
                cancelTimeout()
                trackAction(LoadState.LoadingSucceeded)
                registerPaidListener(ad)
                pendingLoadActions.dispatch { it.onLoaded(); pendingLoadActions.cancel() }
            }
        })
    }

    private fun showAd(appOpen: AppOpenAd, activity: Activity) {
        appOpen.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdClicked() {
                adAnalytics.logAdClick(adName, AdEventLogger.AdType.APP_OPEN, adUnit, adName)
            }
            override fun onAdDismissedFullScreenContent() {
                trackAction(LoadState.Closed)
                // The shown ad is used up, so the next load requests a new one.
                setState(State.Idle)
                // adShowing is cleared only inside the dispatched block, after the listener hears
                // onClosed.
                pendingShowActions.dispatch { it.onClosed(); pendingShowActions.cancel(); adShowing = false }
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                val error = AdsException(adError.code, adError.message)
                trackAction(LoadState.DisplayingFailed(error))
                // State is not changed here; only the show listener is told and released.
                pendingShowActions.dispatch { it.onError(error); pendingShowActions.cancel() }
            }

            override fun onAdImpression() {
                // Set on impression and cleared on dismissal.
                adShowing = true
                adAnalytics.logAdImpression(AdEventLogger.AdType.APP_OPEN, adUnit, adName)
            }

            override fun onAdShowedFullScreenContent() {
                trackAction(LoadState.DisplayingSucceeded)
                pendingShowActions.dispatch { it.onShown() }
            }
        }

        appOpen.show(activity)
    }

    private fun setState(newState: State) {
        AppLogger.tag("AppOpen").log("Change state from $state to $newState")
        state = newState
    }

    private fun registerPaidListener(appOpen: AppOpenAd) {
        // Each paid event is forwarded with the unit, the splash tag, AdType.OTHER and the ad's
        // response info.
        appOpen.onPaidEventListener = OnPaidEventListener { adValue ->
            admobValueCollector.collect(adUnit, splashTag, AdType.OTHER, adValue, appOpen.responseInfo)
        }
    }

    private fun isLoadExpired(timeWhenLoad: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        val timePastSinceLoading = currentTime - timeWhenLoad
        // Four hours in ms: 4 × 3,600,000 = 14,400,000. An ad loaded at 10,000 and checked at
        // 14,410,001 has 14,400,001 ms past and counts as expired, while exactly 14,400,000 does
        // not.
        val expired = 4 * 3600000L
        AppLogger.tag("AppOpen").log("Time past since loading $timePastSinceLoading ms")
        return timePastSinceLoading > expired
    }

    private fun setupTimeout(lifecycleOwner: LifecycleOwner) {
        // Kept outside repeatOnLifecycle so the count survives the block restarting when the owner
        // drops below STARTED and comes back; a 5 s timeout with 3 s counted before a stop resumes
        // with 2 s left. The whole watch is the timeout job, so cancelTimeout() also ends its
        // restarts.
        var elapsed = 0L
        timeoutJob = lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                if (timeout != null) {
                    launch(Dispatchers.Main) {
                        AppLogger.tag(adName).log("$logTag Launch timeout. State is terminated? ${state.isTerminated}")
                        // With timeout 5 the limit is 5000 ms. The loop waits a second, adds 1000
                        // and breaks at 5000 or as soon as a load settles. The loop is skipped
                        // when the state is already terminated, or when a restart finds the limit
                        // already reached.
                        if (!state.isTerminated && elapsed < TimeUnit.SECONDS.toMillis(timeout)) {
                            delay(1000)
                            while (true) {
                                elapsed += 1000L
                                AppLogger.tag(adName).log("$logTag Time is elapsed ${TimeUnit.MILLISECONDS.toSeconds(elapsed)} seconds")
                                if (state.isTerminated || elapsed >= TimeUnit.SECONDS.toMillis(timeout)) break
                                delay(1000)
                            }
                        }
                        // This load is settled or timed out, so the watch ends here.
                        cancelTimeout()

                        // Only a load still in flight gets the timeout error. State returns to
                        // Idle first, so a load() started from onFailed is accepted.
                        if (!state.isTerminated) {
                            setState(State.Idle)
                            val error = AdsException(-24, "timeout exception")
                            trackAction(LoadState.LoadingFailed(error))
                            pendingLoadActions.dispatch { it.onFailed(error); pendingLoadActions.cancel() }
                        }
                    }
                }
            }
        }

    }

    /**
     * Drops pending listeners and forces Idle, which lets a running timeout watch end silently. It
     * does not cancel the timeout job or the SDK request, so a request already made can still call
     * back afterwards.
     */
    override fun clear() {
        AppLogger.tag(adName).log("$logTag Subscription is cleared")
        setState(State.Idle)
        pendingLoadActions.clear()
        pendingShowActions.clear()
    }

    override fun show(activity: ComponentActivity, placement: String, callback: AdCallback) {
        // A show while an ad is already on screen is only tracked, and the new callback is never
        // called.
        if (isShowing()) {
            trackAction(LoadState.DisplayingFailed(AdsException(-5, "inter is already showing")))
            return
        }


        val s = state
        // Without a Ready ad show returns silently, so the callback hears nothing.
        if (s !is State.Ready) return
        if (isLoadExpired(s.timeWhenLoad)) {
            // The expired ad is not shown and the state is left unchanged.
            trackAction(LoadState.Expired)
            return
        }

        // The activity and callback are stored before showing so the full-screen callbacks can
        // dispatch to them.
        pendingShowActions.setActivity(activity)
        pendingShowActions.setCallback(callback)
        showAd(s.appOpen, activity)
    }

    override fun load(activity: ComponentActivity, callback: LoadListener) {
        // Only Idle starts a load. In Loading or Ready the attempt is tracked with the state's
        // text and the callback is not called.
        if (state == State.Idle) {
             setState(State.Loading)
            trackAction(LoadState.LoadingStarted)
            pendingLoadActions.setActivity(activity)
            pendingLoadActions.setCallback(callback)
            callback.onStarted()
            // The request starts before the timeout watch, and both are tied to the same activity.
            loadAd(activity)
            setupTimeout(activity)
        } else {
            trackAction(LoadState.LoadingTryBadState(AdsException(-10, state.toString())))
        }
    }

    companion object
}
