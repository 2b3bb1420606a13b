/*
 * Loads and shows an AppLovin MAX interstitial for a host activity, using a three-state machine of
 * Idle, Loading and Ready. load() starts a MaxInterstitialAd load and a lifecycle-scoped timeout.
 * The SDK listener then moves the state and delivers results to the load listener held in
 * stateActions. show() hands a Ready ad to the SDK and sends display events to the callback held
 * in showActions. A timeout coroutine checks once per second and fails the load if the state is
 * still Loading when time runs out.
 */
package ads.applovin

import ad.loadstate.LoadListener
import ad.loadstate.LoadState
import ads.core.AdsException
import androidx.activity.ComponentActivity
import actions.Action
import app.lifecycle.isLifecycleAlive
import logging.AppLogger
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ads.analytics.AdEventLogger
import app.analytics.AnalyticsTracker
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.lanbelix.sdk.ads.PendingActionsHolder
import com.lanbelix.sdk.ads_new.applovin.ApplovinValueCollector
import ad.loadstate.AdCallback
import ad.loadstate.BaseAdComponent

class ApplovinInterstitialComponent(
    private val unitId: String,
    private val analytics: AnalyticsTracker,
    private val applovinValueCollector: ApplovinValueCollector,
    private val adAnalytics: AdEventLogger,
    private val eventType: String,
    private val timeout: Long?
) : BaseAdComponent() {

    override val adType = "inter"
    val provider: String = "applovin"
    /**
     * These getters return constructor values, so the base class reports this provider, unit and
     * event name.
     */
    override val adAdapter: String get() = provider
    override val adUnit: String get() = unitId
    override val tracker: AnalyticsTracker get() = analytics
    override val adName: String get() = eventType

    /**
     * stateActions keeps the activity and listener of the current load, and showActions keeps
     * those of the current show. Each is set before anything is dispatched to it.
     */
    internal val stateActions = PendingActionsHolder<LoadListener>()
    internal val showActions = PendingActionsHolder<AdCallback>()

    /**
     * postState is the usual way to change this. ActivityGuardCallback and the timeout coroutine
     * assign it directly, so those changes are not logged.
     */
    private var state: State = State.Idle
    private var placement: String? = null

    private fun createAdListener(ad: MaxInterstitialAd, activity: Activity): MaxAdListener {
        return object : MaxAdListener {
            override fun onAdLoaded(maxAd: MaxAd) {
                postState(State.Ready(ad, System.currentTimeMillis()))
                // Stopping the timeout job before notifying means a successful load cannot later
                // be reported as a timeout failure.
                cancelJob()
                trackAction(LoadState.LoadingSucceeded)
                stateActions.dispatch(LoadedCallback())
            }

            override fun onAdDisplayed(ad: MaxAd) {
                trackAction(LoadState.DisplayingSucceeded)
                adAnalytics.logAdImpression(AdEventLogger.AdType.INTERSTITIAL, adUnit, adName)
                // Returning to Idle on display means the next load() builds a new ad instead of
                // reusing the one already shown.
                showActions.dispatch { callback ->
                    postState(State.Idle)
                    callback.onShown()
                }
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                // The timeout is cancelled and the state reset inside the dispatched action, so a
                // retry from Idle can start a fresh load.
                stateActions.dispatch { callback ->
                    cancelJob()
                    postState(State.Idle)
                    callback.onFailed(AdsException(error.code, error.message))
                }
            }

            override fun onAdHidden(ad: MaxAd) {
                trackAction(LoadState.Closed)
                // The closed callback runs before the state resets, so code reacting to onClosed
                // still sees the previous state.
                showActions.dispatch { callback ->
                    callback.onClosed()
                    postState(State.Idle)
                }
            }

            override fun onAdClicked(ad: MaxAd) {
                adAnalytics.logAdClick(adName, AdEventLogger.AdType.INTERSTITIAL, adUnit, adName)
                showActions.dispatch { callback -> callback.onClicked() }
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                AppLogger.tag(adName).log("$provider display failed message ${error.message} code ${error.code}")
                val e = AdsException(error.code, error.message)
                trackAction(LoadState.DisplayingFailed(e))
                showActions.dispatch { callback ->
                    postState(State.Idle)
                    callback.onError(e)
                }
            }
        }
    }

    /**
     * The log records both the old and the new state for each transition made through this method.
     */
    internal fun postState(newState: State) {
        AppLogger.tag(adName).log("$provider Change state from $state to $newState")
        state = newState
    }

    internal fun cancelJob() {
        timeoutJob?.cancel()
        // Clearing the reference means a later cancelJob() call does nothing until a new timeout
        // is launched.
        timeoutJob = null
    }

    private fun loadAd(context: ComponentActivity) {
        // When guardActive is false, a new ad is built and its revenue events go to the collector.
        // The listener is attached before loadAd() so that no callback is missed.
        if (!guardActive) {
            val ad = MaxInterstitialAd(adUnit, context)
            ad.setRevenueListener { ad1 -> applovinValueCollector.collect(ad1) }
            ad.setListener(createAdListener(ad, context))
            ad.loadAd()
            startLoadingGuard(context)
            AppLogger.tag(adName).log("$provider inter is $ad")
        } else {
            // While the guard is active, no second MaxInterstitialAd is created; the load fails
            // only if the activity is gone, otherwise it waits for the timeout.
            stateActions.dispatch(ActivityGuardCallback(context, this))
        }
    }

    private fun startSetupTimeout(lifecycleOwner: LifecycleOwner) {
        // The timeout is in seconds and counts only while the owner is STARTED (see setupTimeout);
        // cancelJob() stops it, restarts included, once the ad loads or fails.
        timeoutJob = lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.setupTimeout(this@ApplovinInterstitialComponent, Ref.LongRef())
        }
    }

    /**
     * The placement is stored even when showing is refused. Already showing reports error -5
     * without calling the callback. A non-Ready state returns silently. If the state is Ready but
     * the SDK reports isReady false, the callback is stored but nothing is shown.
     */
    override fun show(activity: ComponentActivity, placement: String, callback: AdCallback) {
        this.placement = placement
        if (this.isShowing()) {
            trackAction(LoadState.DisplayingFailed(AdsException(-5, "inter is already showing")))
            return
        }

        val currentState = state
        if (currentState !is State.Ready) return

        showActions.setActivity(activity)
        showActions.setCallback(callback)

        if (currentState.interstitialAd.isReady) {
            currentState.interstitialAd.showAd()
        }
    }

    /**
     * From Ready, the new listener gets onLoaded at once and no new load starts. From Loading,
     * only the event is tracked and the new listener is not registered. Loading is posted before
     * loadAd(), so a repeated call during the load takes the Loading branch.
     */
    override fun load(activity: ComponentActivity, callback: LoadListener) {
        when (state) {
            is State.Ready -> {
                stateActions.setActivity(activity)
                stateActions.setCallback(callback)
                stateActions.dispatch(LoadedCallback())
            }
            State.Idle -> {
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

    /**
     * Both holders are emptied, so callbacks dispatched later by the SDK reach no listener.
     */
    override fun clear() {
        AppLogger.tag(adName).log("$provider Subscription is cleared")
        postState(State.Idle)
        stateActions.clear()
        showActions.clear()
    }


    // Fails the pending load when the hosting activity is no longer usable.
    class ActivityGuardCallback(
        private val activity: ComponentActivity,
        private val cmp: ApplovinInterstitialComponent
    ) : Action<LoadListener> {
        /**
         * If the activity is still alive this does nothing, and the pending load waits for the SDK
         * or the timeout. Otherwise it fails with -3 and returns to Idle.
         */
        override fun invoke(listener: LoadListener) {
            if (!isLifecycleAlive(activity)) {
                val err = AdsException(-3, "guard loading")
                cmp.trackAction(LoadState.LoadingFailed(err))
                cmp.state = State.Idle
                listener.onFailed(err)
                cmp.stateActions.cancel()
            }
        }
    }

    class LoadedCallback : Action<LoadListener> {
        override fun invoke(listener: LoadListener) {
            listener.onLoaded()
        }
    }

    private var timeoutJob : Job? = null

    /**
     * If timeout is null, this returns without launching anything, so a load can stay in Loading.
     * With a timeout of 5 and startTime at 0, the loop runs five 1-second delays until startTime
     * reaches 5000 ms, unless the state becomes Idle or Ready first.
     */
    internal suspend fun CoroutineScope.setupTimeoutCoroutine(component: ApplovinInterstitialComponent, startTime: Ref.LongRef) {
        component.apply {
            if (timeout == null) return
            launch(Dispatchers.Main) {
                AppLogger.tag(this@apply.adName).log("$provider Launch timeout. State is terminated? ${state.isAvailable()}")
                // Polls once per second until the state settles or the timeout elapses.
                while (!state.isAvailable() && startTime.element < TimeUnit.SECONDS.toMillis(timeout)) {
                    delay(1000)
                    startTime.element += 1000
                    AppLogger.tag(this@apply.adName).log("$provider Time is elapsed ${TimeUnit.MILLISECONDS.toSeconds(startTime.element)} seconds")
                }
                // This load is settled or timed out, so the watch ends here.
                cancelJob()
                // This branch runs only if the state is still Loading, meaning the SDK never
                // answered within the timeout.
                if (!state.isAvailable()) {
                    state = State.Idle
                    val error = AdsException(-24, "timeout exception")
                    trackAction(LoadState.LoadingFailed(error))
                    // The holder is cancelled after the failure is delivered, so a late SDK result
                    // for this load is not passed on.
                    stateActions.dispatch {
                        it.onFailed(error)
                        stateActions.cancel()
                    }
                }
            }
        }
    }

    companion object {}

    sealed class State {
        data object Idle : State()
        data object Loading : State()
        data class Ready(val interstitialAd: MaxInterstitialAd, val timeWhenLoad: Long) : State()

        /**
         * Only Loading counts as unsettled, so it is the only state that keeps the timeout loop
         * polling.
         */
        fun isAvailable(): Boolean = this is Ready || this is Idle
    }
}
