/*
 * Covariant in T, so a Provider<Sub> serves where Provider<Super> is expected.
 */
package app.provider

/** Gives a value of T. */
interface Provider<out T> {
    fun get(): T
}
