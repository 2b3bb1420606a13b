/*
 * Serves as the base class for Robolectric tests that need the local server the start command
 * runs. The server starts once per test class, before any test. Before each test, a logger is
 * added to the SDK core's handlers so that bus events and user properties land in the shared
 * events list. Helpers run the start command and capture its screens, point the app at a closed
 * port, or pump the main looper until a condition holds. After each test, reset waits for the
 * app's own start to end, then restores the server URL, empties the requests the server received,
 * and clears the referrer and remote config properties.
 */
package network

import android.app.Application
import android.os.Bundle
import android.os.Looper
import app.analytics.AnalyticsLogger
import bribeLio.SdkCore
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shiny.apps.studio.safety.start.StartCommand
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList

/** The local server runs as for the start command, before the app's own start; events on the bus are recorded. */
abstract class ServerFixture {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StartCommand.startServer()
    }

    val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The non-null assertion throws if startServer has not run, so this getter only works after
     * the class-level setup.
     */
    val server get() = StartCommand.server!!
    /** Events on the bus, and user properties as "name=value". */
    val events = CopyOnWriteArrayList<String>()

    @Before
    fun record() {
        // A new logger is added for every test. The list it writes to is copy-on-write, so calls
        // from other threads can append while the test thread reads.
        SdkCore.getInstance().handlers.add(object : AnalyticsLogger {
            override fun logEvent(name: String, params: Bundle) { events += name }
            override fun setUserProperty(name: String, value: String) { events += "$name=$value" }
            override fun setUserBooleanProperty(name: String, value: Boolean) {}
            override fun sendEvent(name: String) { events += name }
        })
    }

    /** Waits for the app's own start: its source analysis is done. */
    fun awaitStart() = await { shadowOf(app).broadcastIntents.any { it.action == "snc.app_source_analyzed" } }

    /** The app's URLs point at a closed port, so every request fails. */
    fun serverDown() = System.setProperty("safety.server", "http://127.0.0.1:" + ServerSocket(0).use { it.localPort })

    /** Runs the start command with these steps; the screens it printed, one after each step. */
    fun runStart(steps: List<String>): List<String> {
        // Steps reach the start command only through this system property, joined with semicolons.
        System.setProperty("steps", steps.joinToString(";"))
        val out = ByteArrayOutputStream()
        val console = System.out
        // Output is captured with autoflush on, and the finally puts the real console back even
        // when run throws.
        System.setOut(PrintStream(out, true))
        try { StartCommand().run() } finally { System.setOut(console) }
        // The capture is echoed to the real console, then split at each "\n== " marker into one
        // text per screen; element 0 holds whatever came before the first marker.
        return out.toString().also { print(it) }.split("\n== ")
    }

    /**
     * Fails on the first line the string does not contain, and names that line in the message.
     */
    fun String.has(vararg lines: String) = lines.forEach { assertTrue("missing: $it", contains(it)) }

    /** Runs the main looper until [done] holds or 40 s have passed: the start's source analysis may wait on two 15 s lookups. */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 40_000
        while (!done() && System.currentTimeMillis() < end) {
            // done is checked before the first round, so a condition that already holds returns at
            // once. Each round drains the queued main-looper work, then sleeps 20 ms so other
            // threads can progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @After
    fun reset() {
        awaitStart() // none is left to end in the next test
        // Undoes serverDown or any test's own override, so the next test talks to the shared
        // server again.
        System.setProperty("safety.server", server.url())
        server.received.clear()
        listOf("safety.referrer", "safety.remoteconfig").forEach { System.clearProperty(it) }
    }
}
