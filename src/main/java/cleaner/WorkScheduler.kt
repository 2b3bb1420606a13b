/*
 * Builds every feature manager once and eagerly, all with the same context, so every caller
 * holding this instance shares them. It also reads memory figures from ActivityManager and
 * enqueues unique daily WorkManager jobs, while the token refresh goes to the FcmTokenManager held
 * by SdkCore.
 */
package cleaner

import android.app.ActivityManager
import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.apps.AppInfoRepository
import app.cleaner.AntivirusSettings
import app.cleaner.AppPermissionScanner
import app.cleaner.JunkManager
import app.cleaner.MemoryInfo
import app.cleaner.WifiWidgetSettings
import bribeLio.SdkCore
import com.lanbelix.sdk.business.AntiHackWakeUpWorker
import com.lanbelix.sdk.business.AntivirusWakeUpWorker
import com.lanbelix.sdk.business.JalvoDexWakeUpWorker
import com.lanbelix.sdk.business.JunkWakeUpWorker
import features.AntiHackManager
import features.BoostManager
import features.CoolerManager
import features.DeadPixelsManager
import java.util.concurrent.TimeUnit
import app.cleaner.PowerSaveManager

/**
 * The feature hub: one manager per feature, shared by the screens, the widget notification, the
 * alarms and the wake-up workers.
 */
class WorkScheduler(private val context: Context, val appInfoRepository: AppInfoRepository) {
    val powerSaveManager = PowerSaveManager(context)
    val junkScanner = JunkManager(context)
    val appPermissionScanner = AppPermissionScanner(context)
    val antivirusSettings = AntivirusSettings(context)
    val wifiWidgetSettings = WifiWidgetSettings(context)
    val antiHackManager = AntiHackManager(context)
    val jalvoDexManager = DeadPixelsManager(context)
    val boostManager = BoostManager(context)
    val coolerManager = CoolerManager(context)

    /**
     * Looked up on each use rather than stored at construction.
     */
    private val workManager get() = WorkManager.getInstance(context)

    fun getMemoryInfo(): MemoryInfo {
        val info = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
        // Used memory is total minus available, both in bytes: a total of 4 000 000 000 with 1 500
        // 000 000 available gives MemoryInfo(2 500 000 000, 4 000 000 000).
        return MemoryInfo(info.totalMem - info.availMem, info.totalMem)
    }

    /** Daily wake-ups that make the breach check, antivirus, dead-pixel test and junk due again. */
    fun schedulePeriodicWork() {
        // Each job has its own unique name, so the four are scheduled and kept independently.
        enqueueDaily("antihack_worker", AntiHackWakeUpWorker::class.java)
        enqueueDaily("antivirus_worker", AntivirusWakeUpWorker::class.java)
        enqueueDaily("jalvodex_worker", JalvoDexWakeUpWorker::class.java)
        enqueueDaily("junk_worker", JunkWakeUpWorker::class.java)
    }

    /** The FCM token refresh. */
    fun scheduleWork() {
        // With force false, a token retrieval already queued is kept, not replaced.
        SdkCore.getInstance().fcmTokenManager.refreshFcmToken(false)
    }

    private fun enqueueDaily(name: String, worker: Class<out ListenableWorker>) {
        // Repeats daily and waits a day before its first run, so nothing runs right after
        // scheduling; a job scheduled at 9:00 first runs no sooner than 9:00 the next day.
        val request = PeriodicWorkRequest.Builder(worker, 1, TimeUnit.DAYS)
            .setInitialDelay(1, TimeUnit.DAYS)
            .build()
        // KEEP leaves a job of that name untouched, so calling this on every start neither resets
        // the delay nor adds duplicates.
        workManager.enqueueUniquePeriodicWork(name, ExistingPeriodicWorkPolicy.KEEP, request)
    }
}
