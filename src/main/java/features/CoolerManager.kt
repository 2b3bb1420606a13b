/*
 * Stores the last reported temperature and a need-to-cool flag in cooler_prefs and pushes both to
 * tagged listeners. onCoolAlarm records a reading and sets the flag. cool clears the flag, keeps
 * the reading and schedules CoolAlarm under ALARM_ID.
 */
package features

import android.content.Context
import app.push.fcm.JobScheduler
import com.lanbelix.sdk.alarms.CoolAlarm
import java.util.concurrent.TimeUnit

/**
 * The CPU cooler's state: the last temperature the cool alarm reported, and whether cooling is
 * needed.
 */
class CoolerManager(private val context: Context) {
    fun interface CpuListener {
        fun onCpuChanged(temperature: Int, needToCool: Boolean)
    }

    private val prefs = context.getSharedPreferences("cooler_prefs", Context.MODE_PRIVATE)
    /**
     * One listener per tag; re-adding a tag replaces it.
     */
    private val listeners = mutableMapOf<String, CpuListener>()

    fun addListener(tag: String, listener: CpuListener) {
        listeners[tag] = listener
        // Before any alarm the listener gets 0 and true, the read defaults.
        listener.onCpuChanged(prefs.getInt(KEY_TEMPERATURE, 0), prefs.getBoolean(KEY_NEED_TO_COOL, true))
    }

    fun removeListener(tag: String) {
        listeners.remove(tag)
    }

    /** The cooling step ran: no cooling is needed until the cool alarm, 12 hours later. */
    fun cool() {
        prefs.edit().putBoolean(KEY_NEED_TO_COOL, false).apply()
        // After a reading of 45, cool sends 45 and false; the stored temperature is unchanged.
        listeners.values.forEach { it.onCpuChanged(prefs.getInt(KEY_TEMPERATURE, 0), false) }
        JobScheduler.scheduleJob(context, CoolAlarm::class.java, ALARM_ID, TimeUnit.HOURS.toMillis(12))
    }

    fun onCoolAlarm(temperature: Int) {
        prefs.edit().putInt(KEY_TEMPERATURE, temperature).putBoolean(KEY_NEED_TO_COOL, true).apply()
        listeners.values.forEach { it.onCpuChanged(temperature, true) }
    }

    private companion object {
        const val KEY_TEMPERATURE = "key_temperature"
        const val KEY_NEED_TO_COOL = "key_need_to_cool"
        const val ALARM_ID = 23153
    }
}
