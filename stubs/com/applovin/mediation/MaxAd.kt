// Stand-in for AppLovin MAX mediation types: MaxAd, MaxAdFormat, MaxError and the listeners
// (MaxAdListener, MaxAdViewAdListener, MaxAdRevenueListener) the placeholder MAX ads report through.
package com.applovin.mediation

import standins.ads.PlaceholderAds

/** One placeholder ad; its revenue (USD) is the small placeholder value of its ad unit. */
class MaxAd internal constructor(val adUnitId: String, val format: MaxAdFormat) {
    val revenue: Double = PlaceholderAds.revenueMicros(adUnitId) / 1_000_000.0
    val revenuePrecision: String = "estimated"
    val networkName: String = "AppLovin"
}

enum class MaxAdFormat { BANNER, INTERSTITIAL, REWARDED_INTERSTITIAL, REWARDED, NATIVE }

class MaxError internal constructor(val code: Int, val message: String) {
    override fun toString() = "MaxError(code=$code, message=$message)"

    internal companion object {
        /** The failure every load reports under `-Dsafety.ads.fail=true` (code 204: no fill). */
        fun noFill() = MaxError(204, "No fill (safety.ads.fail)")
    }
}

interface MaxAdListener {
    fun onAdLoaded(ad: MaxAd)
    fun onAdDisplayed(ad: MaxAd)
    fun onAdHidden(ad: MaxAd)
    fun onAdClicked(ad: MaxAd)
    fun onAdLoadFailed(adUnitId: String, error: MaxError)
    fun onAdDisplayFailed(ad: MaxAd, error: MaxError)
}

interface MaxAdViewAdListener : MaxAdListener {
    fun onAdExpanded(ad: MaxAd)
    fun onAdCollapsed(ad: MaxAd)
}

fun interface MaxAdRevenueListener {
    fun onAdRevenuePaid(ad: MaxAd)
}
