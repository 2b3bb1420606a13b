/*
 * Supplies a default string set that is always empty and never null.
 */
package utils

object CollectionUtils {
    fun defaultStringSet(): Set<String>? = emptySet()
}
