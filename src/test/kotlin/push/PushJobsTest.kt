/*
 * Drives the SDK's notification jobs end to end under Robolectric, on top of the server fixture.
 * Package-install, battery and charging broadcasts, the foreground widget service and push
 * messages each lead to a posted notice or a started activity. Notices are read by id from the
 * shadow NotificationManager. tap fires a notice's content intent and returns the activity it
 * starts, so each test checks the extras a feature receives. The notification permission is
 * granted before each test, and idle advances the main looper's clock so scheduled work runs.
 */
package push

import android.Manifest
import android.app.Activity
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
import app.bootstrap.UserStateStore
import bribeLio.SdkCore
import com.lanbelix.sdk.R
import com.lanbelix.sdk.foreground.ForegroundService
import com.lanbelix.sdk.push.MyFirebaseMessagingService
import network.ServerFixture
import shiny.apps.studio.safety.snc_activities.SncBottomActivity
import shiny.apps.studio.safety.snc_activities.SncMainActivity
import shiny.apps.studio.safety.snc_activities.SncShowNewAppActivity
import health.AppHealth
import server.SafetyServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.nio.file.Files
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PushJobsTest : ServerFixture() {
    private val shown get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val main = SncMainActivity::class.java.name

    @Before
    fun grant() = shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

    /**
     * idleFor moves the looper clock by ms and runs what falls due; with 0 it runs only what is
     * already queued.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Fires the notice's content intent and returns the activity intent it starts. */
    private fun tap(notification: Notification): Intent {
        notification.contentIntent.send()
        idle()
        // nextStartedActivity also takes the intent off the shadow's queue, so each call sees the
        // next start only once.
        return shadowOf(app).nextStartedActivity
    }

    private fun battery(level: Int) {
        app.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level))
        idle()
    }

    @Test
    fun anInstalledAppPostsTheInstallNoticeThatOpensTheApp() {
        // The package is registered before the broadcast, so its label "Example" is there for the
        // notice text.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.newapp"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.newapp"; nonLocalizedLabel = "Example" }
        })
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.newapp")))
        // Advances 500 ms, so work scheduled within that time runs before the notice with id 410
        // is read.
        idle(500)
        val opened = tap(shown.getNotification(410))
        assertEquals(main, opened.component?.className)
        assertEquals("INSTALL", opened.getStringExtra("DEVICE_EVENT"))
        assertEquals("com.example.newapp", opened.getStringExtra("PACKAGE_NAME"))
        assertEquals("AppsManager", opened.getStringExtra("notification_action"))
        // The body holds the title and the text with the label filled in, joined by a semicolon.
        assertEquals("New app installed;Check Example now", opened.getStringExtra("ACTIVITY_BODY"))
    }

    @Test
    fun batteryNoticesAt30And20PercentWhileTheAppIsNotInTheForeground() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        // While an activity is resumed, even 20 percent posts nothing.
        battery(20)
        assertTrue(shown.allNotifications.isEmpty())
        screen.pause().stop()
        // After the activity stops, 21 is not a threshold, so id 405 stays empty. 30 and then 20
        // each post under id 405, and each tap carries its own level.
        battery(21)
        assertNull(shown.getNotification(405))
        battery(30)
        assertEquals("BATTERY_30", tap(shown.getNotification(405)).getStringExtra("DEVICE_EVENT"))
        battery(20)
        assertEquals("BATTERY_20", tap(shown.getNotification(405)).getStringExtra("DEVICE_EVENT"))
    }

    @Test
    fun aPaidUsersChargeNoticeOpensTheBottomWindowWhoseButtonOpensTheFeature() {
        // Waits for the app's own start to finish first, so the paid flag is set after it.
        awaitStart()
        UserStateStore.instance.setPaidTraffic(true)
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        idle()
        // For this paid user, the charge notice's full-screen intent is fired rather than its
        // content intent.
        shown.getNotification(405).fullScreenIntent.send()
        idle()
        // The window is built from the intent that was started, so it receives the extras the
        // notice sent.
        val window = Robolectric.buildActivity(SncBottomActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        window.findViewById<View>(R.id.primaryButton).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(main, opened.component?.className)
        assertEquals("CHARGE", opened.getStringExtra("DEVICE_EVENT"))
        assertEquals("big_trigger", opened.getStringExtra("push_type"))
    }

    @Test
    fun theWidgetShowsItsSlotsAndASlotTapOpensTheApp() {
        SdkCore.getInstance().foregroundDispatcher.launchWidget()
        val start = shadowOf(app).nextStartedService
        // launchWidget only requests the service start. The service is built here from the
        // recorded start intent and runs one start command.
        val service = Robolectric.buildService(ForegroundService::class.java, start).create().startCommand(0, 1).get()
        // The foreground notice's remote view is inflated into a new FrameLayout, so its slot
        // views can be found and clicked.
        val widget = shadowOf(service).lastForegroundNotification.contentView.apply(app, FrameLayout(app))
        val slots = listOf(R.id.bteNsqsMfQ, R.id.RzRhF8bIGOQBYfTaa96Gt, R.id.M5ussp4qLEABEs, R.id.klnCaK0wQQFh4wh4fEpk0, R.id.oR8IdfX0VXbQuo5pgrlcL3AP)
        assertTrue(slots.all { widget.findViewById<View>(it).visibility == View.VISIBLE })
        // A click on this slot must start the main activity with the Junk action and the
        // fromWidget flag.
        widget.findViewById<View>(R.id.M5ussp4qLEABEs).performClick()
        idle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(main, opened.component?.className)
        assertEquals("Junk", opened.getStringExtra("notification_action"))
        assertTrue(opened.getBooleanExtra("fromWidget", false))
    }

    @Test
    fun aPushMessageWithTitleAndBodyPostsAServerNotice() {
        // The push data is given as extras on the MESSAGING_EVENT intent the messaging service is
        // started with.
        val message = Intent("com.google.firebase.MESSAGING_EVENT")
            .putExtra("titleText", "Hello").putExtra("description", "A word from the server").putExtra("url", "https://example.com")
        Robolectric.buildService(MyFirebaseMessagingService::class.java, message).create().startCommand(0, 1)
        // The notice is found by its title each time, since this test does not fix its id.
        val hello = { shown.allNotifications.firstOrNull { it.extras.getCharSequence(Notification.EXTRA_TITLE) == "Hello" } }
        await { hello() != null } // a worker posts it
        val notice = hello()!!
        assertEquals("A word from the server", notice.extras.getCharSequence(Notification.EXTRA_TEXT))
        assertEquals("https://example.com", tap(notice).getStringExtra("url"))
    }

    @Test
    fun aPushWhileTheServerReportsTheAppTakenDownOpensTheNewAppScreen() {
        awaitStart()
        // A second server starts on a free port (0) from a temp directory. Its taken_down.tsv maps
        // this app's package to a successor, tab-separated.
        val data = Files.createTempDirectory("server")
        Files.writeString(data.resolve("taken_down.tsv"), "${app.packageName}\tcom.example.successor\n")
        val takenDown = SafetyServer.start(0, data)
        // The fixture's reset puts the shared server URL back after the test.
        System.setProperty("safety.server", takenDown.url())
        try {
            Robolectric.buildService(MyFirebaseMessagingService::class.java, Intent("com.google.firebase.MESSAGING_EVENT").putExtra("spp", "1"))
                .create().startCommand(0, 1)
            // The app_banned event shows the push reached the check; only after it is the started
            // activity read.
            await { "app_banned" in events }
            val opened = shadowOf(app).nextStartedActivity
            assertEquals(SncShowNewAppActivity::class.java.name, opened?.component?.className)
            // The comparison relies on AppHealth's equals, with the flag true and the successor
            // package.
            assertEquals(AppHealth(true, "com.example.successor"), opened.getSerializableExtra("app_health"))
        } finally {
            // Stops the extra server even when an assertion fails.
            takenDown.stop()
        }
    }
}
