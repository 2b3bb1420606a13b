/*
 * Keeps a need-to-boost flag in boost_prefs, true until the first boost, and tells tagged
 * listeners each time it is written. start stops the background processes of installed non-system
 * apps other than this one, writes false and schedules BoostAlarm under ALARM_ID. onBoostAlarm
 * writes true.
 */
package features

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import app.push.fcm.JobScheduler
import com.lanbelix.sdk.alarms.BoostAlarm
import java.util.concurrent.TimeUnit

/**
 * The memory booster: a boost stops the background processes of the installed apps and clears the
 * "boost needed" state until the boost alarm, 12 hours later, sets it again.
 */
class BoostManager(private val context: Context) {
    private val prefs = context.getSharedPreferences("boost_prefs", Context.MODE_PRIVATE)
    /**
     * Keyed by tag, so adding again under the same tag replaces the earlier listener.
     */
    private val listeners = mutableMapOf<String, (Boolean) -> Unit>()

    fun isNeedToBoost() = prefs.getBoolean(KEY_NEED_TO_BOOST, true)

    fun addListener(tag: String, listener: (Boolean) -> Unit) {
        listeners[tag] = listener
        listener(isNeedToBoost())
    }

    fun removeListener(tag: String) {
        listeners.remove(tag)
    }

    fun start() {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // (flags and FLAG_SYSTEM) == 0 keeps user apps: flags 0x81 has the system bit 1 set, so
        // that app is skipped.
        context.packageManager.getInstalledApplications(0)
            .filter { it.flags and ApplicationInfo.FLAG_SYSTEM == 0 && it.packageName != context.packageName }
            .forEach { activityManager.killBackgroundProcesses(it.packageName) }
        setNeedToBoost(false)
        JobScheduler.scheduleJob(context, BoostAlarm::class.java, ALARM_ID, TimeUnit.HOURS.toMillis(12))
    }

    fun onBoostAlarm() = setNeedToBoost(true)

    private fun setNeedToBoost(needToBoost: Boolean) {
        // apply saves in the background, yet listeners get the new value at once.
        prefs.edit().putBoolean(KEY_NEED_TO_BOOST, needToBoost).apply()
        listeners.values.forEach { it(needToBoost) }
    }

    private companion object {
        const val KEY_NEED_TO_BOOST = "key_need_to_boost"
        const val ALARM_ID = 23152
    }
}
