package provider

import com.lanbelix.features.antihack.trymonad.Try
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.SafetyServer
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
class AntiHackProviderTest {
    @After
    fun reset() { System.clearProperty("safety.server") }

    @Test
    fun breachesOfTheAddressComeFromTheServer() = runBlocking {
        val server = SafetyServer.start(0, Paths.get("stubs/server"))
        System.setProperty("safety.server", server.url())
        try {
            val found = AntiHackProvider.getApi().getBreaches("pkg", "Leaked@example.com") as Try.Success
            assertEquals(listOf("Fotolog", "LinkedIn"), found.value.map { it.title })
            assertEquals("Email addresses, Passwords", found.value[0].compromisedData)
            assertEquals(Try.Success(emptyList<Any>()), AntiHackProvider.getApi().getBreaches("pkg", "clean@example.com"))
        } finally {
            server.stop()
        }
    }

    @Test
    fun anUnreachableServiceIsAFailure() = runBlocking {
        System.setProperty("safety.server", "http://127.0.0.1:1")
        assertTrue(AntiHackProvider.getApi().getBreaches("pkg", "leaked@example.com") is Try.Failure)
    }
}
