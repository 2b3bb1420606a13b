/*
 * Checks three things: events on the SDK bus reach the fixture server's /events endpoint, referrer
 * values given during TerraAnalytics start are stored, and events queued offline are sent by
 * SyncWorker. Each received request is text whose part after the first space is a JSON array of
 * events, which sentEvents flattens into one list.
 */
package app.analytics2

import analytics.SyncWorker
import analytics.SyncWork
import analytics.TerraAnalytics
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.analytics.params.AnalyticsInternalParams
import android.os.Bundle
import androidx.work.ListenableWorker
import androidx.work.testing.TestWorkerBuilder
import androidx.work.workDataOf
import network.ServerFixture
import org.json.JSONArray
import org.json.JSONObject
import app.analytics.UuidProvider
import bribeLio.SdkCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class RemoteAnalyticsSinkTest : ServerFixture() {

    private fun sentEvents() = server.received("/events")
        .flatMap { JSONArray(it.substringAfter(' ')).let { a -> (0 until a.length()).map(a::getJSONObject) } }

    private fun sent(name: String) = sentEvents().any { it.getString("eventName") == name }

    @Test
    fun eventOnTheBusReachesTheServerWithItsParams() {
        SdkCore.getInstance().eventBus.sendEvent("scan_done", Bundle().apply { putString("apps", "3") })
        await { sent("scan_done") }
        val event = sentEvents().first { it.getString("eventName") == "scan_done" }
        // params arrives as a JSON string inside the event, hence the second parse; uuid must
        // equal the one UuidProvider keeps for the app.
        assertEquals("3", JSONObject(event.getString("params")).getString("apps"))
        assertEquals(UuidProvider(app).get(), event.getString("uuid"))
    }

    @Test
    fun referrerValuesGivenWhileTheClientStartsAreKept() {
        awaitStart()
        val lifecycle = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        val observers = lifecycle.observerCount
        // getSharedPreferences locks ContextImpl's class, so init's background part waits until the values are given.
        synchronized(Class.forName("android.app.ContextImpl")) {
            // As in a new process, no stored values are open yet.
            TerraAnalytics::class.java.getDeclaredField("prefs").apply { isAccessible = true }.set(TerraAnalytics, null)
            // With prefs cleared by reflection, init has to open its stored values again, and that
            // part is held on the lock taken above.
            TerraAnalytics.init(app, "https://analytics.example/",
                AnalyticsInternalParams("u1", "app", "1", null, null, null, null, null, null, null, false))
            // Both calls run while init's background part is still blocked, which is the case
            // under test.
            TerraAnalytics.setReferrerParam("country", "DE")
            TerraAnalytics.updateReferrerParams("42", null, null, null, null)
        }
        await { lifecycle.observerCount > observers } // init has ended
        assertTrue(TerraAnalytics.isEnabled())
        // The country given in the middle of start must be in the stored user_params JSON, not
        // lost when init finished.
        assertTrue(app.getSharedPreferences("terra_analytics_prefs", 0).getString("user_params", "")!!.contains("\"country\":\"DE\""))
    }

    @Test
    fun eventsMadeOfflineAreSentByTheSyncWork() {
        serverDown()
        SdkCore.getInstance().eventBus.sendEvent("offline_event")
        val queue = app.getSharedPreferences("terra_event_queue", 0)
        // With the server down, the event is kept in the queue preferences.
        await { queue.getString("queue", "")!!.contains("offline_event") }
        System.setProperty("safety.server", server.url())
        // Restoring the address alone sends nothing; only the worker run below drains the queue.
        assertFalse(sent("offline_event"))
        // The worker runs directly on its own executor with the base URL as input, and it must
        // report success.
        val worker = TestWorkerBuilder<SyncWorker>(app, Executors.newSingleThreadExecutor())
            .setInputData(workDataOf(SyncWork.BASE_URL to "https://analytics.example/")).build()
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        assertTrue(sent("offline_event"))
    }
}
