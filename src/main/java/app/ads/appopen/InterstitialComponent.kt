/*
 * Wraps loading and showing of one AdMob interstitial behind a state machine with four states:
 * Idle, Loading, Ready and Failing. load() moves Idle to Loading, asks InterstitialAd.load for an
 * ad and starts a timeout watch; the SDK callback or the watch then moves the state to Ready or
 * Failing and reports through loadActions. show() acts only on a Ready ad: it attaches a
 * full-screen callback and reports through showActions. Dismissal returns the state to Idle, so
 * the next load() fetches a fresh ad, and every state change passes through updateState, which
 * logs it.
 */
package app.ads.appopen

import ad.loadstate.AdCallback
import ad.loadstate.BaseAdComponent
import ad.loadstate.LoadListener
import ad.loadstate.LoadState
import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ads.admob.AdRequestFactory
import app.ads.admob.AdmobValueCollector
import app.ads.analytics.AdEventLogger
import app.analytics.AnalyticsTracker
import app.lifecycle.isLifecycleAlive
import logging.AppLogger
import ads.core.AdsException
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.lanbelix.sdk.ads.PendingActionsHolder
import com.yandex.metrica.AdType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/** network specializations **/
class InterstitialComponent(
    private val unitId: String,
    private val analytics: AnalyticsTracker,
    private val admobValueCollector: AdmobValueCollector,
    private val adAnalytics: AdEventLogger,
    private val timeout: Long?,
) : BaseAdComponent() {
    companion object {}

    /**
     * isReadyOrIdle is the test the timeout watch uses: Ready or Idle counts as settled, while
     * Loading or Failing keeps the watch counting.
     */
    sealed class State {
        data object Failing : State() {
            override fun toString(): String {
                return "Failing"
            }
        }

        data object Loading : State() {
            override fun toString(): String {
                return "Loading"
            }
        }

        data object Idle : State() {
            override fun toString(): String {
                return "Idle"
            }
        }

        /**
         * Set only in onAdLoaded, with timeWhenLoad taken from System.currentTimeMillis at that
         * moment.
         */
        data class Ready(
            val interstitialAd: InterstitialAd?,
            val timeWhenLoad: Long,
        ) : State()

        fun isReadyOrIdle(): Boolean = this is Ready || this is Idle
    }

    /**
     * Load results and show results go through separate holders, each set with the activity and
     * callback of its own request before any dispatch.
     */
    private val loadActions = PendingActionsHolder<LoadListener>()
    private val showActions = PendingActionsHolder<AdCallback>()

    /**
     * Handle to the running timeout watch; cancelTimeout cancels it and sets it back to null.
     */
    private var timeoutJob: Job? = null

    /**
     * Written by show() and read by the paid-event listener through getPlacement, which yields an
     * empty string before any show().
     */
    private var placement: String? = null
    private var state: State = State.Idle

    fun getPlacement(): String {
        return placement.orEmpty()
    }

    override val adName: String = "iaa"

    /** network friendly name */
    val networkName: String = "admob"
    override val adAdapter: String get() = networkName

    /** placement type */
    override val adType: String = "inter"

    /** ad unit id */
    override val adUnit: String
        get() = unitId

    /** analytics delegate */
    override val tracker: AnalyticsTracker
        get() = analytics

    /* -------------------- Timeout -------------------- */
    private fun cancelTimeout() {
        // With no watch running, this only sets the field to null again.
        timeoutJob?.cancel()
        timeoutJob = null
    }

    // Optional timeout helper (call after loadAd() starts)
    private fun startTimeoutWatch(lifecycleOwner: LifecycleOwner) {
        // Elapsed time lives outside repeatOnLifecycle, so it is not reset when the owner drops
        // below STARTED and returns; the count resumes where it stopped. The whole watch is the
        // timeout job, so cancelTimeout() also ends its restarts.
        var currentTime = 0L
        with(lifecycleOwner) {
            timeoutJob = lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // A null timeout means no watch at all: the block returns at once and the
                    // elapsed count stays at zero.
                    val waitTime = timeout ?: return@repeatOnLifecycle
                    launch(Dispatchers.Main) {
                        AppLogger.tag(adName).log("$networkName Launch timeout. State is terminated? ${state.isReadyOrIdle()}")
                        // Example: timeout 5 gives a limit of 5000 ms, so an ad still Loading
                        // after five one-second ticks is treated as timed out. The state is
                        // checked only once per tick, so a load that settles mid-second is noticed
                        // on the next tick.
                        while (!state.isReadyOrIdle() && currentTime < TimeUnit.SECONDS.toMillis(waitTime)) {
                            delay(1000)
                            currentTime += 1000
                            AppLogger.tag(adName).log("$networkName Time is elapsed ${TimeUnit.MILLISECONDS.toSeconds(currentTime)} seconds")
                        }
                        // This load is settled or timed out, so the watch ends here.
                        cancelTimeout()
                        // Only a state that is still unsettled after the loop counts as a timeout;
                        // it is reported as failure code -24 and becomes Failing.
                        if (!state.isReadyOrIdle()) {
                            updateState(State.Failing)
                            val error = AdsException(-24, "timeout exception")
                            trackAction(LoadState.LoadingFailed(error))
                            loadActions.dispatch {
                                it.onFailed(error)
                                loadActions.cancel()
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Setting Idle drops any Ready ad, so the next load() issues a new request.
     */
    override fun clear() {
        AppLogger.tag(adName).log("$networkName Subscription is cleared")
        updateState(State.Idle)
        loadActions.clear()
        showActions.clear()
    }

    override fun show(activity: ComponentActivity, placement: String, callback: AdCallback) {
        AppLogger.tag(adName).log("$networkName show interstitial")
        this.placement = placement
        // A show() while an ad is already on screen is tracked as failure code -5 and does nothing
        // else.
        if (isShowing()) {
            trackAction(LoadState.DisplayingFailed(AdsException(-5, "inter is already showing")))
            return
        }
        val st = state
        // In Idle, Loading or Failing, show() returns without calling the callback.
        if (st !is State.Ready) return
        showActions.setActivity(activity)
        showActions.setCallback(callback)
        st.interstitialAd?.let { showAd(it, activity) }
    }

    override fun load(activity: ComponentActivity, callback: LoadListener) {
        AppLogger.tag(adName).log("$networkName start new preload")
        // An already loaded ad is not reloaded. The caller gets the same onLoaded signal that a
        // finished load queues.
        if (state is State.Ready) {
            loadActions.setActivity(activity)
            loadActions.setCallback(callback)
            loadActions.dispatch { it.onLoaded() }
            return
        }
        // Only Idle starts a request; a call during Loading is just tracked as AlreadyLoading.
        when (state) {
            State.Idle -> {
                updateState(State.Loading)
                trackAction(LoadState.LoadingStarted)
                loadActions.setActivity(activity)
                loadActions.setCallback(callback)
                callback.onStarted()
                loadAd(activity)
                startTimeoutWatch(activity)
                AppLogger.tag(adName).log("$networkName really start new preload")
            }

            State.Loading -> {
                trackAction(LoadState.AlreadyLoading)
            }

            else -> {}
        }
        // A component left Failing by an earlier load reports failure code -2 once and resets to
        // Idle, so the following load() starts a new request.
        if (state == State.Failing) {
            loadActions.setActivity(activity)
            loadActions.setCallback(callback)
            loadActions.dispatch {
                it.onFailed(AdsException(-2, "preload has starting"))
            }
            updateState(State.Idle)
        }
    }

    private fun updateState(newState: State) {
        AppLogger.tag(adName).log("$networkName Change state from $state to $newState")
        state = newState
    }

    /* -------------------- Paid event -------------------- */
    private fun setPaidEventListener(interstitialAd: InterstitialAd) {
        // Each paid event is forwarded with the unit, the placement of the latest show() and the
        // ad's response info.
        interstitialAd.onPaidEventListener = OnPaidEventListener { adValue ->
            admobValueCollector.collect(
                adUnit,
                getPlacement(),
                AdType.OTHER,
                adValue,
                interstitialAd.responseInfo
            )
        }
    }

    /* -------------------- Load -------------------- */
    private fun loadAd(activity: ComponentActivity) {
        // While the inherited loading guard is active, no request is made: the caller gets failure
        // code -3 and the state returns to Idle.
        if (!guardActive) {
            startLoadingGuard(activity)
            val builder = AdRequestFactory.create(activity)
            InterstitialAd.load(
                activity,
                adUnit,
                builder.build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) {
                        // Storing the ad as Ready makes isReadyOrIdle true and ends the timeout
                        // loop; the job is also cancelled here directly.
                        updateState(State.Ready(ad, System.currentTimeMillis()))
                        cancelTimeout()
                        trackAction(LoadState.LoadingSucceeded)
                        setPaidEventListener(ad)
                        loadActions.dispatch {
                            it.onLoaded()
                        }
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        loadActions.dispatch {
                            // The watch is cancelled only when isLifecycleAlive(activity) holds
                            // for the activity the load was started with.
                            if (isLifecycleAlive(activity)) {
                                cancelTimeout()
                            }
                            val exception = AdsException(error.code, error.message)
                            trackAction(LoadState.LoadingFailed(exception))
                            // Failing stays until the next load(), which reports code -2 and
                            // resets the state to Idle.
                            updateState(State.Failing)
                            it.onFailed(exception)
                            loadActions.cancel()
                        }
                    }
                }
            )
        } else{
            loadActions.dispatch {
                val exception = AdsException(-3, "guard for loading")
                trackAction(LoadState.LoadingFailed(exception))
                updateState(State.Idle)
                it.onFailed(exception)
                loadActions.cancel()
            }
        }
    }

    /* -------------------- Show -------------------- */
    private fun showAd(interstitialAd: InterstitialAd, activity: Activity) {
        interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                trackAction(LoadState.DisplayingSucceeded)
                showActions.dispatch {
                    it.onShown()
                }
            }

            override fun onAdDismissedFullScreenContent() {
                trackAction(LoadState.Closed)
                // adShowing is set true at impression and false here, on dismissal.
                adShowing = false
                showActions.dispatch {
                    it.onClosed()
                    showActions.cancel()
                    loadActions.cancel()
                    // Returning to Idle after dismissal drops the shown ad, so the next load()
                    // fetches a new one.
                    updateState(State.Idle)
                }
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                val exception = AdsException(error.code, error.message)
                AppLogger.tag(adName).log("error: message ${error.message} code ${error.code}")
                trackAction(LoadState.DisplayingFailed(exception))
                // The state stays Ready after a failed display, so a later show() tries the same
                // ad again.
                showActions.dispatch {
                    it.onError(exception)
                    showActions.cancel()
                }
            }

            override fun onAdImpression() {
                adShowing = true
                adAnalytics.logAdImpression(AdEventLogger.AdType.INTERSTITIAL, adUnit, adName)
            }

            override fun onAdClicked() {
                adAnalytics.logAdClick(adName, AdEventLogger.AdType.INTERSTITIAL, adUnit, adName)
                showActions.dispatch {
                    it.onClicked()
                }
            }
        }
        // The full-screen callback is set before this call, so it is in place when the SDK reports
        // display events.
        interstitialAd.show(activity)
    }
}
