/*
 * Closes resources and discards the one failure type each close is expected to raise.
 */
package app.util

import app.handle.Handle
import java.io.Closeable
import java.io.IOException

fun Closeable.closeQuietly() {
    try {
        this.close()
    } catch (e: IOException) {
        // Ignore
    }
}

/**
 * Only IllegalStateException is swallowed; any other exception from close still propagates.
 */
fun Handle.closeHandleQuietly() {
    try {
        this.close()
    } catch (e: IllegalStateException) {
        // Ignore
    }
}
