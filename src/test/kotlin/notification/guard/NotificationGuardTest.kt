/*
 * Checks the notification guard's rules with a fake tracker that records each logged event with
 * its bundle. It also uses a paid flag that the guard reads through its lambda, so a test can flip
 * it between calls. Each test starts with the notification permission granted and guard_prefs
 * empty. A notice counts as shown when the guard runs its callback, which increments runs.
 * reasons() joins each event name with the bundle's "reason" string.
 */
package notification.guard

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import org.robolectric.RuntimeEnvironment
import app.analytics.AnalyticsTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationGuardTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<Pair<String, Bundle>>()
    private val tracker = object : AnalyticsTracker {
        override fun logEvent(name: String, params: Bundle) { events += name to params }
        override fun logEventWithParams(name: String, params: Map<String, Any>) {}
        override fun sendEvent(name: String) {}
    }
    private var paid = false
    private var runs = 0

    @Before
    fun newInstall() { // the app's own start allowed notices
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // commit writes synchronously, so the cleared preferences are in place before the test
        // builds a guard.
        app.getSharedPreferences("guard_prefs", 0).edit().clear().commit()
    }

    /**
     * Defaults are id 405 and DisplayMode.Idle, on channel "10213".
     */
    private fun request(id: Int = 405, type: DisplayMode = DisplayMode.Idle) =
        NotificationRequest(id, NotificationCompat.Builder(app, "10213"), null, type)

    /**
     * Passes null as the full-screen intent, so these calls are observed only through the callback
     * count.
     */
    private fun NotificationGuard.show(req: NotificationRequest) = guardNotification(req, { runs++ }, null)

    /**
     * A bundle without a reason gives "null" in the string, as in "push_guard_yes:null".
     */
    private fun reasons() = events.map { it.first + ":" + it.second.getString("reason") }

    @Test
    fun nothingShowsUntilAllowed() {
        val guard = NotificationGuard(app, tracker) { paid }
        guard.show(request(type = DisplayMode.AlwaysDisplayable))
        assertEquals(0, runs)
        // Refusals before the allowance log nothing, unlike the push_guard_no events logged once
        // notices are allowed.
        assertTrue(events.isEmpty())

        guard.allowNotifications()
        guard.show(request(type = DisplayMode.AlwaysDisplayable))
        assertEquals(1, runs)
        assertEquals(listOf("push_guard_yes:null"), reasons())
        // the allowance is stored: a new guard (next process) lets it through too
        NotificationGuard(app, tracker) { paid }.show(request(type = DisplayMode.AlwaysDisplayable))
        assertEquals(2, runs)
    }

    @Test
    fun permissionIsCheckedBeforeTrafficAndOrganicNeedsAlwaysDisplayable() {
        val guard = NotificationGuard(app, tracker) { paid }.apply { allowNotifications() }
        // The permission is checked first: even AlwaysDisplayable is refused while it is denied.
        // Next, with paid false, an Idle request is refused for not being AlwaysDisplayable.
        // Setting paid then lets the same Idle request run, so runs ends at 1.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        guard.show(request(type = DisplayMode.AlwaysDisplayable))
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        guard.show(request())
        paid = true
        guard.show(request())
        assertEquals(1, runs)
        assertEquals(
            listOf(
                "push_guard_no:nts permission not granted",
                "push_guard_no:WF and not AlwaysDisplayable",
                "push_guard_yes:null",
            ),
            reasons(),
        )
    }

    @Test
    fun fullScreenIntentForPaidUntilAPushIsClickedAndAlwaysFor411() {
        val guard = NotificationGuard(app, tracker) { paid }.apply { allowNotifications() }
        val play = PendingIntent.getActivity(app, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)
        fun fullScreen(req: NotificationRequest): PendingIntent? {
            guard.guardNotification(req, { runs++ }, play)
            // Building the notification shows whether the guard put the given intent on the
            // builder as its full-screen intent.
            return req.builder.build().fullScreenIntent
        }
        // Trace: unpaid, id 405 gets no full-screen intent but id 411 does. Once paid, 405 gets it
        // until today_was_a_push_click is stored. runs ends at 2, so the callback ran for two of
        // these four calls.
        assertNull(fullScreen(request()))
        assertEquals(play, fullScreen(request(id = 411)))
        paid = true
        assertEquals(play, fullScreen(request()))
        app.getSharedPreferences("guard_prefs", 0).edit().putBoolean("today_was_a_push_click", true).commit()
        assertNull(fullScreen(request()))
        assertEquals(2, runs)
    }

    @Test
    fun noNoticeWhileTheNextScreenIsUpAndOnceEveryScreenHasStopped() {
        val guard = NotificationGuard(app, tracker) { paid }.apply { allowNotifications() }
        // The first activity is paused before the next one is set up, and it stops only
        // afterwards.
        val first = Robolectric.buildActivity(Activity::class.java).setup().pause()
        val next = Robolectric.buildActivity(Activity::class.java).setup()
        first.stop() // the screen left stops only once the next one is up
        guard.show(request(type = DisplayMode.AlwaysDisplayable))
        // While the next activity is resumed, the guard does not run the callback.
        assertEquals(0, runs)
        // Once the last activity has stopped, the same request runs.
        next.pause().stop()
        guard.show(request(type = DisplayMode.AlwaysDisplayable))
        assertEquals(1, runs)
    }
}
