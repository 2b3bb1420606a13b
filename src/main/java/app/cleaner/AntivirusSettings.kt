package app.cleaner

import android.content.Context
import android.content.SharedPreferences
import androidx.work.WorkManager

class AntivirusSettings(context: Context) {
    interface StateListener {
        fun onStateChanged(isOn: Boolean)
    }

    companion object {
        private const val PREFS = "antivirus_prefs"
        private const val KEY_NEED_TO_USE = "key_need_to_use"
    }

    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    private var listener: StateListener? = null
    private val workManager: WorkManager = WorkManager.getInstance(context)

    /**
     * Notifies the registered StateListener of the current "need to use" state.
     *
     * If a listener has been set via setListener, invokes its onStateChanged method with the value returned by isNeedToUse().
     * If no listener is registered, this method does nothing.
     */
    private fun notifyListener() {
        listener?.onStateChanged(isNeedToUse())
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
     * Registers a StateListener and immediately notifies it of the current "need to use" state.
     *
     * The provided listener will receive callbacks when the internal state changes; calling this
     * also triggers an immediate state notification to the new listener.
     *
     * @param listener The listener to register for state change callbacks.
     */
    fun setListener(listener: StateListener) {
        this.listener = listener
        notifyListener()
    }

    fun clearListener() {
        listener = null
    }

    fun isNeedToUse(): Boolean {
        return prefs.getBoolean(KEY_NEED_TO_USE, true)
    }

    fun enableCleaner() {
        persistNeedToUse(true)
        notifyListener()
    }
}
