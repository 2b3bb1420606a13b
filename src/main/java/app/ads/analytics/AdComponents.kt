package app.ads.analytics

import android.app.Activity
import com.lanbelix.sdk.ads.ApplovinValueCollector
import bribeLio.SdkCore
import adanalytics.AdAnalyticsLogger
import referrer.AnalyticsTracker

class AdComponents(private val activity: Activity) {
    /**
     * All three loggers share this one tracker from SdkCore.
     */
    val eventTracker: AnalyticsTracker = SdkCore.getInstance().analytics
    val adEventLogger = AdEventLogger(eventTracker)
    private val valueCollector: ApplovinValueCollector
    val analytics : AdAnalyticsLogger = AdAnalyticsLogger(eventTracker)
    init {
        valueCollector = ApplovinValueCollector(eventTracker)
    }
}
