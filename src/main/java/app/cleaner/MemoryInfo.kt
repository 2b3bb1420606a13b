/*
 * Converts byte counts to megabytes of 1,048,576 bytes, truncating, so 1,572,864 bytes reads as 1.
 */
package app.cleaner

/**
 * The device's memory use; [used] and [total] in megabytes.
 */
class MemoryInfo(val usedBytes: Long, val totalBytes: Long) {
    val used: Long get() = usedBytes / BYTES_IN_MB
    val total: Long get() = totalBytes / BYTES_IN_MB

    private companion object {
        const val BYTES_IN_MB = 1024L * 1024L
    }
}
