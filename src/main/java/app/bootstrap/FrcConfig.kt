/*
 * Reads numeric tuning values from the SDK's remote config as strings and converts them to Int.
 * Each getter queries its key on every call, so results follow the latest config without caching.
 * syncFrcValues copies every remote key starting with frc_ into AppPrefs: it saves the key names
 * first, then each value, so AppPrefs.getFrcKeysSet lists the keys whose values AppPrefs.getInt
 * can then read.
 */
package app.bootstrap

import bribeLio.SdkCore

import kotlin.math.min

/**
 * Each getter parses a string from SdkCore's remote config; a missing key and a non-numeric value
 * both yield the same default.
 */
object FrcConfig {
    fun getSessionLimit(): Int {
        return try {
            SdkCore.getInstance().remoteConfigManager.getString(
                "sltrc",
                "10"
            ).toInt()
        } catch (e: NumberFormatException) {
            10
        }
    }

    fun getInactivityTimeout(): Int {
        return try {
            SdkCore.getInstance().remoteConfigManager.getString(
                "itrc",
                "30"
            ).toInt()
        } catch (e: NumberFormatException) {
            30
        }
    }

    /**
     * A parse failure returns 10 without passing through the clamp. For example, "20" gives
     * min(20.0, 14.0) = 14, "0" or "-3" is raised to 1, "7" stays 7, and "7.5" fails toInt and
     * yields 10.
     */
    fun getDaRate(): Int {
        return try {
            val value = SdkCore.getInstance().remoteConfigManager.getString(
                "dasrc",
                "10"
            ).toInt()
            // Clamped to the range 1..14
            min(value.toDouble(), 14.0).toInt().coerceAtLeast(1)
        } catch (e: NumberFormatException) {
            10
        }
    }

    fun getAmActivateLimit(): Int {
        return try {
            SdkCore.getInstance().remoteConfigManager.getString(
                "aamrc",
                "1"
            ).toInt()
        } catch (e: NumberFormatException) {
            1
        }
    }

    fun getBpsRate(): Int {
        return try {
            SdkCore.getInstance().remoteConfigManager.getString(
                "bpsrc",
                "0"
            ).toInt()
        } catch (e: NumberFormatException) {
            0
        }
    }

    fun getOpLimit(): Int {
        return try {
            SdkCore.getInstance().remoteConfigManager.getString(
                "oprc",
                "0"
            ).toInt()
        } catch (e: NumberFormatException) {
            0
        }
    }

    fun getSpRate(): Int {
        return try {
            SdkCore.getInstance().remoteConfigManager.getString(
                "sperc",
                "0"
            ).toInt()
        } catch (e: NumberFormatException) {
            0
        }
    }

    fun syncFrcValues() {
        val frcKeys = SdkCore.getInstance().remoteConfigManager.getKeysByPrefix("frc_")
        val context = SdkCore.getInstance().context
        AppPrefs.setFrcKeysSet(context, frcKeys)
        // Each key is read again through getFrcInt, so a non-numeric remote value is stored as 0
        // under its own key in app_prefs.
        for (key in frcKeys) {
            AppPrefs.putInt(SdkCore.getInstance().context, key, getFrcInt(key))
        }
    }

    /**
     * The default of 0 covers both a missing and a non-numeric value, so a stored 0 cannot tell
     * them apart.
     */
    private fun getFrcInt(key: String?): Int {
        return try {
            SdkCore.getInstance().remoteConfigManager.getString(key!!, "0").toInt()
        } catch (e: NumberFormatException) {
            0
        }
    }
}
