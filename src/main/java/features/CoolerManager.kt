package features

import android.content.Context

/**
 * The CPU cooler's state: the last temperature the cool alarm reported, and whether cooling is
 * needed.
 */
class CoolerManager(context: Context) {
    fun interface CpuListener {
        fun onCpuChanged(temperature: Int, needToCool: Boolean)
    }

    private val prefs = context.getSharedPreferences("cooler_prefs", Context.MODE_PRIVATE)
    private val listeners = mutableMapOf<String, CpuListener>()

    fun addListener(tag: String, listener: CpuListener) {
        listeners[tag] = listener
        listener.onCpuChanged(prefs.getInt(KEY_TEMPERATURE, 0), prefs.getBoolean(KEY_NEED_TO_COOL, true))
    }

    fun removeListener(tag: String) {
        listeners.remove(tag)
    }

    /** The cooling step ran: no cooling is needed until the next cool alarm. */
    fun cool() {
        prefs.edit().putBoolean(KEY_NEED_TO_COOL, false).apply()
        listeners.values.forEach { it.onCpuChanged(prefs.getInt(KEY_TEMPERATURE, 0), false) }
    }

    fun onCoolAlarm(temperature: Int) {
        prefs.edit().putInt(KEY_TEMPERATURE, temperature).putBoolean(KEY_NEED_TO_COOL, true).apply()
        listeners.values.forEach { it.onCpuChanged(temperature, true) }
    }

    private companion object {
        const val KEY_TEMPERATURE = "key_temperature"
        const val KEY_NEED_TO_COOL = "key_need_to_cool"
    }
}
