/*
 * Pairs the initial and latest configuration times, each defaulting to zero.
 */
package app.config

data class UtilityServiceConfiguration(
    val initialConfigTime: Long = 0L,
    val lastUpdateConfigTime: Long = 0L
)
