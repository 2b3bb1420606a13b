package app.analytics

import android.os.Bundle

/**
 * Interface for a class that is responsible for tracking analytics.
 */
interface AnalyticsTracker {
    /**
     * Logs an event with the specified [name] and [params].
     */
    fun logEvent(name: String, params: Bundle)

    /**
     * Logs an event with the specified [name] and [params].
     */
    fun logEventWithParams(name: String, params: Map<String, Any>)

    /**
     * Sends an event with the specified [name].
     */
    fun sendEvent(name: String)
}
