/*
 * Reports true only when all four Wi-Fi and location permissions are granted, CHANGE_WIFI_STATE
 * among them; a single denied permission makes it false.
 */
package wifi

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Whether the Wi-Fi check may read the networks: Wi-Fi state and location granted. */
class WifiPermissionChecker(private val context: Context) {
    fun hasPermission() = listOf(
        Manifest.permission.ACCESS_WIFI_STATE,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.CHANGE_WIFI_STATE,
    ).all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
}
