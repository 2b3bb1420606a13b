/*
 * A mutable bean that EventSender turns into JSON with a default Gson. Fields left null are
 * therefore omitted, while timestamp, installTime and timezoneOffset always appear, as 0 if never
 * set. EventSender fills cnvId, srvId and the utm fields only where they are still null.
 */
package events

/**
 * One analytics event as it is sent to the analytics server (as JSON). Times are in µs; params and
 * userProperties are JSON objects in string form.
 */
class AnalyticsEvent {
    var uuid: String? = null
    var timestamp: Long = 0L
    var eventName: String? = null
    var installTime: Long = 0L
    var params: String? = null
    var userProperties: String? = null
    var valueMicros: String? = null
    var currency: String? = null
    var adUnit: String? = null
    var provider: String? = null

    var appId: String? = null
    var appVersion: String? = null
    var cnvId: String? = null
    var srvId: String? = null
    var utmMedium: String? = null
    var utmCampaign: String? = null
    var utmSource: String? = null
    var gaid: String? = null
    var isLimitAdTrackingEnabled: Boolean? = null
    var manufacturer: String? = null
    var model: String? = null
    var osVersion: String? = null
    var timezoneOffset: Int = 0
    var userAgent: String? = null
}
