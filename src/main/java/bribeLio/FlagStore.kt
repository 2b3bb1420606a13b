/*
 * Global on/off flag that starts false and lives only in memory.
 */
package bribeLio

object FlagStore {
    var enabled: Boolean = false
}
