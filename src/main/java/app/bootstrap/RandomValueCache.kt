/*
 * Keeps one random integer in private SharedPreferences so the same value survives across
 * launches. getCachedValue creates and stores a value on the first read, and generateValue can
 * replace it at any time.
 */
package app.bootstrap

import android.content.Context
import android.content.SharedPreferences
import kotlin.random.Random

class RandomValueCache(context: Context) {
    private val preferences: SharedPreferences
    private val prefName = "random_cache_pref"
    private val valueKey = "random_cache_value"

    init {
        preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
    }

    private fun saveValue(value: Int) {
        val editor = preferences.edit()
        editor.putInt(valueKey, value)
        editor.apply()
    }

    fun getCachedValue(): Int {
        if (!preferences.contains(valueKey))
            generateValue()

        // The default of 300 is not normally reached here, since apply updates the in-memory
        // preferences right away, before it writes to disk.
        return preferences.getInt(valueKey, 300)
    }

    fun generateValue() {
        val randomValue = Random.nextInt(100, 501) // Generate a random value between 100 (inclusive) and 500 (inclusive)
        saveValue(randomValue)
    }
}
