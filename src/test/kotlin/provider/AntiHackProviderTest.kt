/*
 * Calls the breach lookup API against the fixture's local server. A listed address returns its
 * breaches in order with their compromised data, and an address without breaches returns an empty
 * Try.Success. With serverDown, the same call returns a Try.Failure instead of throwing.
 */
package provider

import com.lanbelix.features.antihack.trymonad.Try
import kotlinx.coroutines.runBlocking
import network.ServerFixture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AntiHackProviderTest : ServerFixture() {
    @Test
    fun breachesOfTheAddressComeFromTheServer() = runBlocking {
        val found = AntiHackProvider.getApi().getBreaches("pkg", "Leaked@example.com") as Try.Success
        assertEquals(listOf("Fotolog", "LinkedIn"), found.value.map { it.title })
        assertEquals("Email addresses, Passwords", found.value[0].compromisedData)
        assertEquals(Try.Success(emptyList<Any>()), AntiHackProvider.getApi().getBreaches("pkg", "clean@example.com"))
    }

    @Test
    fun anUnreachableServiceIsAFailure() = runBlocking {
        serverDown()
        assertTrue(AntiHackProvider.getApi().getBreaches("pkg", "leaked@example.com") is Try.Failure)
    }
}
