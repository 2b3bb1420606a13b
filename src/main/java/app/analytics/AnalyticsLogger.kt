package app.analytics

import android.os.Bundle

/**
 * Interface for a class that is responsible for logging events.
 */
interface AnalyticsLogger {
    /**
     * Logs an event with the specified [name] and [params].
     */
    fun logEvent(name: String, params: Bundle)

    /**
     * Sets the value of a user property with the specified [name] to the specified [value].
     */
    fun setUserProperty(name: String, value: String)

    /**
     * Sets the value of a user property with the specified [name] to the specified [value].
     */
    fun setUserBooleanProperty(name: String, value: Boolean)

    /**
     * Sends an event with the specified [name].
     */
    fun sendEvent(name: String)
}
