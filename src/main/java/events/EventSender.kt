/*
 * Queues events as lines in the terra_event_queue preferences, one Gson object per line, behind a
 * lock shared by all instances. sendEvent completes missing referrer fields, appends the event,
 * then flushes when TerraAnalytics has a config. flush can also be called with any base URL.
 */
package events

import analytics.TerraAnalytics
import android.content.Context
import com.google.gson.Gson
import network.AppServer

/**
 * Sends analytics events to the analytics server as a JSON array (POST baseUrl + "events"). Each
 * event is queued first and leaves the queue only once the server accepted it, so events made
 * offline wait for the next send or for the periodic sync work.
 */
class EventSender(context: Context) {
    private val prefs = context.getSharedPreferences("terra_event_queue", Context.MODE_PRIVATE)
    private val gson = Gson()
    private var cnvId: String? = null
    private var srvId: String? = null
    private var utmMedium: String? = null
    private var utmCampaign: String? = null
    private var utmSource: String? = null

    fun setCnvId(value: String) { cnvId = value }
    fun setSrvId(value: String) { srvId = value }
    fun setUtmMedium(value: String) { utmMedium = value }
    fun setUtmCampaign(value: String) { utmCampaign = value }
    fun setUtmSource(value: String) { utmSource = value }

    /** Referrer fields the event lacks are filled with those set here. */
    fun sendEvent(event: AnalyticsEvent) {
        event.cnvId = event.cnvId ?: cnvId
        event.srvId = event.srvId ?: srvId
        event.utmMedium = event.utmMedium ?: utmMedium
        event.utmCampaign = event.utmCampaign ?: utmCampaign
        event.utmSource = event.utmSource ?: utmSource
        synchronized(LOCK) {
            // commit writes before returning, so the flush below sees this event. Appending to the
            // stored string keeps earlier unsent lines.
            prefs.edit().putString(QUEUE, queued() + gson.toJson(event) + "\n").commit()
        }
        TerraAnalytics.config?.let { flush(it.baseUrl) }
    }

    /** Sends every queued event; false when the server could not take them. */
    fun flush(baseUrl: String): Boolean = synchronized(LOCK) {
        // Default Gson output has no line breaks, so each non-empty line is one event. The empty
        // line after the trailing newline is dropped.
        val events = queued().lines().filter { it.isNotEmpty() }
        if (events.isEmpty()) return true
        // Two events become [{…},{…}]; any non-null reply counts as accepted.
        val sent = AppServer.post(baseUrl + "events", events.joinToString(",", "[", "]")) != null
        // The whole queue goes at once. The lock keeps sendEvent from appending between the read
        // above and this removal.
        if (sent) prefs.edit().remove(QUEUE).commit()
        sent
    }

    private fun queued(): String = prefs.getString(QUEUE, "") ?: ""

    private companion object {
        const val QUEUE = "queue"
        val LOCK = Any()
    }
}
