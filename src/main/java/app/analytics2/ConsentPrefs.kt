/*
 * Stores a one-way consent flag in private shared preferences: saveConsent only ever writes true,
 * and hasConsent reads it back, returning false until consent has been saved.
 */
package app.analytics2

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

object ConsentPrefs {
    private fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("CONSENT_PREFS", Context.MODE_PRIVATE)
    }

    fun saveConsent(context: Context) {
        getPrefs(context).edit { putBoolean("CONSENT_AGREE", true) }
    }
    fun hasConsent(context: Context): Boolean {
        return getPrefs(context).getBoolean("CONSENT_AGREE", false)
    }
}
