// Stand-in for AppMetrica (legacy com.yandex.metrica SDK; Maven Central serves only 3.16.2, which has no ad
// revenue API): YandexMetrica.reportEvent / reportAdRevenue, AdRevenue and AdType. Reports go to logcat,
// tag "AppMetrica".
package com.yandex.metrica

import android.util.Log
import java.util.Currency

object YandexMetrica {
    private const val TAG = "AppMetrica"

    @JvmStatic
    fun reportEvent(eventName: String) {
        // Events only go to logcat, while the real AppMetrica SDK sends them to its servers.
        Log.i(TAG, "event $eventName")
    }

    @JvmStatic
    fun reportAdRevenue(adRevenue: AdRevenue) {
        Log.i(TAG, "ad revenue $adRevenue")
    }
}

enum class AdType { BANNER, INTERSTITIAL, REWARDED, NATIVE, OTHER }

class AdRevenue private constructor(
    val adRevenue: Double,
    val currency: Currency,
    val adNetwork: String?,
    val adType: AdType?,
    val precision: String?,
    val adUnitId: String?,
    val payload: Map<String, String>?,
) {
    override fun toString() = "$adRevenue ${currency.currencyCode} network=$adNetwork type=$adType " +
        "precision=$precision unit=$adUnitId payload=$payload"

    class Builder internal constructor(private val adRevenue: Double, private val currency: Currency) {
        private var adNetwork: String? = null
        private var adType: AdType? = null
        private var precision: String? = null
        private var adUnitId: String? = null
        private var payload: Map<String, String>? = null

        fun withAdNetwork(adNetwork: String?) = apply { this.adNetwork = adNetwork }
        fun withAdType(adType: AdType?) = apply { this.adType = adType }
        fun withPrecision(precision: String?) = apply { this.precision = precision }
        fun withAdUnitId(adUnitId: String?) = apply { this.adUnitId = adUnitId }
        fun withPayload(payload: Map<String, String>?) = apply { this.payload = payload }
        fun build() = AdRevenue(adRevenue, currency, adNetwork, adType, precision, adUnitId, payload)
    }

    companion object {
        @JvmStatic
        fun newBuilder(adRevenue: Double, currency: Currency) = Builder(adRevenue, currency)
    }
}
