/*
 * Tracks the battery level from the battery broadcast, stores the chosen power mode and a
 * need-to-clean flag in SharedPreferences, and pushes a BatteryData snapshot to every registered
 * listener. Each snapshot is rebuilt from the cached level plus the stored mode and flag, so
 * listeners see saved state as soon as it changes. Mode switches save the mode, change rotation
 * and brightness when the app may write settings, toggle the master sync switch and end in
 * resetAndSchedule. The broadcast receiver is live only while at least one listener is registered.
 */
package app.cleaner

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.BatteryManager
import android.provider.Settings
import androidx.core.content.edit
import androidx.work.WorkManager
import app.bootstrap.WorkScheduler
import com.lanbelix.sdk.business.EnergyWakeUpWorker

class PowerSaveManager(private val context: Context) {

    /**
     * lifetimeForCurrentMode is the entry of estimatedLifetime that matches currentMode, and
     * isNeedToClean mirrors isNeedToUse.
     */
    data class BatteryData(
        val level: Int,
        val currentMode: PowerMode,
        val estimatedLifetime: EstimatedBatteryLifetime,
        val lifetimeForCurrentMode: Int,
        val isNeedToClean: Boolean
    )

    fun interface BatteryListener {
        fun onBatteryChanged(data: BatteryData)
    }

    enum class PowerMode {
        NORMAL,
        ULTRA,
        EXTREME
    }

    data class EstimatedBatteryLifetime(
        val normal: Int,
        val ultra: Int,
        val extreme: Int
    )

    companion object

    /**
     * Holds the saved mode under dgg and the flag under key_need_to_use.
     */
    private val preferences = context.getSharedPreferences("esm", Context.MODE_PRIVATE)

    private val workManager: WorkManager = WorkManager.getInstance(context)

    private var batteryReceiver: BroadcastReceiver? = null
    /**
     * Keyed by tag; a HashMap gives no fixed notification order.
     */
    private val listeners = HashMap<String, BatteryListener>()

    /**
     * Stays 0 until the first battery broadcast arrives.
     */
    private var batteryLevel: Int = 0

    /**
     * Sets brightness to 40 of the 0–255 range. Apart from brightness, this matches extreme mode.
     */
    fun enableUltraMode() {
        saveMode(PowerMode.ULTRA)
        doNothing()
        setAutoRotation(false)
        setBrightness(40)
        // Master sync stays off in ultra and extreme mode, and only enableNormalMode turns it back
        // on.
        ContentResolver.setMasterSyncAutomatically(false)
        resetAndSchedule()
    }

    fun markNeedToUse() {
        // The flag is written before listeners are notified, so they see isNeedToClean as true.
        setNeedToUse(true)
        notifyListeners()
    }

    /**
     * Registering under an existing tag replaces that tag's listener. Only the first listener
     * starts the battery receiver.
     */
    fun addListener(tag: String, listener: BatteryListener) {
        listeners[tag] = listener
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the last broadcast at once and
        // every listener is notified. Later listeners instead get only a snapshot built from the
        // cached level.
        if (batteryReceiver == null) {
            registerBatteryReceiver()
        } else {
            // batteryLevel is still 0 here if no broadcast has arrived yet, which gives the lowest
            // lifetime row.
            val data = BatteryData(batteryLevel, getCurrentMode(), estimateLifetime(batteryLevel), getLifetimeForCurrentMode(batteryLevel), isNeedToUse())
            listener.onBatteryChanged(data)
        }
    }

    /**
     * Opens the system write-settings screen for this package. The result is not reported back, so
     * callers check canWriteSettings again later.
     */
    fun requestWriteSettingsPermission(activity: Activity) {
        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).apply {
            data = Uri.parse("package:${activity.packageName}")
        }
        activity.startActivity(intent)
    }

    fun canWriteSettings(): Boolean = Settings.System.canWrite(context)

    fun enableExtremeMode() {
        saveMode(PowerMode.EXTREME)
        doNothing()
        setAutoRotation(false)
        setBrightness(20)
        ContentResolver.setMasterSyncAutomatically(false)
        resetAndSchedule()
    }

    fun enableNormalMode() {
        saveMode(PowerMode.NORMAL)
        setAutoRotation(true)
        // Sets brightness to 200 and turns auto-rotation back on; like the other modes, this needs
        // write-settings permission to take effect.
        setBrightness(200)
        ContentResolver.setMasterSyncAutomatically(true)
        resetAndSchedule()
    }

    /**
     * The receiver is unregistered only when the last listener is gone. The null check in
     * unregisterBatteryReceiver makes repeat calls harmless.
     */
    fun removeListener(tag: String) {
        listeners.remove(tag)
        // Removing an unknown tag still unregisters the receiver when no listeners remain.
        if (listeners.isEmpty()) {
            unregisterBatteryReceiver()
        }
    }

    private fun unregisterBatteryReceiver() {
        batteryReceiver?.let { context.unregisterReceiver(it) }
        // Cleared so that the next addListener registers a fresh receiver.
        batteryReceiver = null
    }

    private fun registerBatteryReceiver() {
        batteryReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // This is the raw EXTRA_LEVEL, not divided by EXTRA_SCALE. It falls back to 0 when
                // the extra is absent.
                batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                // Every change is pushed to all listeners with a fresh snapshot.
                notifyListeners()
            }
        }
        // ACTION_BATTERY_CHANGED cannot be received by a manifest-declared receiver, so this
        // runtime registration is what delivers it.
        context.registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    }

    /**
     * This is true until something writes the key, so a fresh install reports that cleaning is
     * needed.
     */
    fun isNeedToUse() = preferences.getBoolean("key_need_to_use", true)

    /**
     * Order matters here. The flag is cleared before listeners are notified, so they see false.
     * The worker is then enqueued under the unique name with no delay.
     */
    fun resetAndSchedule() {
        setNeedToUse(false)
        notifyListeners()
        scheduleBatteryWorker()
    }

    private fun getCurrentMode(): PowerMode {
        // Null when no mode has ever been saved, which reads as NORMAL.
        val mode = preferences.getString("dgg", null)

        // valueOf throws if the stored string is not a PowerMode name. saveMode stores mode.name,
        // so renaming a constant breaks values already saved.
        return if (mode == null) PowerMode.NORMAL
        else PowerMode.valueOf(mode)

    }

    private fun setNeedToUse(needToUse: Boolean) {
        preferences.edit { putBoolean("key_need_to_use", needToUse) }
    }

    private fun scheduleBatteryWorker() {
        // The unique name keeps this work identifiable across repeated mode changes, and the zero
        // delay lets it run as soon as WorkManager allows.
        WorkScheduler.scheduleDelayedWork(
            workManager,
            workerClass = EnergyWakeUpWorker::class.java,
            uniqueWorkName = "battery_worker",
            initialDelayHours = 0L,
        )
    }

    /**
     * Without WRITE_SETTINGS permission this silently does nothing. SCREEN_BRIGHTNESS takes 0–255.
     */
    private fun setBrightness(newBrightness: Int) = if (!canWriteSettings()) Unit
    else Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, newBrightness)

    /**
     * ACCELEROMETER_ROTATION takes 1 for auto-rotation on and 0 for off; without permission
     * nothing is written.
     */
    private fun setAutoRotation(turnOn: Boolean) = if (!canWriteSettings()) Unit
    else Settings.System.putInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, if (turnOn) 1 else 0)

    private fun notifyListeners() {
        // One snapshot is built and shared by all listeners, reading the mode and the flag from
        // preferences each time.
        val data = BatteryData(
            level = batteryLevel,
            currentMode = getCurrentMode(),
            estimatedLifetime = estimateLifetime(batteryLevel),
            lifetimeForCurrentMode = getLifetimeForCurrentMode(batteryLevel),
            isNeedToClean = isNeedToUse()
        )

        listeners.forEach { listener ->
            listener.value.onBatteryChanged(data)
        }
    }

    private fun saveMode(mode: PowerMode) {
        preferences.edit {
            // Stores the enum name, which getCurrentMode turns back into a mode with valueOf.
            putString("dgg", mode.name)
        }
    }

    private fun getLifetimeForCurrentMode(batteryLevel: Int): Int {
        val lifetime = estimateLifetime(batteryLevel)
        // For example, level 60 in ULTRA mode picks the ultra entry of (450, 661, 1695), giving
        // 661.
        return when (getCurrentMode()) {
            PowerMode.NORMAL -> lifetime.normal
            PowerMode.ULTRA -> lifetime.ultra
            PowerMode.EXTREME -> lifetime.extreme
        }
    }

    /**
     * Thresholds are inclusive and checked in ascending order. For example, level 30 falls through
     * to <= 35 and gives (140, 380, 1142). Anything above 85 uses the last row.
     */
    private fun estimateLifetime(batteryLevel: Int): EstimatedBatteryLifetime {
        // Level 0, the value before any broadcast, takes the first row (15, 145, 235); level 100
        // takes the last row.
        return when {
            batteryLevel <= 5 ->
                EstimatedBatteryLifetime(15, 145, 235)

            batteryLevel <= 10 ->
                EstimatedBatteryLifetime(30, 185, 360)

            batteryLevel <= 15 ->
                EstimatedBatteryLifetime(45, 230, 505)

            batteryLevel <= 25 ->
                EstimatedBatteryLifetime(90, 285, 775)

            batteryLevel <= 35 ->
                EstimatedBatteryLifetime(140, 380, 1142)

            batteryLevel <= 50 ->
                EstimatedBatteryLifetime(320, 565, 1320)

            batteryLevel <= 65 ->
                EstimatedBatteryLifetime(450, 661, 1695)

            batteryLevel <= 75 ->
                EstimatedBatteryLifetime(550, 865, 1855)

            batteryLevel <= 85 ->
                EstimatedBatteryLifetime(855, 1030, 2285)

            else ->
                EstimatedBatteryLifetime(1245, 1800, 3895)
        }
    }

    private fun doNothing() {

    }
}
