// Stand-in for Google Mobile Ads (AdMob) AdError, LoadAdError, AdValue and ResponseInfo: the errors and the
// paid value the placeholder ads report.
package com.google.android.gms.ads

import java.util.UUID

open class AdError(val code: Int, val message: String) {
    override fun toString() = "AdError(code=$code, message=$message)"
}

class LoadAdError(code: Int, message: String) : AdError(code, message) {
    internal companion object {
        /** The failure every load reports under `-Dsafety.ads.fail=true` (code 3: no fill). */
        fun noFill() = LoadAdError(3, "No ad to show (safety.ads.fail)")
    }
}

/** A paid event's value; precisionType 1 means estimated. */
class AdValue(val precisionType: Int, val currencyCode: String, val valueMicros: Long)

/** Who answered a load: the placeholder network. */
class ResponseInfo internal constructor() {
    val responseId: String = UUID.randomUUID().toString()
    val mediationAdapterClassName: String = "standins.ads.PlaceholderAds"
}
