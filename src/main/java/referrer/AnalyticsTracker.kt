/*
 * Fans out every call to each registered logger in list order. The list is copy-on-write, so sinks
 * can be added or removed during a dispatch without breaking the loop.
 */
package referrer

import android.os.Bundle
import app.analytics.AnalyticsLogger
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's event bus: every event and user property is handed to each sink in [handlers]
 * (the analytics server sink and the others the app registers).
 */
class AnalyticsTracker : app.analytics.AnalyticsTracker {
    val handlers: MutableList<AnalyticsLogger> = CopyOnWriteArrayList()

    override fun sendEvent(name: String) {
        handlers.forEach { it.sendEvent(name) }
    }

    fun sendEvent(name: String, params: Bundle?) {
        if (params == null) sendEvent(name) else logEvent(name, params)
    }

    fun sendEvent(name: String, params: Map<String, *>) = logEvent(name, toBundle(params))

    override fun logEvent(name: String, params: Bundle) {
        handlers.forEach { it.logEvent(name, params) }
    }

    override fun logEventWithParams(name: String, params: Map<String, Any>) = logEvent(name, toBundle(params))

    fun setUserProperty(name: String, value: String?) {
        // A null value is sent as the string "null", since toString on a null String? returns that
        // text.
        handlers.forEach { it.setUserProperty(name, value.toString()) }
    }

    private fun toBundle(params: Map<String, *>) = Bundle().apply {
        // Every map value becomes a string, so numbers and booleans reach sinks as text, e.g. 3 as
        // "3"; null values are put as null.
        params.forEach { (key, value) -> putString(key, value?.toString()) }
    }
}
