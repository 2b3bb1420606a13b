/*
 * Keeps the first-launch timestamp in private shared preferences: recordInstallTime writes it only
 * when absent, and getInstallTime reads it back.
 */
package app.install

import android.content.Context
import androidx.core.content.edit

object InstallTimeStore {
    fun getInstallTime(context: Context): Long {
        // Until recordInstallTime has run, this returns the current time, so repeated calls give
        // different values.
        return context.getSharedPreferences("app_install", Context.MODE_PRIVATE)
            .getLong("app_install_time", System.currentTimeMillis())
    }

    /**
     * Returns true when the time is recorded by this call, i.e. on the first launch.
     */
    @JvmStatic
    fun recordInstallTime(context: Context): Boolean {
        context.getSharedPreferences("app_install", Context.MODE_PRIVATE).also { prefs ->
            if (!prefs.contains("app_install_time")) {
                prefs.edit {
                    putLong("app_install_time", System.currentTimeMillis())
                }
                return true
            }
        }
        return false
    }
}
