/*
 * Turns one AdMob paid-impression callback into two reports: an analytics event with both raw
 * micros and the converted value, then an AppMetrica revenue record with the same value and
 * network.
 */
package app.ads.admob

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import com.yandex.metrica.AdRevenue
import com.yandex.metrica.AdType
import com.yandex.metrica.YandexMetrica
import referrer.AnalyticsTracker
import java.util.Currency

/**
 * The AdMob counterpart of ApplovinValueCollector: sends each paid AdMob impression to the
 * analytics tracker and to AppMetrica.
 */
class AdmobValueCollector(private val analytics: AnalyticsTracker) {

    fun collect(adUnit: String, placement: String, adType: AdType, adValue: AdValue, responseInfo: ResponseInfo?) {
        // Micros become currency units: 2_500 micros give 0.0025.
        val revenue = adValue.valueMicros / 1_000_000.0
        // The mediation adapter class names the network; "admob" is used when there is no response
        // info or no adapter name.
        val network = responseInfo?.mediationAdapterClassName ?: "admob"
        analytics.logEventWithParams(
            "paid_ad_impression", mapOf(
                "adUnit" to adUnit,
                "placement" to placement,
                "currency" to adValue.currencyCode,
                "value" to revenue,
                "valueMicros" to adValue.valueMicros,
                "precision" to adValue.precisionType,
                "provider" to network
            )
        )
        // Currency.getInstance throws for an unknown currency code, after the analytics event has
        // already been sent.
        val adRevenue = AdRevenue.newBuilder(revenue, Currency.getInstance(adValue.currencyCode))
            .withAdNetwork(network)
            .withAdType(adType)
            .withPrecision(adValue.precisionType.toString())
            .withAdUnitId(adUnit)
            .withPayload(mapOf("placement" to placement))
            .build()
        YandexMetrica.reportAdRevenue(adRevenue)
    }
}
