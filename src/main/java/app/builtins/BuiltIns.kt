/*
 * Holds a storage manager for subclasses and records, once initialize runs, whether setup was a
 * fallback. A later initialize call overwrites the earlier flag.
 */
package app.builtins

import storage.StorageManager

/** Base of the built-ins, kept by [storageManager]; [initialize] sets them up. */
open class BuiltIns(protected val storageManager: StorageManager) {
    /** Null until [initialize]; then whether the built-ins were set up as a fallback. */
    var isFallback: Boolean? = null
        private set

    fun initialize(isFallback: Boolean) {
        this.isFallback = isFallback
    }
}
