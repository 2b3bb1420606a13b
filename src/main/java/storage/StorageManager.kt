/*
 * A marker type for stored built-in values, with one implementation whose string form is the debug
 * text it was given.
 */
package storage

/** Keeps the values the built-ins compute. */
interface StorageManager

/** A storage manager known by its debug text. */
class NamedStorageManager(private val debugText: String) : StorageManager {
    override fun toString() = debugText
}
