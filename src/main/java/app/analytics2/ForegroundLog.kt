/*
 * Writes each message through AppLogger under the "foreground" tag.
 */
package app.analytics2

import logging.AppLogger

/** Log of what the app does in the foreground (main screen lifecycle, intents). */
object ForegroundLog {
    fun log(message: String) {
        AppLogger.tag("foreground").log(message)
    }
}
