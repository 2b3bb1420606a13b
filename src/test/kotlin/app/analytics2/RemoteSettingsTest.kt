/*
 * Supplies remote config values before the class starts and checks where they end up:
 * RemoteSettings, AppPrefs and the logged events.
 */
package app.analytics2

import app.bootstrap.AppPrefs
import network.ServerFixture
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteSettingsTest : ServerFixture() {
    companion object {
        /** The values the app's own start fetches. */
        @BeforeClass
        @JvmStatic
        fun remoteValues() {
            // Set in BeforeClass so the values are in place before the app's start reads them.
            System.setProperty("safety.remoteconfig", "dosrc=20;siarc=2;frc_bonus_days=4")
        }
    }

    @Test
    fun remoteValuesReachRemoteSettingsAndTheAppPrefs() {
        await { "siarc=2" in events }
        // The test expects a dosrc of 20 to come out as 14 display days, and 14 to be the only
        // dosrc value logged.
        assertEquals(14, RemoteSettings.getDisplayDays())
        assertEquals(2, RemoteSettings.getInterstitialCount())
        assertEquals(4, AppPrefs.getInt(app, "frc_bonus_days"))
        assertEquals(listOf("dosrc=14"), events.filter { it.startsWith("dosrc=") })
    }
}
