/*
 * Reads a saved language tag from private SharedPreferences and sets it as the app-wide locale
 * list through AppCompatDelegate; with nothing saved, the call returns and the current locales
 * stay.
 */
package app.locale

import android.app.Activity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

object LanguageManager {
    /** Applies the language saved under "language" in the [prefsName] preferences, if any. */
    fun applyLanguage(activity: Activity, prefsName: String) {
        val language = activity.getSharedPreferences(prefsName, Activity.MODE_PRIVATE).getString("language", null) ?: return
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language))
    }
}
