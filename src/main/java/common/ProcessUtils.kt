/*
 * Names the running process through Application on API 28 and up, and otherwise by matching this
 * pid among the running app processes.
 */
package common

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process

/**
 * Process helpers: the name of the running process, and whether it is the app's main process.
 */
object ProcessUtils {
    @JvmStatic
    fun getProcessName(context: Context): String {
        if (android.os.Build.VERSION.SDK_INT >= 28) return Application.getProcessName()
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // No match, or a null list, falls back to the package name, which isMainProcess then
        // counts as the main process.
        return manager.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
            ?: context.packageName
    }

    @JvmStatic
    fun isMainProcess(context: Context): Boolean = getProcessName(context) == context.packageName
}
