/*
 * Writes each debug message to both the Crashlytics log and Logcat under one tag, and returns
 * Log.d's result.
 */
package app.analytics2

import android.annotation.SuppressLint
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

object DebugLogger {
    @SuppressLint("LogNotTimber")
    fun log(msg: String): Int {
        val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.log(msg)
        return Log.d("RoboCleaner", msg)
    }
}
