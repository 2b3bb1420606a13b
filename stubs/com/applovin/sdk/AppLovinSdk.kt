// Stand-in for the AppLovin SDK setup: AppLovinSdk, AppLovinSdkSettings and AppLovinPrivacySettings. It keeps
// the settings, the mediation provider, the initialized state and the privacy flags, and logs them.
package com.applovin.sdk

import android.content.Context
import android.util.Log

class AppLovinSdk private constructor(settings: AppLovinSdkSettings) {
    var settings: AppLovinSdkSettings = settings
        private set
    var mediationProvider: String? = null
    var isInitialized = false
        private set

    fun initializeSdk() {
        isInitialized = true
        Log.i("AppLovinSdk", "initialized, provider $mediationProvider, $settings, " +
            "consent ${AppLovinPrivacySettings.userConsent}, do not sell ${AppLovinPrivacySettings.doNotSell}")
    }

    companion object {
        private var instance: AppLovinSdk? = null

        @JvmStatic
        fun getInstance(context: Context): AppLovinSdk =
            instance ?: AppLovinSdk(AppLovinSdkSettings(context)).also { instance = it }

        /** Settings given before the SDK is initialized take effect; afterwards the running ones stay. */
        @JvmStatic
        fun getInstance(settings: AppLovinSdkSettings, context: Context): AppLovinSdk =
            getInstance(context).apply { if (!isInitialized) this.settings = settings }

        @JvmStatic
        fun initializeSdk(context: Context) = getInstance(context).initializeSdk()
    }
}

class AppLovinSdkSettings(context: Context) {
    var testDeviceAdvertisingIds: List<String> = emptyList()
    private var verboseLogging = false

    fun setVerboseLogging(enabled: Boolean) {
        verboseLogging = enabled
    }

    override fun toString() = "AppLovinSdkSettings(verboseLogging=$verboseLogging, testDeviceAdvertisingIds=$testDeviceAdvertisingIds)"
}

object AppLovinPrivacySettings {
    /** The last values set; null until set. */
    var userConsent: Boolean? = null
        private set
    var doNotSell: Boolean? = null
        private set

    @JvmStatic
    fun setHasUserConsent(hasUserConsent: Boolean, context: Context) {
        userConsent = hasUserConsent
    }

    @JvmStatic
    fun setDoNotSell(doNotSell: Boolean, context: Context) {
        this.doNotSell = doNotSell
    }
}
