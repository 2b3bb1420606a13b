package app.bootstrap

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

class FeatureStateStore(context: Context) {
    // Use SharedPreferences to store the state of the features
    private val preferences: SharedPreferences = context.getSharedPreferences("feature_state_preferences", Context.MODE_PRIVATE)

    private val keyPrefix = "feature_state_"

    // save state for a specific feature
    fun saveFeature(key: String, isDone: Boolean) {
        // Save and load must build the key the same way, or a saved state is never read back.
        val keyWithPrefix = "$keyPrefix$key"
        // apply() writes to disk in the background; the new value is readable in memory at once.
        preferences.edit().putBoolean(keyWithPrefix, isDone).apply()
        Log.d("state_issue", "saveFeatureNotDone: $key = $isDone")
    }

    // Load state for a specific feature (default to false if not found)
    fun loadFeature(key: String): Boolean {
        val keyWithPrefix = "$keyPrefix$key"
        // A feature never saved reads as false.
        return preferences.getBoolean(keyWithPrefix, false)
    }
}
