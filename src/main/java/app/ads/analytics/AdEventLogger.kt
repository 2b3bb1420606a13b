/*
 * Turns ad impressions and clicks into analytics events. Each call fills a Bundle with the ad
 * type, placement and action, and passes it to the injected AnalyticsTracker.
 */
package app.ads.analytics

import android.os.Bundle
import referrer.AnalyticsTracker

// Logs ad-related analytics events
class AdEventLogger(private val analytics: AnalyticsTracker) {

    /**
     * A null placementId or typeOfAd is still written into the bundle under its key. logAdClick
     * does not do this: it leaves out keys whose values are null.
     */
    fun logAdImpression(adType: AdType, placementId: String?, typeOfAd: String?) {
        val bundle = Bundle().apply {
            // This enum does not override toString, so the value is the constant's name, for
            // example "BANNER".
            putString("adType", adType.toString())
            putString("placementId", placementId)
            putString("action", typeOfAd)
        }
        analytics.logEvent("ad_impression_mine", bundle)

    }

    fun logAdClick(eventType: String, adType: AdType,  placementId: String?, typeOfAd: String?) {
        val bundle = Bundle().apply {
            putString("adType", adType.toString())
            placementId?.let { putString("placementId", it) }
            typeOfAd?.let { putString("action", it) }
        }

        // The event name is built from eventType. For example, eventType "interstitial" gives the
        // event "ad_interstitial_click".
        analytics.logEvent("ad_${eventType}_click", bundle)
    }

    enum class  AdType {
        INTERSTITIAL,
        BANNER,
        APP_OPEN
    }

}
