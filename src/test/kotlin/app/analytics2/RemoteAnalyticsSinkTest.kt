package app.analytics2

import analytics.SyncWorker
import analytics.StepperAnalytics
import android.os.Bundle
import androidx.work.ListenableWorker
import androidx.work.testing.TestWorkerBuilder
import androidx.work.workDataOf
import network.ServerFixture
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.SafetyServer
import java.nio.file.Paths
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class RemoteAnalyticsSinkTest : ServerFixture() {

    private fun sentEvents() = server!!.received("/events")
        .flatMap { JSONArray(it.substringAfter(' ')).let { a -> (0 until a.length()).map(a::getJSONObject) } }

    @Test
    fun eventOnTheBusReachesTheServerWithItsParams() {
        val core = startCore()
        core.handlers.add(RemoteAnalyticsSink(app, "uuid-1"))
        core.eventBus.sendEvent("scan_done", Bundle().apply { putString("apps", "3") })
        await { sentEvents().any { it.getString("eventName") == "scan_done" } }
        val event = sentEvents().first { it.getString("eventName") == "scan_done" }
        assertEquals("3", JSONObject(event.getString("params")).getString("apps"))
        assertEquals("uuid-1", event.getString("uuid"))
    }

    @Test
    fun eventsMadeOfflineAreSentByTheSyncWork() {
        val core = startCore(withServer = false)
        core.handlers.add(RemoteAnalyticsSink(app, "uuid-1"))
        core.eventBus.sendEvent("offline_event")
        val queue = app.getSharedPreferences("terra_event_queue", 0)
        await { queue.getString("queue", "")!!.contains("offline_event") }
        server = SafetyServer.start(0, Paths.get("stubs/server"))
        System.setProperty("safety.server", server!!.url())
        val worker = TestWorkerBuilder<SyncWorker>(app, Executors.newSingleThreadExecutor())
            .setInputData(workDataOf(StepperAnalytics.BASE_URL to "https://analytics.example/")).build()
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        assertEquals(listOf("offline_event"), sentEvents().map { it.getString("eventName") })
    }
}
