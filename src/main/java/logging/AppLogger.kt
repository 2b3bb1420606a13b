/*
 * Wraps android.util.Log. Each call builds a TagLogger for the given tag, formats the message and
 * writes it at debug, info or error level; the top-level log function uses the fixed tag "App".
 */
package logging

import android.util.Log

/** The app's one tag logger, writing to logcat. Callers reach it as `AppLogger.tag(t)`. */
object AppLogger {
    private const val DEFAULT_TAG = "App"

    @JvmStatic
    fun tag(tag: String): TagLogger = TagLogger(tag)

    @JvmStatic
    fun log(message: String?, vararg args: Any?) = TagLogger(DEFAULT_TAG).log(message, *args)

    /** Messages may hold `%s`-style placeholders; they are filled only when args are given. */
    class TagLogger(private val tag: String) {
        fun log(message: String?, vararg args: Any?) {
            Log.d(tag, format(message, args))
        }

        fun info(message: String?, vararg args: Any?) {
            Log.i(tag, format(message, args))
        }

        fun error(message: String?, vararg args: Any?) {
            Log.e(tag, format(message, args))
        }

        private fun format(message: String?, args: Array<out Any?>): String {
            // A null message is logged as the literal text "null".
            val text = message ?: "null"
            // Any format error falls back to the raw template, e.g. "%s and %s" with one argument
            // throws inside runCatching and the unformatted text is logged.
            return if (args.isEmpty()) text else runCatching { text.format(*args) }.getOrDefault(text)
        }
    }
}
