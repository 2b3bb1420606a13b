package ads.applovin

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ads.analytics.AdEventLogger
import app.analytics.AnalyticsTracker
import logging.AppLogger
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.lanbelix.sdk.ads.PendingActionsHolder
import com.lanbelix.sdk.ads_new.applovin.ApplovinValueCollector
import ads.core.AdsException
import ad.loadstate.AdCallback
import ad.loadstate.FullScreenAdsCore
import ad.loadstate.LoadListener
import ad.loadstate.LoadState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ApplovinInterstitialComponent(
    private val unitId: String,
    private val analytics: AnalyticsTracker,
    private val applovinValueCollector: ApplovinValueCollector,
    private val adAnalytics: AdEventLogger,
    private val eventType: String,
    private val timeout: Long?
) : FullScreenAdsCore() {

    override val adType = "inter"
    override val provider: String = "applovin"
    override val adUnit: String get() = unitId
    override val tracker: AnalyticsTracker get() = analytics
    override val adName: String get() = eventType

    private val stateActions = PendingActionsHolder<LoadListener>()
    private val showActions = PendingActionsHolder<AdCallback>()

    private var job: Job? = null
    private var state: State = State.Idle
    private var placement: String? = null

    private fun createAdListener(ad: MaxInterstitialAd, activity: Activity): MaxAdListener {
        return object : MaxAdListener {
            override fun onAdLoaded(maxAd: MaxAd) {
                // Ready is posted before the timeout is cancelled, so the ad instance stays held
                // for show().
                postState(State.Ready(ad, System.currentTimeMillis()))
                cancelJob()
                trackAction(LoadState.LoadingSucceeded)
                stateActions.enqueue { callback -> callback.onLoaded() }
            }

            override fun onAdDisplayed(ad: MaxAd) {
                trackAction(LoadState.Displayed)
                adAnalytics.logAdImpression(AdEventLogger.AdType2.INTERSTITIAL, adUnit, adName)
                showActions.dispatch { callback ->
                    postState(State.Idle)
                    callback.onShown()
                }
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                stateActions.enqueue { callback ->
                    cancelJob()
                    // Returning to Idle lets the next load() call start a fresh request.
                    postState(State.Idle)
                    callback.onFailed(AdsException(error.code, error.message))
                }
            }

            override fun onAdHidden(ad: MaxAd) {
                trackAction(LoadState.Closed)
                showActions.dispatch { callback ->
                    callback.onClosed()
                    postState(State.Idle)
                }
            }

            override fun onAdClicked(ad: MaxAd) {
                adAnalytics.logAdClick(adName, AdEventLogger.AdType2.INTERSTITIAL, adUnit, adName)
                showActions.dispatch { callback -> callback.onClicked() }
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                AppLogger.tag(adName).log("$provider display failed message ${error.message} code ${error.code}")
                val e = AdsException(error.code, error.message)
                trackAction(LoadState.DisplayingFailed(e))
                showActions.dispatch { callback ->
                    postState(State.Idle)
                    callback.onFailed(e)
                }
            }
        }
    }

    private fun postState(newState: State) {
        AppLogger.tag(adName).log("$provider Change state from $state to $newState")
        state = newState
    }

    private fun cancelJob() {
        job?.cancel()
        job = null
    }

    private fun loadAd(context: ComponentActivity) {
        if (!guardActive) {
            val ad = MaxInterstitialAd(adUnit, context)
            ad.setRevenueListener { ad1 -> applovinValueCollector.collect(ad1) }
            // Listeners are attached before loadAd() so no load or revenue event is missed.
            ad.setListener(createAdListener(ad, context))
            ad.loadAd()
            startLoadingGuard(context)
            AppLogger.tag(adName).log("$provider inter is $ad")
        } else {
            // While the guard is active, no second MaxInterstitialAd is created; the retry
            // re-checks guardActive when it runs.
            stateActions.enqueue { _ -> loadAd(context) }
        }
    }

    private fun startSetupTimeout(lifecycleOwner: LifecycleOwner) {
        var timedOut = false
        lifecycleOwner.lifecycleScope.launch {
            // Keeps this coroutine's Job so cancelJob() can stop the pending timeout once the ad
            // loads or fails.
            job = coroutineContext[Job]
            val limit = timeout ?: return@launch
            delay(limit)
            // After timeout milliseconds (e.g. 10_000 means 10 s), only a load still in Loading is
            // reset to Idle, so an ad that became Ready in time is kept; a null timeout ends the
            // coroutine at once and never resets.
            timedOut = state is State.Loading
            if (timedOut) {
                postState(State.Idle)
            }
        }
    }

    override fun show(activity: ComponentActivity, placement: String, callback: AdCallback) {
        // The placement is recorded even when the show is rejected below.
        this.placement = placement
        if (this.isShowing()) {
            trackAction(LoadState.DisplayingFailed(AdsException(-5, "inter is already showing")))
            return
        }

        val currentState = state
        // show() is a no-op unless an ad is Ready; the callback is not stored or called.
        if (currentState !is State.Ready) return

        showActions.setActivity(activity)
        showActions.setCallback(callback)

        if (currentState.interstitialAd.isReady) {
            currentState.interstitialAd.showAd()
        }
    }

    override fun load(activity: ComponentActivity, callback: LoadListener) {
        when (state) {
            is State.Ready -> {
                stateActions.setActivity(activity)
                stateActions.setCallback(callback)
                // An ad already Ready is reported as loaded without another network request.
                stateActions.enqueue { listener -> listener.onLoaded() }
            }
            State.Idle -> {
                // Loading is set before onStarted(), so a load() issued from that callback takes
                // the AlreadyLoading branch.
                postState(State.Loading)
                trackAction(LoadState.LoadingStarted)
                stateActions.setActivity(activity)
                stateActions.setCallback(callback)
                callback.onStarted()
                loadAd(activity)
                startSetupTimeout(activity)
            }
            State.Loading -> trackAction(LoadState.AlreadyLoading)
        }
    }

    override fun clear() {
        AppLogger.tag(adName).log("$provider Subscription is cleared")
        postState(State.Idle)
        stateActions.clear()
        showActions.clear()
    }

    companion object

    sealed class State {
        data object Idle : State()
        data object Loading : State()
        data class Ready(val interstitialAd: MaxInterstitialAd, val timeWhenLoad: Long) : State()

        /**
         * False only while a load is in flight.
         */
        fun isAvailable(): Boolean = this is Ready || this is Idle
    }
}
