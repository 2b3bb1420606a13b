/*
 * Builds the ad analytics helpers for one activity. Every helper is handed the same event tracker,
 * which is taken from the SdkCore singleton.
 */
package app.ads.analytics

import android.app.Activity
import app.ads.admob.AdmobValueCollector
import com.lanbelix.sdk.ads_new.applovin.ApplovinValueCollector
import bribeLio.SdkCore
import referrer.AnalyticsTracker

class AdComponents(private val activity: Activity) {
    /**
     * All the loggers share this one tracker from SdkCore.
     */
    val eventTracker: AnalyticsTracker = SdkCore.getInstance().eventBus
    val adEventLogger = AdEventLogger(eventTracker)
    private val valueCollector: ApplovinValueCollector
    val admobValueCollector = AdmobValueCollector(eventTracker)
    /**
     * The init block runs after the property initializers above it, so eventTracker is already set
     * when this private collector is built.
     */
    init {
        valueCollector = ApplovinValueCollector(eventTracker)
    }
}
