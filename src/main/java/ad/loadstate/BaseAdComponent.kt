package ad.loadstate

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsTracker
import logging.AppLogger
import component.Clearable
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseAdComponent : AdLoader, Clearable {
    abstract val adType: String
    abstract val adName: String
    abstract val adUnit: String
    abstract val adAdapter: String
    abstract val tracker: AnalyticsTracker

    var adShowing = false
    private var loadJob: Job? = null
    var guardActive = false

    // adShowing is the impression flag: true from the impression until the ad is closed.
    fun isShowing(): Boolean = adShowing

    fun trackAction(action: LoadState) {
        val l = AppLogger.tag(adName)
        l.log("Action happens $action adAdapter: $adAdapter")
        // No else branch, so every new LoadState subtype needs an event name here. With adName
        // "inter", DisplayingSucceeded logs "ad_inter_shown".
        val eventName = when (action) {
            is LoadState.LoadingStarted -> "ad_${adName}_load"
            is LoadState.LoadingFailed -> "ad_${adName}_load_error"
            is LoadState.LoadingSucceeded -> "ad_${adName}_loaded"
            is LoadState.DisplayingFailed -> "ad_${adName}_show_error"
            is LoadState.DisplayingSucceeded -> "ad_${adName}_shown"
            is LoadState.Closed -> "ad_${adName}_closed"
            is LoadState.AlreadyLoading -> "ad_${adName}_already_loading"
            is LoadState.Expired -> "ad_${adName}_expired"
            is LoadState.LoadingTryBadState -> "ad_${adName}_load_non_idle"
        }
        // Only failure states add code and message; adapter, unit and type go on every event.
        val eventParams = when (action) {
            is LoadState.FailedState -> mapOf(
                "code" to action.throwable.code,
                "message" to action.throwable.message
            )
            else -> emptyMap()
        } + mapOf(
            "adAdapter" to adAdapter,
            "adUnit" to adUnit,
            "adType" to adType
        )
        tracker.logEventWithParams(eventName, eventParams)
    }

    // Keeps the guard active for 10 seconds, then releases the job.
    fun startLoadingGuard(lifecycleOwner: LifecycleOwner) {
        // A call while a guard is pending does nothing and does not restart the 10-second window.
        if (loadJob == null) {
            // Runs in the owner's lifecycleScope, so it is cancelled when that lifecycle is
            // destroyed; the guard is released then too.
            loadJob = lifecycleOwner.lifecycleScope.launch {
                guardActive = true
                try {
                    delay(10000)
                } finally {
                    guardActive = false
                    loadJob = null
                }
            }
        }
    }

    internal companion object
}
