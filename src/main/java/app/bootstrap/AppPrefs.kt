/*
 * Persists small flags, counters, a country code and a set of remote-config key names in one
 * private SharedPreferences file. The file is reopened on every call rather than held as a field,
 * so the object keeps no state of its own. Readers fall back to false or 0 when a key was never
 * written. Counters are plain get/set pairs that callers read, change and write back, except total
 * steps, which incrementTotalStepsDone advances itself.
 */
package app.bootstrap

import android.content.Context
import androidx.core.content.edit

import utils.CollectionUtils

/**
 * Every accessor opens the private "app_prefs" file, so these fixed keys share one namespace with
 * the arbitrary keys passed to getInt and putInt.
 */
object AppPrefs {

    fun isDaConsentGiven(context: Context): Boolean {
        val prefs = context.getSharedPreferences(
            "app_prefs",
            Context.MODE_PRIVATE
        )
        return prefs.getBoolean("da_consent_given", false)
    }

    /**
     * A null value removes app_country_code, since SharedPreferences.Editor treats putString with
     * null as a removal.
     */
    fun setAppCountryCode(context: Context, value: String?) {
        val prefs = context.getSharedPreferences(
            "app_prefs",
            Context.MODE_PRIVATE
        )
        prefs.edit { putString("app_country_code", value) }
    }

    /**
     * Only ever writes true; no parameter lets this setter turn consent back off.
     */
    fun setDaConsentGiven(context: Context) {
        val prefs = context.getSharedPreferences(
            "app_prefs",
            Context.MODE_PRIVATE
        )
        prefs.edit { putBoolean("da_consent_given", true) }
    }

    fun isAmActivateSent(context: Context): Boolean {
        val prefs = context.getSharedPreferences(
            "app_prefs",
            Context.MODE_PRIVATE
        )
        return prefs.getBoolean("am_activate_sent", false)
    }

    /**
     * Like setDaConsentGiven, this can only set the flag, not clear it.
     */
    fun setAmActivateSent(context: Context) {
        val prefs = context.getSharedPreferences(
            "app_prefs",
            Context.MODE_PRIVATE
        )
        prefs.edit { putBoolean("am_activate_sent", true) }
    }

    /**
     * Returns the names saved through setFrcKeysSet, which FrcConfig.syncFrcValues calls with the
     * frc_ keys; before any save, the CollectionUtils default is returned. Per the
     * SharedPreferences contract, callers must not modify the returned set.
     */
    fun getFrcKeysSet(context: Context): MutableSet<String>? {
        val prefs = context.getSharedPreferences(
            "app_prefs",
            Context.MODE_PRIVATE
        )
        return prefs.getStringSet("frc_keys_set", CollectionUtils.defaultStringSet())
    }

    fun setFrcKeysSet(context: Context, value: Set<String>?) {
        val prefs = context.getSharedPreferences(
            "app_prefs",
            Context.MODE_PRIVATE
        )
        // The commit inside the block writes synchronously before edit's own apply runs after the
        // block; a null value removes the key.
        prefs.edit {
            putStringSet(
                "frc_keys_set",
                value
            ).commit()
        }
    }

    fun getPostbackCount(context: Context): Int {
        val prefs = context.getSharedPreferences(
            "app_prefs",
            Context.MODE_PRIVATE
        )
        return prefs.getInt("postback_count", 0)
    }

    fun setPostbackCount(context: Context, count: Int) {
        val prefs = context.getSharedPreferences(
            "app_prefs",
            Context.MODE_PRIVATE
        )
        prefs.edit { putInt("postback_count", count) }
    }

    fun getAmActivateCount(context: Context): Int {
        val prefs = context.getSharedPreferences(
            "app_prefs",
            Context.MODE_PRIVATE
        )
        return prefs.getInt("am_activate_count", 0)
    }

    fun setAmActivateCount(context: Context, count: Int) {
        val prefs = context.getSharedPreferences(
            "app_prefs",
            Context.MODE_PRIVATE
        )
        prefs.edit { putInt("am_activate_count", count) }
    }

    fun isAppFlowDetecting(context: Context): Boolean {
        val prefs = context.getSharedPreferences(
            "app_prefs",
            Context.MODE_PRIVATE
        )
        return prefs.getBoolean("app_flow_detecting", false)
    }

    /**
     * Unlike the consent and activation flags, this one can be switched back off by passing false.
     */
    fun setAppFlowDetecting(context: Context, value: Boolean) {
        val prefs = context.getSharedPreferences(
            "app_prefs",
            Context.MODE_PRIVATE
        )
        prefs.edit { putBoolean("app_flow_detecting", value) }
    }

    /**
     * FrcConfig.syncFrcValues stores each frc_ key through putInt, so this reads those values; a
     * missing key returns 0, the same as a key whose remote value was not numeric.
     */
    fun getInt(context: Context, param: String?): Int {
        val prefs = context.getSharedPreferences(
            "app_prefs",
            Context.MODE_PRIVATE
        )
        return prefs.getInt(param, 0)
    }

    fun putInt(context: Context, param: String?, value: Int) {
        val prefs = context.getSharedPreferences(
            "app_prefs",
            Context.MODE_PRIVATE
        )
        // As in setFrcKeysSet, the change is committed synchronously inside the edit block.
        prefs.edit {
            putInt(param, value).commit()
        }
    }

    fun getTotalStepsDone(context: Context): Int {
        val prefs = context.getSharedPreferences(
            "app_prefs",
            Context.MODE_PRIVATE
        )
        return prefs.getInt("total_steps_done", 0)
    }

    /**
     * Reads the current count through getTotalStepsDone, then writes count + 1; e.g. a stored 4
     * becomes 5, and a never-written key goes from 0 to 1.
     */
    fun incrementTotalStepsDone(context: Context) {
        val currentCount = getTotalStepsDone(context)
        val prefs = context.getSharedPreferences(
            "app_prefs",
            Context.MODE_PRIVATE
        )
        prefs.edit {
            putInt(
                "total_steps_done",
                currentCount + 1
            ).commit()
        }
    }
}
