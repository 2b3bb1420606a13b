/*
 * Robolectric tests for the features held by the SDK's work scheduler: junk scanning and its
 * alarm, cooling, the permission scan, power saving, and the wake-up workers that re-arm each
 * feature. Helpers install fake packages with granted permissions and run a worker to completion.
 * Another helper fires the one alarm scheduled for a receiver after checking that it is due in
 * exactly 12 hours.
 */
package cleaner

import android.Manifest
import android.app.AlarmManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.BatteryManager
import android.os.Looper
import android.os.SystemClock
import androidx.work.WorkManager
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.cleaner.AntivirusSettings
import app.cleaner.AppPermissionScanner
import app.cleaner.PowerSaveManager
import app.cleaner.JunkManager
import app.cleaner.WifiWidgetSettings
import com.lanbelix.sdk.business.AntiHackWakeUpWorker
import com.lanbelix.sdk.business.AntivirusWakeUpWorker
import com.lanbelix.sdk.business.AppsManagerWakeUpWorker
import bribeLio.SdkCore
import com.lanbelix.sdk.alarms.CoolAlarm
import com.lanbelix.sdk.alarms.JunkAlarm
import com.lanbelix.sdk.business.JalvoDexWakeUpWorker
import com.lanbelix.sdk.business.JunkWakeUpWorker
import com.lanbelix.sdk.business.WiFiWidgetUpWorker
import features.AntiHackManager
import features.DeadPixelsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

@RunWith(RobolectricTestRunner::class)
class FeatureHubTest {
    private val app = RuntimeEnvironment.getApplication()
    private val hub = SdkCore.getInstance().workScheduler

    /**
     * Every listed permission is marked granted through matching flags, and sourceDir gives the
     * package an apk path.
     */
    private fun install(pkg: String, vararg granted: String) {
        val info = PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; sourceDir = "/data/app/$pkg.apk" }
            requestedPermissions = arrayOf(*granted)
            requestedPermissionsFlags = IntArray(granted.size) { PackageInfo.REQUESTED_PERMISSION_GRANTED }
        }
        shadowOf(app.packageManager).installPackage(info)
    }

    /**
     * startWork().get() blocks until the worker's future completes, so the worker's effects are
     * visible right after the call.
     */
    private inline fun <reified W : ListenableWorker> wakeUp() =
        TestListenableWorkerBuilder.from(app, W::class.java).build().startWork().get()

    /** Fires the alarm that [receiver] gets 12 h from now. */
    private fun fireAlarm(receiver: Class<*>) {
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val alarm = alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.component?.className == receiver.name }
        // Exact equality with now plus 12 hours holds only while the test clock has not advanced
        // since the alarm was set.
        assertEquals(SystemClock.elapsedRealtime() + TimeUnit.HOURS.toMillis(12), alarm.triggerAtTime)
        alarms.fireAlarm(alarm)
        // Runs the receiver's work posted to the main looper before the caller checks anything.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun junkScanReportsProgressThenCleanUntilTheJunkAlarm() {
        install("com.example.a")
        install("com.example.b")
        val seen = mutableListOf<Int>()
        val cleanedOn = AtomicReference<Thread>()
        // A total of 0 marks the cleaned state, and the calling thread is stored for the check
        // below.
        hub.junkScanner.addListener("test") { if (it.total == 0) cleanedOn.set(Thread.currentThread()) }
        assertTrue(hub.junkScanner.hasJunk())
        hub.junkScanner.startScan(object : JunkManager.ProgressListener {
            // Progress arrives from another thread, so the list is guarded by its own lock.
            override fun onProgress(progress: Int, progressString: String) = synchronized(seen) { seen += progress }
            override fun onFinish() {}
        })
        val end = System.currentTimeMillis() + 10_000
        // The scan reports back through the main looper, so the loop idles it every 20 ms for up
        // to 10 s until the cleaned report arrives.
        while (cleanedOn.get() == null && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertEquals(Looper.getMainLooper().thread, cleanedOn.get()) // listeners hear on the main thread
        val progress = synchronized(seen) { seen.toList() }
        assertEquals(100, progress.last())
        // There must be at least two reports, never decreasing, ending at 100.
        assertTrue(progress.size >= 2 && progress == progress.sorted())
        assertFalse(hub.junkScanner.hasJunk())
        fireAlarm(JunkAlarm::class.java)
        // The junk alarm turns the cleaned state back into junk.
        assertTrue(hub.junkScanner.hasJunk())
    }

    @Test
    fun coolingLastsUntilTheCoolAlarm() {
        val due = mutableListOf<Boolean>()
        hub.coolerManager.addListener("test") { _, needToCool -> due += needToCool }
        hub.coolerManager.cool()
        fireAlarm(CoolAlarm::class.java)
        // Expected sequence: cooling is due before cooling, not due after cool(), and due again
        // once the cool alarm fires.
        assertEquals(listOf(true, false, true), due)
    }

    @Test
    fun permissionScanFlagsAppsWithDangerousPermissionsAndSkipsTrustedOnes() {
        install("com.example.spy", Manifest.permission.CAMERA, Manifest.permission.READ_SMS, Manifest.permission.INTERNET)
        install("com.example.calm", Manifest.permission.INTERNET)
        val apps = hub.appPermissionScanner.scanApps().associateBy { it.packageName }
        assertTrue(apps.getValue("com.example.spy").isThreat)
        // INTERNET is not counted as dangerous: the spy's types are only CAMERA and SMS, and calm,
        // with INTERNET alone, is no threat.
        assertEquals(listOf("CAMERA", "SMS"), apps.getValue("com.example.spy").permissionTypes.map { it.name })
        assertFalse(apps.getValue("com.example.calm").isThreat)

        hub.appPermissionScanner.trustPackage("com.example.spy")
        // A trusted package is left out of later scans altogether, not just cleared of its threat.
        assertFalse(hub.appPermissionScanner.scanApps().any { it.packageName == "com.example.spy" })
    }

    @Test
    fun powerModeIsSavedAndBatteryDataReachesListeners() {
        // The manager reads a sticky battery broadcast at level 30 when a listener is added, and
        // the data arrives once the main looper runs.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 30))
        val seen = mutableListOf<PowerSaveManager.BatteryData>()
        hub.powerSaveManager.addListener("test") { seen += it }
        ShadowLooper.idleMainLooper()
        assertEquals(30, seen.last().level)
        assertEquals(PowerSaveManager.PowerMode.NORMAL, seen.last().currentMode)

        hub.powerSaveManager.enableUltraMode()
        // The switch is reported at once, with no idle, and the lifetime shown is the ultra
        // estimate.
        assertEquals(PowerSaveManager.PowerMode.ULTRA, seen.last().currentMode)
        assertEquals(seen.last().estimatedLifetime.ultra, seen.last().lifetimeForCurrentMode)
        // the mode is kept for the next start
        val later = mutableListOf<PowerSaveManager.BatteryData>()
        // A new instance that reads ULTRA shows the mode was stored, not just held in memory.
        PowerSaveManager(app).addListener("later") { later += it }
        ShadowLooper.idleMainLooper()
        assertEquals(PowerSaveManager.PowerMode.ULTRA, later.last().currentMode)
    }

    @Test
    fun eachWakeUpReArmsItsFeature() {
        val rearmed = mutableListOf<String>()
        hub.appPermissionScanner.setListener(object : AppPermissionScanner.ScanStateListener {
            override fun onNeedToScanChanged(isNeedToScan: Boolean) { if (isNeedToScan) rearmed += "apps" }
        })
        hub.antivirusSettings.setListener(object : AntivirusSettings.StateListener {
            override fun onStateChanged(isOn: Boolean) { if (isOn) rearmed += "antivirus" }
        })
        hub.wifiWidgetSettings.setListener(object : WifiWidgetSettings.ToggleListener {
            override fun onStateChanged(isOn: Boolean) { if (isOn) rearmed += "wifi" }
        })
        hub.antiHackManager.addListener(AntiHackManager.StateListener { if (it) rearmed += "antihack" })
        hub.jalvoDexManager.addListener(DeadPixelsManager.StateListener { if (it) rearmed += "deadpixels" })
        hub.junkScanner.markCleaned()
        // markCleaned and clear() make sure only the workers' own effects are counted: the junk
        // worker must bring the junk back, and the others add their names in run order.
        rearmed.clear()

        wakeUp<AppsManagerWakeUpWorker>()
        wakeUp<AntivirusWakeUpWorker>()
        wakeUp<WiFiWidgetUpWorker>()
        wakeUp<AntiHackWakeUpWorker>()
        wakeUp<JalvoDexWakeUpWorker>()
        wakeUp<JunkWakeUpWorker>()
        assertEquals(listOf("apps", "antivirus", "wifi", "antihack", "deadpixels"), rearmed)
        assertTrue(hub.junkScanner.hasJunk())
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("junk_worker").get().isNotEmpty()) // the app's start
    }
}
