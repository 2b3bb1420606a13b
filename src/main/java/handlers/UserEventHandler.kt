/*
 * Reports every call to AppMetrica as a plain event name. logEvent sends the name alone, without
 * its params.
 */
package handlers

import android.content.Context
import android.os.Bundle
import app.analytics.AnalyticsLogger
import com.yandex.metrica.YandexMetrica

/** Event sink: every event goes to AppMetrica. */
class UserEventHandler(context: Context, private val userId: String) : AnalyticsLogger {
    override fun logEvent(name: String, params: Bundle) = YandexMetrica.reportEvent(name)
    override fun sendEvent(name: String) = YandexMetrica.reportEvent(name)
    /**
     * setUserProperty("plan", "pro") reports an event named plan=pro.
     */
    override fun setUserProperty(name: String, value: String) = YandexMetrica.reportEvent("$name=$value")
    override fun setUserBooleanProperty(name: String, value: Boolean) = YandexMetrica.reportEvent("$name=$value")
}
