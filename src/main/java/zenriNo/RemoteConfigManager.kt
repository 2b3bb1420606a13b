/*
 * Wraps Firebase Remote Config: construction sets the minimum fetch interval and starts one
 * fetch-and-activate, whose task is kept so callers can attach listeners afterwards. Reads go
 * straight to the active config, so values may be defaults until that fetch completes.
 */
package zenriNo

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import bribeLio.FlagStore
import logging.AppLogger

class RemoteConfigManager(private val context: Context) {
    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    private var fetchTask: Task<Boolean>? = null

    init {
        // No minimum fetch interval while the flag is enabled, one hour otherwise
        val cacheInterval = if (FlagStore.enabled) 0L else 3600L
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings { setMinimumFetchIntervalInSeconds(cacheInterval) })
        fetchTask = remoteConfig.fetchAndActivate()
        fetchTask?.addOnSuccessListener { FetchLogger.onFetched(it) }
    }

    fun getString(key: String, defaultKey: String?): String {
        val result = remoteConfig.getString(key)
        // An empty remote value with defaultKey "x" yields "x"; a null or empty defaultKey returns
        // the empty value unchanged.
        return if (result.length == 0 && defaultKey != null && defaultKey.length != 0) defaultKey else result
    }

    fun addFetchListener(listener: OnConfigFetchListener) {
        // Listeners added after the fetch has already finished still run, getting the config on
        // success or null on failure.
        fetchTask?.addOnSuccessListener { listener.onConfigFetched(remoteConfig) }
        fetchTask?.addOnFailureListener { listener.onConfigFetched(null) }
    }

    fun getKeysByPrefix(prefix: String?): Set<String> {
        // A null prefix throws NullPointerException here.
        return remoteConfig.getKeysByPrefix(prefix!!)
    }

    interface OnConfigFetchListener {
        fun onConfigFetched(config: FirebaseRemoteConfig?)
    }

    private object FetchLogger {
        fun onFetched(bool: Boolean) {
            AppLogger.tag("RemoteConfig").log("Remote config was fetched")
        }
    }
}
