package network

import android.app.Application
import android.os.Bundle
import android.os.Looper
import app.analytics.AnalyticsLogger
import app.analytics2.UserSourceAnalyzer
import bribeLio.SdkCore
import org.junit.After
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import server.SafetyServer
import testsupport.TestCore
import java.net.ServerSocket
import java.nio.file.Paths
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Starts the core as SncApp does (TestCore), with the app's URLs pointed at the local server. A plain
 * Application keeps SncApp's own start from running a second referrer parse and lookup.
 */
@Config(application = Application::class)
abstract class ServerFixture {
    val app: Application = RuntimeEnvironment.getApplication()
    /** Events on the bus, and user properties as "name=value". */
    val events = CopyOnWriteArrayList<String>()
    var server: SafetyServer? = null

    private val recorder = object : AnalyticsLogger {
        override fun logEvent(name: String, params: Bundle) { events += name }
        override fun setUserProperty(name: String, value: String) { events += "$name=$value" }
        override fun setUserBooleanProperty(name: String, value: Boolean) {}
        override fun sendEvent(name: String) { events += name }
    }

    /** Without a server the URLs point at a closed port, so every request fails. */
    fun startCore(withServer: Boolean = true): SdkCore {
        server = if (withServer) SafetyServer.start(0, Paths.get("stubs/server")) else null
        System.setProperty("safety.server", server?.url() ?: "http://127.0.0.1:" + ServerSocket(0).use { it.localPort })
        UserSourceAnalyzer::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        return TestCore.start(app).also { it.handlers.add(recorder) }
    }

    /** Runs the main looper until [done] holds or 10 s have passed. */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @After
    fun stopServer() {
        server?.stop()
        listOf("safety.server", "safety.referrer", "safety.remoteconfig").forEach { System.clearProperty(it) }
    }
}
