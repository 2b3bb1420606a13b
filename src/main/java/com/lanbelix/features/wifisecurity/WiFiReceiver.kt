/*
 * Reacts to any broadcast it receives by checking the active network, and only when that network
 * runs over Wi-Fi does it enable the Wi-Fi widget setting through SdkCore's shared WorkScheduler.
 */
package com.lanbelix.features.wifisecurity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import bribeLio.SdkCore

/** A new Wi-Fi connection makes the Wi-Fi security check due again (the widget shows it). */
class WiFiReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val connectivity = context.getSystemService(ConnectivityManager::class.java) ?: return
        // No active network, or no capabilities for it, ends the call with nothing changed.
        val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork) ?: return
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            SdkCore.getInstance().workScheduler.wifiWidgetSettings.enable()
        }
    }
}
