/*
 * Clamps an hour count to at least one: 0 or -3 give 1, and 5 stays 5.
 */
package timing

object TimeUtils {
    /** A lifetime shorter than an hour still shows as one hour. */
    fun normalizeHours(hours: Int): Int = maxOf(hours, 1)
}
