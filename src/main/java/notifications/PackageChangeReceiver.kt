/*
 * Handles package add and remove broadcasts. A removal stores the package name for 60 seconds. An
 * add of that same package within the window is ignored, as with an update or reinstall. Any other
 * add triggers SdkCore's install handling, with handlePackageAdded run 500 ms later on the main
 * looper.
 */
package notifications

import logging.AppLogger

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper

import bribeLio.SdkCore

class PackageChangeReceiver : BroadcastReceiver() {
    // Package removed within the last minute; adding it back is not treated as a new install.
    private var pendingPackage = ""

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        val data = intent!!.data
        // For package broadcasts, the data URI is package:<name>, so the scheme-specific part is
        // the package name.
        val packageName = data!!.schemeSpecificPart
        AppLogger.tag("TerraSDK").log("App was installed data %s", packageName)
        if (action == Intent.ACTION_PACKAGE_REMOVED) {
            pendingPackage = packageName!!
            // The reset runs on the receiving thread's looper after 60000 ms.
            Handler(Looper.myLooper()!!).postDelayed({ pendingPackage = "" }, 60000)
        } else if (action == Intent.ACTION_PACKAGE_ADDED && packageName != pendingPackage) {
            AppLogger.tag("TerraSDK").log("App was installed and showing")
            pendingPackage = ""
            SdkCore.instance.fcmTokenManager.packageMonitor.onPackageInstalled()
            SdkCore.instance.appInfoRepository.loadInstalledApps()

            Handler(Looper.getMainLooper()).postDelayed({
                SdkCore.instance.fcmTokenManager.handlePackageAdded(intent)

            }, 500)
        }
    }
}
