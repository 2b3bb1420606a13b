package push

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import bribeLio.SdkCore
import com.lanbelix.sdk.R
import com.lanbelix.sdk.foreground.ForegroundService
import com.lanbelix.sdk.push.MyFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.TestCore
import java.time.Duration

// A plain Application: the core is started here as SncApp starts it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushJobsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val shown get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    private lateinit var core: SdkCore

    @Before
    fun startCore() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        core = TestCore.start(app)
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Fires the notice's content intent and returns the activity intent it starts. */
    private fun tap(notification: Notification): Intent {
        notification.contentIntent.send()
        idle()
        return shadowOf(app).nextStartedActivity
    }

    private fun battery(level: Int) {
        app.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level))
        idle()
    }

    @Test
    fun anInstalledAppPostsTheInstallNoticeThatOpensTheApp() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.newapp"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.newapp"; nonLocalizedLabel = "Example" }
        })
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.newapp")))
        idle(500)
        val opened = tap(shown.getNotification(410))
        assertEquals(Activity::class.java.name, opened.component?.className)
        assertEquals("INSTALL", opened.getStringExtra("DEVICE_EVENT"))
        assertEquals("com.example.newapp", opened.getStringExtra("PACKAGE_NAME"))
        assertEquals("AppsManager", opened.getStringExtra("notification_action"))
        assertEquals("New app installed;Check Example now", opened.getStringExtra("ACTIVITY_BODY"))
    }

    @Test
    fun theBatteryAt20PercentPostsItsNotice() {
        battery(21)
        assertNull(shown.getNotification(405))
        battery(20)
        assertEquals("BATTERY_20", tap(shown.getNotification(405)).getStringExtra("DEVICE_EVENT"))
    }

    @Test
    fun theAppInTheForegroundDropsTheNotice() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        battery(20)
        assertTrue(shown.allNotifications.isEmpty())
        screen.pause().stop()
        battery(30)
        assertEquals("BATTERY_30", tap(shown.getNotification(405)).getStringExtra("DEVICE_EVENT"))
    }

    @Test
    fun theWidgetShowsItsSlotsAndASlotTapOpensTheApp() {
        core.foregroundDispatcher.launchWidget()
        val start = shadowOf(app).nextStartedService
        val service = Robolectric.buildService(ForegroundService::class.java, start).create().startCommand(0, 1).get()
        val widget = shadowOf(service).lastForegroundNotification.contentView.apply(app, FrameLayout(app))
        val slots = listOf(R.id.bteNsqsMfQ, R.id.RzRhF8bIGOQBYfTaa96Gt, R.id.M5ussp4qLEABEs, R.id.klnCaK0wQQFh4wh4fEpk0, R.id.oR8IdfX0VXbQuo5pgrlcL3AP)
        assertTrue(slots.all { widget.findViewById<View>(it).visibility == View.VISIBLE })
        widget.findViewById<View>(R.id.M5ussp4qLEABEs).performClick()
        idle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Activity::class.java.name, opened.component?.className)
        assertEquals("Junk", opened.getStringExtra("notification_action"))
        assertTrue(opened.getBooleanExtra("fromWidget", false))
    }

    @Test
    fun aPushMessageWithTitleAndBodyPostsAServerNotice() {
        val message = Intent("com.google.firebase.MESSAGING_EVENT")
            .putExtra("titleText", "Hello").putExtra("description", "A word from the server").putExtra("url", "https://example.com")
        Robolectric.buildService(MyFirebaseMessagingService::class.java, message).create().startCommand(0, 1)
        idle()
        val notice = shown.allNotifications.single { it.extras.getCharSequence(Notification.EXTRA_TITLE) == "Hello" }
        assertEquals("A word from the server", notice.extras.getCharSequence(Notification.EXTRA_TEXT))
        assertEquals("https://example.com", tap(notice).getStringExtra("url"))
    }

    @Test
    fun aWakeUpWorkerRearmsItsFeature() {
        val junk = core.workScheduler.junkScanner
        junk.markCleaned()
        assertFalse(junk.hasJunk())
        core.workScheduler.schedulePeriodicWork()
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("junk_worker").get().single()
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(work.id)
        assertTrue(junk.hasJunk())
    }
}
