package app.cleaner

import android.content.Context
import android.content.SharedPreferences
import androidx.work.WorkManager
import app.bootstrap.WorkScheduler
import com.lanbelix.sdk.business.WiFiWidgetUpWorker

class WifiWidgetSettings(context: Context) {
    interface ToggleListener {
        fun onStateChanged(isOn: Boolean)
    }

    companion object {
        private const val PREFS = "wifi_widget_prefs"
        private const val KEY_NEED_TO_USE = "key_need_to_use"
        private const val WORKER_ID = "wifi_widget_worker"
    }

    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    private var listener: ToggleListener? = null
    private val workManager: WorkManager = WorkManager.getInstance(context)

    /**
     * Schedules the WiFiWidgetUpWorker through WorkManager.
     */
    private fun scheduleWorker() {
        WorkScheduler.scheduleDelayedWork(
            workManager,
            WiFiWidgetUpWorker::class.java,
            WORKER_ID,
            0L
        )
    }

    /**
     * Notifies the registered ToggleListener with the current state.
     *
     * Reads the persisted "need to use" flag from SharedPreferences (defaulting to `true`) and invokes
     * the listener's `onStateChanged` callback with that boolean if a listener is set.
     */
    private fun notifyListener() {
        val on = prefs.getBoolean(KEY_NEED_TO_USE, true)
        listener?.onStateChanged(on)
    }

    /**
 * Persists the "need to use" flag to shared preferences.
 *
 * @param needToUse the value to store.
 */
private fun persistNeedToUse(needToUse: Boolean) {
        prefs.edit().putBoolean(KEY_NEED_TO_USE, needToUse).apply()
    }

    /**
 * Registers a ToggleListener and immediately notifies it of the current state.
 *
 * The provided listener will receive subsequent state-change callbacks and is invoked once
 * with the current stored value immediately after registration.
 *
 * @param listener The ToggleListener to register.
 */
fun setListener(listener: ToggleListener) {
        this.listener = listener
        notifyListener()
    }

    fun disable() {
        persistNeedToUse(false)
        notifyListener()
        scheduleWorker()
    }

    fun enable() {
        persistNeedToUse(true)
        notifyListener()
    }


    fun clearListener() {
        listener = null
    }
}
