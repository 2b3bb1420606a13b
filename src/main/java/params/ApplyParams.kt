/*
 * Assigns each field straight across, with no conversion or defaults, and overwrites whatever the
 * event held. Every event filled from the same params therefore carries identical context values.
 */
package params

import app.analytics.params.AnalyticsInternalParams
import events.AnalyticsEvent

/** Copies the app, referrer, advertising and device fields into [event]. */
fun AnalyticsInternalParams.applyParams(event: AnalyticsEvent) {
    event.appId = appId
    event.appVersion = appVersion
    event.cnvId = cnvId
    event.srvId = srvId
    event.utmMedium = utmMedium
    event.utmCampaign = utmCampaign
    event.utmSource = utmSource
    event.gaid = gaid
    event.isLimitAdTrackingEnabled = isLimitAdTrackingEnabled
    event.manufacturer = manufacturer
    event.model = model
    event.osVersion = osVersion
    event.timezoneOffset = timezoneOffset
    event.userAgent = userAgent
}
