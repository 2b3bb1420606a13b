/*
 * Persists a single mediation provider name in private shared preferences, returning "applovin"
 * when none has been stored.
 */
package zenriNo

import android.content.Context
import android.content.SharedPreferences

class MediationPrefs(private val context: Context) {
    private var preferences: SharedPreferences? = null

    init {
        this.preferences = context.getSharedPreferences("mediation_remote_config", Context.MODE_PRIVATE)
    }

    fun getMediationProvider(): String {
        val sharedPreferences = this.preferences
        return sharedPreferences?.getString("mediation_remote_config_value", "applovin") ?: "applovin"
    }

    fun setMediationProvider(provider: String) {
        // apply() writes asynchronously, but later getMediationProvider calls see the new value
        // immediately.
        preferences?.edit()?.putString("mediation_remote_config_value", provider)?.apply()
    }
}
