/*
 * Turns action strings into ModuleType values. parseFeature and resolveFeature both normalize
 * notification ids first, then match against different feature sets: parseFeature covers the
 * security features and resolveFeature the cleaning ones. Unmatched names give null, and Random
 * picks from the list that matches the method. getTitleRes supplies a title string for some module
 * types.
 */
package app.analytics2

import functions.Feature
import logging.AppLogger
import app.cleaner.ModuleType

internal object FeatureResolver {

    fun parseFeature(action: String): ModuleType? {
        // "battery1" becomes the Energy name and gives ENERGY, while "boost1" becomes the Memory
        // name, which has no case here and gives null.
        val current = normalizeAction(action)

        return when (current) {
            Feature.Energy.name -> ModuleType.ENERGY
            Feature.AntiHack.name -> ModuleType.ANTIHACK
            Feature.JalvoDex.name -> ModuleType.DEAD_PIXELS
            Feature.WiFiSecurity.name -> ModuleType.WIFI_SECURITY
            // Each call draws again from the four security types, so repeated calls can differ.
            Feature.Random.name -> securityFeatures().random()
            else -> null
        }
    }

    fun resolveFeature(action: String): ModuleType? {
        // Every call is logged, including actions that resolve to null.
        AppLogger.tag("notification_action").log("black do intent ${action}")
        val current = normalizeAction(action)

        return when (current) {
            Feature.Energy.name -> ModuleType.ENERGY
            Feature.Memory.name -> ModuleType.MEMORY
            Feature.Cpu.name -> ModuleType.CPU
            Feature.Junk.name -> ModuleType.JUNK
            Feature.Random.name -> cleanFeatures().random()
            else -> null
        }
    }

    // Maps notification action ids to feature names; other values pass through unchanged
    private fun normalizeAction(action: String): String {
        // Only exact matches are mapped, so an id in a different case passes through unchanged.
        return when (action) {
            "boost1" -> Feature.Memory.name
            "cpu1" -> Feature.Cpu.name
            "clean1" -> Feature.Junk.name
            "battery1" -> Feature.Energy.name
            "random1" -> Feature.Random.name
            else -> action
        }
    }

    /**
     * Types without a title give 0, so callers must treat 0 as no resource.
     */
    fun getTitleRes(feature: ModuleType): Int = when (feature) {
        ModuleType.ANTIHACK -> R.string.add_black_list
        ModuleType.DEAD_PIXELS -> R.string.dead_pix_finish_title
        ModuleType.WIFI_SECURITY -> R.string.wifi_security_security_title
        ModuleType.ENERGY -> R.string.done_energy_title
        else -> 0
    }

    private fun cleanFeatures(): List<ModuleType> =
        listOf(
            ModuleType.MEMORY,
            ModuleType.ENERGY,
            ModuleType.CPU,
            ModuleType.JUNK
        )

    private fun securityFeatures(): List<ModuleType> =
        listOf(
            ModuleType.ENERGY,
            ModuleType.ANTIHACK,
            ModuleType.DEAD_PIXELS,
            ModuleType.WIFI_SECURITY
        )
}
