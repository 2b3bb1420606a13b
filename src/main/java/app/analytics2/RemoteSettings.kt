/*
 * Reads ad and scheduling settings from the SDK's remote config manager, mostly as strings parsed
 * to Int with a fallback when parsing fails, while getDelayDays, getBannerPosition and several
 * listener values come from FrcConfig instead. Every getter reads on each call and keeps nothing
 * locally. fetchRemoteConfig registers a RemoteConfigApplier; when a fetch completes it syncs
 * FrcConfig, records the update through AppActivationTracker, then re-reads each setting and
 * publishes it as a string user property on the event bus. For remote-config-backed settings the
 * property name equals the config key, so analytics sees the same values the getters return.
 */
package app.analytics2

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import zenriNo.RemoteConfigManager
import app.bootstrap.AppActivationTracker
import app.bootstrap.FrcConfig
import bribeLio.SdkCore

object RemoteSettings {

    /**
     * Delegates to FrcConfig, not the remote config manager, unlike the integer getters below.
     */
    fun getDelayDays(): Int {
        return FrcConfig.getDaRate()
    }

    fun getInterstitialCount(): Int {
        // toInt throws NumberFormatException for text such as "abc", "1.5" or an empty string, and
        // the catch maps that to 0, so 0 stands for both a missing and a malformed value.
        return try {
            SdkCore.getInstance()
                .remoteConfigManager
                .getString("siarc", "0").toInt()

        } catch (e: NumberFormatException) {
            0
        }
    }

    fun getVideoInterval(): Int {
        return try {
            SdkCore.getInstance()
                .remoteConfigManager
                .getString("ivsarc", "0").toInt()

        } catch (e: NumberFormatException) {
            0
        }
    }

    fun getSplashInterval(): Int {
        return try {
            SdkCore.getInstance()
                .remoteConfigManager
                .getString("siorc", "0").toInt()

        } catch (e: NumberFormatException) {
            0
        }
    }

    fun getDisplayDays(): Int {
        return try {
            val days = SdkCore.getInstance()
                .remoteConfigManager
                .getString("dosrc", "3").toInt()

            // Clamps the parsed value into 1..14: "0" gives 1, "30" gives 14, "5" stays 5; a
            // malformed value skips the clamp and falls back to 3.
            maxOf(minOf(days, 14), 1)

        } catch (e: NumberFormatException) {
            3
        }
    }

    fun getAdNetworkName(): String {
        // Returned unparsed, so a missing key yields the string "0" rather than a number.
        return SdkCore.getInstance()
            .remoteConfigManager
            .getString("anrc", "0")
    }

    fun getBlockList(): String {
        // Empty string when the key is absent; no splitting happens here.
        return SdkCore.getInstance()
            .remoteConfigManager
            .getString("blist", "")
    }

    fun getTabReadCount(): Int {
        return try {
            SdkCore.getInstance()
                .remoteConfigManager
                .getString("tbrc", "0").toInt()

        } catch (e: NumberFormatException) {
            0
        }
    }

    fun getBannerPosition(): Int {
        return FrcConfig.getBpsRate()
    }

    //注册远程配置拉取回调
    fun fetchRemoteConfig() {
        // Only registers the callback; nothing is read until a fetch completes, and each call
        // creates a new RemoteConfigApplier.
        SdkCore.getInstance()
            .remoteConfigManager
            .addFetchListener(RemoteConfigApplier())
    }

    /**
     * Runs on each completed fetch and mirrors the current settings into user properties.
     */
    private class RemoteConfigApplier : RemoteConfigManager.OnConfigFetchListener {
        override fun onConfigFetched(config: FirebaseRemoteConfig?) {

            //应用配置值
            FrcConfig.syncFrcValues()

            // Placed after syncFrcValues so the tracker and the FrcConfig getters below run after
            // the sync.
            AppActivationTracker.trackConfigUpdate(SdkCore.getInstance().context)

            // String concatenation turns each Int into its decimal text, e.g. 0 becomes "0",
            // because user properties are sent as strings.
            SdkCore.getInstance()
                .eventBus
                .setUserProperty("siarc", "" + getInterstitialCount())

            SdkCore.getInstance()
                .eventBus
                .setUserProperty("siorc", "" + getSplashInterval())

            SdkCore.getInstance()
                .eventBus
                .setUserProperty("drdrc", "" + getDailyRequestLimit())

            SdkCore.getInstance()
                .eventBus
                .setUserProperty("dasrc", "" + getDelayDays())

            SdkCore.getInstance()
                .eventBus
                .setUserProperty("dosrc", "" + getDisplayDays())

            SdkCore.getInstance()
                .eventBus
                .setUserProperty("tfcrc", "" + getTrafficCap())

            SdkCore.getInstance()
                .eventBus
                .setUserProperty("anrc", "" + getAdNetworkName())

            SdkCore.getInstance()
                .eventBus
                .setUserProperty("tbrc", "" + getTabReadCount())

            SdkCore.getInstance()
                .eventBus
                .setUserProperty("blist", "" + getBlockList())

            SdkCore.getInstance()
                .eventBus
                .setUserProperty("clist", "" + getCategoryList())

            // FrcConfig values are converted with toString instead of concatenation; both give the
            // same text.
            SdkCore.getInstance()
                .eventBus
                .setUserProperty("oprc", FrcConfig.getOpLimit().toString())

            SdkCore.getInstance()
                .eventBus
                .setUserProperty("bpsrc", "" + getBannerPosition())

            SdkCore.getInstance()
                .eventBus
                .setUserProperty("itrc", FrcConfig.getInactivityTimeout().toString())

            SdkCore.getInstance()
                .eventBus
                .setUserProperty("aamrc", FrcConfig.getAmActivateLimit().toString())

            SdkCore.getInstance()
                .eventBus
                .setUserProperty("sltrc", FrcConfig.getSessionLimit().toString())

            SdkCore.getInstance()
                .eventBus
                .setUserProperty("ivsarc", "" + getVideoInterval())

            SdkCore.getInstance()
                .eventBus
                .setUserProperty("nfcbrc", "" + getNativeBatchCount())
        }
    }

    /**
     * Same parse-or-0 rule as getInterstitialCount; read by the listener above.
     */
    fun getDailyRequestLimit(): Int {
        return try {
            SdkCore.getInstance()
                .remoteConfigManager
                .getString("drdrc", "0").toInt()

        } catch (e: NumberFormatException) {
            0
        }
    }

    fun getTrafficCap(): Int {
        return try {
            SdkCore.getInstance()
                .remoteConfigManager
                .getString("tfcrc", "0").toInt()

        } catch (e: NumberFormatException) {
            0
        }
    }

    fun getNativeBatchCount(): Int {
        return try {
            SdkCore.getInstance()
                .remoteConfigManager
                .getString("nfcbrc", "0").toInt()

        } catch (e: NumberFormatException) {
            0
        }
    }

    fun getCategoryList(): String {
        return SdkCore.getInstance()
            .remoteConfigManager
            .getString("clist", "")
    }
}
