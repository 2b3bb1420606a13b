/*
 * Holds shared notification helpers: a POST_NOTIFICATIONS permission check, two launcher intents
 * and two PendingIntent flag sets. The flag sets are chosen once, when the object is first
 * initialised, based on the running SDK level. The two intent builders differ only in where they
 * read the target activity class from SdkCore.
 */
package notifications

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

import bribeLio.SdkCore

object NotifyHelper {
    fun hasNotificationPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Targets SdkCore.instance.mainActivityClass, while createSecondaryLauncherIntent reads the
     * class from sdkConfig instead.
     */
    fun createLauncherIntent(context: Context): Intent =
            Intent(context, SdkCore.instance.mainActivityClass).apply {
                // NEW_TASK allows starting from a non-activity context, and CLEAR_TOP brings an
                // existing instance forward, closing the activities above it.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                this.action = Intent.ACTION_MAIN
                this.addCategory(Intent.CATEGORY_LAUNCHER)
            }

    fun createSecondaryLauncherIntent(context: Context): Intent =
            Intent(context, SdkCore.instance.sdkConfig.mainActivityClass).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                this.action = Intent.ACTION_MAIN
                this.addCategory(Intent.CATEGORY_LAUNCHER)
            }

    /**
     * From Android S onward, a PendingIntent must declare whether it is mutable or immutable.
     * FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take the new intent's extras.
     */
    val mutablePendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
    } else {
        PendingIntent.FLAG_UPDATE_CURRENT
    }

    val immutablePendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    } else {
        PendingIntent.FLAG_UPDATE_CURRENT
    }

}
