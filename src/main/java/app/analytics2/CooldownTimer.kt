/*
 * Holds an optional CountDownTimer and a running flag, and stop clears the flag, cancels any timer
 * and drops its reference.
 */
package app.analytics2

import android.content.Context
import android.os.CountDownTimer
import java.util.concurrent.TimeUnit

internal class CooldownTimer(
    private val context: Context
) {

    private var timer: CountDownTimer? = null
    private var running = false

    fun stop() {
        running = false
        timer?.cancel()
        timer = null
    }

    companion object {
        private val timeoutMillis = TimeUnit.HOURS.toMillis(12L)
    }
}
