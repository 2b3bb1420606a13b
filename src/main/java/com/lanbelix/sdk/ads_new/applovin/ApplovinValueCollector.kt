/*
 * Forwards the revenue of a MAX ad to two sinks: a paid_ad_impression event through the
 * AnalyticsTracker and an ad-revenue report to YandexMetrica. collect is the only public entry and
 * calls them in that order, with the revenue treated as US dollars in both.
 */
package com.lanbelix.sdk.ads_new.applovin

import ads.applovin.revenuePrecisionCode
import referrer.AnalyticsTracker
import kotlin.math.roundToLong

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.yandex.metrica.AdRevenue
import com.yandex.metrica.AdType
import com.yandex.metrica.YandexMetrica

import java.util.Currency

class ApplovinValueCollector(private val analytics: AnalyticsTracker) {

    private fun reportAdRevenue(ad: MaxAd) {
        // The micros payload here is the unrounded Double as text, e.g. revenue 0.0025 gives
        // "2500.0", unlike the Long sent in reportPaidImpression.
        val adRevenue =
            AdRevenue.newBuilder(ad.revenue, Currency.getInstance("USD"))
                .withAdNetwork(ad.networkName)
                .withAdType(toAdType(ad.format))
                .withPrecision(ad.revenuePrecisionCode().toString())
                .withAdUnitId(ad.adUnitId)
                .withPayload(mapOf("valueMicros" to (ad.revenue * 1_000_000).toString()))
                .build()

        YandexMetrica.reportAdRevenue(adRevenue)
    }

    private fun reportPaidImpression(ad: MaxAd) {
        // valueMicros is rounded to a Long, so revenue 0.0025 yields 2500.
        val params: Map<String, Any> = mapOf(
            "adUnit" to ad.adUnitId,
            "currency" to "USD",
            "value" to ad.revenue,
            "valueMicros" to  (ad.revenue * 1_000_000).roundToLong(),
            "precision" to ad.revenuePrecisionCode(),
            "provider" to ad.networkName
        )

        analytics.logEventWithParams("paid_ad_impression", params)
    }

    private fun toAdType(adFormat: MaxAdFormat): AdType? = when (adFormat) {
        MaxAdFormat.BANNER -> AdType.BANNER
        // Rewarded interstitials are reported as interstitials, and formats not listed map to
        // null.
        MaxAdFormat.REWARDED_INTERSTITIAL,
        MaxAdFormat.INTERSTITIAL -> AdType.INTERSTITIAL
        MaxAdFormat.REWARDED -> AdType.REWARDED
        MaxAdFormat.NATIVE -> AdType.NATIVE
        else -> null
    }

    fun collect(ad: MaxAd) {
        reportPaidImpression(ad)
        reportAdRevenue(ad)
    }
}
