/*
 * Declares a single close operation for a resource held open until it is released.
 */
package app.handle

/** Something held open until close(); close throws IllegalStateException when it cannot be closed. */
interface Handle {
    fun close()
}
