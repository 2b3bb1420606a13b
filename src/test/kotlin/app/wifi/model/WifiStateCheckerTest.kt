/*
 * Robolectric tests for WifiStateChecker on a plain Application. Scanned networks are rated by
 * their capability string, and the connected network decides the overall state.
 */
package app.wifi.model

import android.net.wifi.WifiManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowWifiInfo

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WifiStateCheckerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val wifi = shadowOf(app.getSystemService(WifiManager::class.java))

    @Test
    fun networksGetTheSafetyOfTheirEncryptionAndTheConnectedOneIsChecked() = runBlocking {
        // WPA2 is expected to rate SAFELY, WPA with TKIP RISKILY, and an open network with only
        // [ESS] DANGEROUS, with scan order kept.
        wifi.setScanResults(listOf(
            ShadowScanResult.newInstance("Home", "02:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", -50, 2412),
            ShadowScanResult.newInstance("Old", "02:00:00:00:00:02", "[WPA-PSK-TKIP][ESS]", -60, 2412),
            ShadowScanResult.newInstance("Cafe", "02:00:00:00:00:03", "[ESS]", -70, 2412),
        ))
        // SSID Cafe and network id 3 describe the live connection, so Cafe is the item marked
        // connected.
        wifi.setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("Cafe"); shadowOf(it).setNetworkId(3) })
        val checker = WifiStateChecker(app)
        val items = checker.scanNetworks()
        assertEquals(listOf(
            WifiItem("Home", SafetyLevel.SAFELY, false),
            WifiItem("Old", SafetyLevel.RISKILY, false),
            WifiItem("Cafe", SafetyLevel.DANGEROUS, true),
        ), items)
        // resolveState takes the connected network's level, so the open Cafe makes the whole state
        // DANGEROUS.
        assertEquals(SafetyLevel.DANGEROUS, checker.resolveState(items)!!.safetyLevel)
    }

    @Test
    fun withoutAConnectionThereIsNoState() {
        // A fresh WifiInfo with no SSID or id counts as no connection, and resolveState gives null
        // for an empty list.
        wifi.setConnectionInfo(ShadowWifiInfo.newInstance())
        val checker = WifiStateChecker(app)
        assertFalse(checker.isConnected())
        assertNull(checker.resolveState(emptyList()))
    }
}
