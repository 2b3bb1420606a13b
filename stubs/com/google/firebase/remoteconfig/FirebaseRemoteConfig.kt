// Stand-in for Firebase Remote Config (FirebaseRemoteConfig, its settings and the remoteConfigSettings
// builder function): values live in memory. fetchAndActivate takes the "remote" values from the
// system property safety.remoteconfig ("key=value;key2=value2", none when unset) and activates them;
// getString gives the active value or "".
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    private var settings = FirebaseRemoteConfigSettings.Builder().build()
    @Volatile
    private var active: Map<String, String> = emptyMap()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Completes with true when the fetched values differ from the ones active before. */
    @Synchronized
    fun fetchAndActivate(): Task<Boolean> {
        // Fetching reads the safety.remoteconfig system property rather than the network, and the
        // minimum fetch interval stored by setConfigSettingsAsync is never read, whereas Firebase
        // uses it to throttle fetches.
        val fetched = System.getProperty("safety.remoteconfig", "").split(';')
            .map { it.split('=', limit = 2) }
            .filter { it.size == 2 && it[0].isNotBlank() }
            .associate { it[0].trim() to it[1] }
        val changed = fetched != active
        active = fetched
        return Tasks.forResult(changed)
    }

    fun getString(key: String): String = active[key] ?: ""

    fun getKeysByPrefix(prefix: String): Set<String> = active.keys.filterTo(HashSet()) { it.startsWith(prefix) }

    companion object {
        private val shared = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}

class FirebaseRemoteConfigSettings private constructor(private val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        private var minimumFetchIntervalInSeconds = 12 * 3600L

        fun setMinimumFetchIntervalInSeconds(seconds: Long): Builder {
            minimumFetchIntervalInSeconds = seconds
            return this
        }

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()
