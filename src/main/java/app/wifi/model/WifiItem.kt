package app.wifi.model

/** How safe a network's encryption is: none or WEP is dangerous, WPA risky, WPA2/WPA3 safe. */
enum class SafetyLevel { DANGEROUS, RISKILY, SAFELY }

/** A network found by the scan; [isChecked] marks the one the device is connected to. */
data class WifiItem(val name: String, val safetyLevel: SafetyLevel, val isChecked: Boolean)

/** The connected network's details and its safety. */
data class WifiState(
    val ssid: String,
    val isConnected: Boolean,
    val ipAddress: String,
    val gateway: String,
    val dns: String,
    val signalStrength: Int,
    val linkSpeed: Int,
    val safetyLevel: SafetyLevel,
)
