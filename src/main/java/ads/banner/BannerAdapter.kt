/*
 * Base for banner implementations: subclasses supply the identity fields and tracker, and
 * dispatchAction logs each state change and sends one matching analytics event.
 */
package ads.banner

import app.analytics.AnalyticsTracker
import logging.AppLogger

abstract class BannerAdapter: Banner {
    /**
     * Fixed prefix, so every event name takes the form ad_banner_<suffix>.
     */
    private val adFormat: String = "banner"
    abstract val adapterName: String
    abstract val adUnitId: String
    abstract val adType: String
    abstract val analytics: AnalyticsTracker

    // Logs the state change and reports it as an analytics event
    fun dispatchAction(action: BannerState){
        AppLogger.tag("Banner").log("Action happens $action adAdapter: $adapterName")
        // The when must cover every BannerState subclass, so a new state needs an event name here;
        // for example, LoadingFailed yields ad_banner_load_error.
        val eventName = when(action) {
            is BannerState.LoadingStarted -> "ad_${adFormat}_load"
            is BannerState.LoadingFailed -> "ad_${adFormat}_load_error"
            is BannerState.LoadingSucceeded -> "ad_${adFormat}_loaded"
            is BannerState.DisplayingFailed -> "ad_${adFormat}_show_error"
        }
        // Only failures add code and message; adapter, unit and type are appended for every event.
        val eventParams = when(action) {
            is BannerState.Failed -> mapOf(
                "code" to action.throwable.code,
                "message" to action.throwable.message,
            )
            else -> emptyMap()
        }.plus(mapOf(
            "adAdapter" to adapterName,
            "adUnit" to adUnitId,
            "adType" to adType,
        ))
        analytics.logEventWithParams(eventName, eventParams)
    }
}
