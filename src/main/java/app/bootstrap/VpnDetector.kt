/*
 * Checks the capabilities of the active network for the VPN transport. It answers false whenever
 * the service, the active network or its capabilities are unavailable.
 */
package app.bootstrap

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Whether the device's active network runs through a VPN. */
object VpnDetector {
    fun isVpnActive(context: Context): Boolean {
        val connectivity = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }
}
