/*
 * Everything hangs on connectedSsid: isConnected, scanNetworks and resolveState each read it fresh
 * from WifiManager rather than from a cache. scanNetworks runs on the IO dispatcher, and its
 * result feeds resolveState, which takes the connected network's safety from the matching item.
 */
package app.wifi.model

import android.content.Context
import android.net.wifi.WifiManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads the Wi-Fi connection and the networks around from the system's WifiManager. */
class WifiStateChecker(context: Context) {
    private val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    /**
     * Null when Wi-Fi is off or networkId is -1 (no network joined); the quotes round the SSID are
     * trimmed, so "Home" in quotes becomes Home and can match a scan result's SSID.
     */
    private val connectedSsid: String?
        get() = wifiManager.connectionInfo?.takeIf { wifiManager.isWifiEnabled && it.networkId != -1 }?.ssid?.trim('"')

    fun isConnected() = connectedSsid != null

    /** The networks of the last scan, one per name, each with the safety of its encryption. */
    @Suppress("DEPRECATION")
    suspend fun scanNetworks(): List<WifiItem> = withContext(Dispatchers.IO) {
        // The scan's outcome is not awaited; scanResults below holds whatever the system scanned
        // last.
        wifiManager.startScan()
        val connected = connectedSsid
        // Hidden networks with an empty name are dropped, and distinctBy keeps the first result
        // per SSID, so a name seen on two access points appears once, with the first entry's
        // security.
        wifiManager.scanResults.orEmpty()
            .filter { !it.SSID.isNullOrEmpty() }
            .distinctBy { it.SSID }
            .map { WifiItem(it.SSID, safetyOf(it.capabilities.orEmpty()), it.SSID == connected) }
    }

    /** The connected network with its details, or null without a connection. */
    fun resolveState(items: List<WifiItem>): WifiState? {
        val ssid = connectedSsid ?: return null
        val info = wifiManager.connectionInfo
        val dhcp = wifiManager.dhcpInfo
        return WifiState(
            ssid = ssid,
            isConnected = true,
            ipAddress = ipv4(info.ipAddress),
            gateway = ipv4(dhcp?.gateway ?: 0),
            dns = ipv4(dhcp?.dns1 ?: 0),
            signalStrength = WifiManager.calculateSignalLevel(info.rssi, 101),
            linkSpeed = info.linkSpeed,
            // A network the scan did not see counts as risky: its encryption is unknown.
            safetyLevel = items.firstOrNull { it.name == ssid }?.safetyLevel ?: SafetyLevel.RISKILY,
        )
    }

    /**
     * Order matters because "WPA2" also contains "WPA": [WPA2-PSK-CCMP] is SAFELY, [WPA-PSK-TKIP]
     * RISKILY, and [WEP] or [ESS] DANGEROUS.
     */
    private fun safetyOf(capabilities: String) = when {
        "WPA2" in capabilities || "RSN" in capabilities || "SAE" in capabilities || "WPA3" in capabilities -> SafetyLevel.SAFELY
        "WPA" in capabilities -> SafetyLevel.RISKILY
        else -> SafetyLevel.DANGEROUS
    }

    // WifiManager keeps addresses as little-endian ints.
    private fun ipv4(address: Int) = (0..3).joinToString(".") { ((address shr (it * 8)) and 0xff).toString() }
}
