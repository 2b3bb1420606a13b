package app.analytics

import android.content.Context

import androidx.core.content.edit

import java.util.UUID

import app.provider.Provider

/**
 * Provides a UUID string that is stored in shared preferences.
 * A new one is generated and stored if none is available yet.
 *
 * @param context The context used to access shared preferences.
 */
class UuidProvider(
    context: Context
) : Provider<String> {

    private val preferences = context.getSharedPreferences(PREFERENCES_KEY, Context.MODE_PRIVATE)

    override fun get(): String {
        var uuidString = preferences.getString(UUID_STRING_KEY, null)

        // Only the first call generates an ID. Later calls return the stored one, so it stays
        // stable across launches.
        if (uuidString == null) {
            uuidString = UUID.randomUUID().toString()

            // edit applies asynchronously, but later reads in this process already see the new
            // value.
            preferences.edit {
                putString(UUID_STRING_KEY, uuidString)
            }
        }

        return uuidString
    }

    companion object {
        private const val PREFERENCES_KEY = "uuid_prefs"
        private const val UUID_STRING_KEY = "uuid_string"
    }
}
