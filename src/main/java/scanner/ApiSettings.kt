/*
 * Keeps process-wide settings in two singletons that anyone can read but only their set functions
 * can write. The URL and key start as empty strings, and debug mode starts off.
 */
package scanner

/** Address and key of the app's API, set once at start. */
object ApiSettings {
    var baseUrl: String = ""
        private set
    var apiKey: String = ""
        private set

    fun setBaseUrl(url: String) { baseUrl = url }
    fun setApiKey(key: String) { apiKey = key }
}

/** Debug switch: while on, analytics events are also posted as notifications (NotificationHandler). */
object DebugFlags {
    var debugMode = false
        private set

    fun setDebugMode(enabled: Boolean) { debugMode = enabled }
}
