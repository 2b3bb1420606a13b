/*
 * Checks the app's process start, launcher and navigation host under Robolectric, without the
 * server fixture. idle splits the given time into 20 looper advances, with a 5 ms sleep after
 * each, so other threads can post back in between. main builds and sets up SncMainActivity, with a
 * plain intent unless one is given, then idles once. Tests read the navigator's top key or its
 * history to see which screen a user reaches.
 */
package shiny.apps.studio.safety

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.work.WorkManager
import app.analytics2.ConsentPrefs
import app.bootstrap.UserStateStore
import app.navigation.NavigationSupport
import bribeLio.SdkCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shiny.apps.studio.safety.snc_activities.SncGetDataActivity
import shiny.apps.studio.safety.snc_activities.SncMainActivity
import shiny.apps.studio.safety.snc_app.SncApp
import shiny.apps.studio.safety.snc_navigation.black_flow.SncMainBlackKey
import shiny.apps.studio.safety.snc_navigation.general_flow.SncConsentKey
import shiny.apps.studio.safety.snc_navigation.general_flow.apps_manager.SncAppsManagerScanningKey
import shiny.apps.studio.safety.snc_navigation.white_flow.SncMainWhiteKey
import shiny.apps.studio.safety.snc_navigation.white_flow.notify.SncWhiteCheckerKey
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UiCoreTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun idle(ms: Long = 0) {
        // Integer division: idle(1_000) advances 50 ms twenty times. Below 20 ms, each advance is
        // 0 and only runs what is already queued.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms / 20)); Thread.sleep(5) }
    }

    private fun main(intent: Intent = Intent(app, SncMainActivity::class.java)) =
        Robolectric.buildActivity(SncMainActivity::class.java, intent).setup().get().also { idle() }

    @Test
    fun processStartSetsUpTheCoreAndAnnouncesTheSourceAnalysis() {
        assertTrue(app is SncApp)
        WorkManager.getInstance(app)
        // The process start must have registered at least three handlers with the SDK core.
        assertTrue(SdkCore.getInstance().handlers.size >= 3)
        // Twenty seconds of looper time let the source analysis finish, so its broadcast is out
        // and the flow type is stored.
        idle(20_000)
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "snc.app_source_analyzed" })
        assertTrue(UserStateStore.getInstance()!!.hasFlowType())
    }

    @Test
    fun launcherAsksForNotificationsThenOpensTheMainScreen() {
        val splash = Robolectric.buildActivity(SncGetDataActivity::class.java).setup().get()
        val request = shadowOf(splash).lastRequestedPermission
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions.single())
        // A denied permission still leads on to the main screen.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        val next = shadowOf(app).nextStartedActivity
        assertEquals(SncMainActivity::class.java.name, next.component?.className)
        // The started intent is marked from_splash, and the splash finishes itself.
        assertTrue(next.getBooleanExtra("from_splash", false) && splash.isFinishing)
    }

    @Test
    fun hostRoutesToTheAgreementThenToTheFlowOfTheUser() {
        // Without saved consent, the host shows the agreement first.
        assertTrue(main().fragmentNavigator!!.topKey is SncConsentKey)
        ConsentPrefs.saveConsent(app)
        UserStateStore.getInstance()!!.setPaidTraffic(true)
        // a paid user gets the black main (with the storage start over it while the splash shows)
        assertTrue(NavigationSupport.findNavigator(main()).getHistory<Any>().first() is SncMainBlackKey)
    }

    @Test
    fun widgetSlotOpensItsFeatureAndBackReturnsToMainThenExits() {
        ConsentPrefs.saveConsent(app)
        // A widget start with the Energy action reaches the checker screen after one second.
        val host = main(Intent(app, SncMainActivity::class.java).putExtra("fromWidget", true).putExtra("notification_action", "Energy"))
        idle(1_000)
        assertTrue(host.fragmentNavigator!!.topKey is SncWhiteCheckerKey)
        // A scanning screen is pushed on top. One back returns to the white main rather than the
        // checker, and a second back finishes the activity.
        host.fragmentNavigator!!.goToKey(SncAppsManagerScanningKey.create())
        host.onBackPressed()
        idle()
        assertTrue(host.fragmentNavigator!!.topKey is SncMainWhiteKey)
        host.onBackPressed()
        assertTrue(host.isFinishing)
    }
}
