package app.ads

import android.app.Activity
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.lanbelix.n.obfuscation.TerraObfuscator
import com.lanbelix.sdk.ads_new.admob.BannerComponent
import com.lanbelix.sdk.ads_new.applovin.ApplovinBannerComponent
import com.lanbelix.sdk.ads_new.applovin.ApplovinValueCollector

import ads.core.AdHolder
import ads.banner.BaseBanner
import ad.loadstate.FullScreenAdsCore
import ads.applovin.ApplovinInterstitialComponent
import ads.applovin.ApplovinSdkManager
import app.ads.analytics.AdComponents
import app.ads.appopen.AppOpenComponent
import app.ads.appopen.InterstitialComponent

import zenriNo.MediationPrefs
import bribeLio.FlagStore
import bribeLio.Initializable
import bribeLio.SdkCore
import ads.loader.AdLoader

class AdProvider(
    private val activity: Activity,
    private val adHolder: AdHolder
) : Initializable {

    // SDK setup runs before the ad components below are created
    init {
        // MobileAds is configured and initialized only when the saved mediation provider is not
        // AppLovin.
        if (MediationPrefs(activity).mediationProvider != "applovin") {
            configureTestDevices()
        }
        initializeSdks()
    }

    private val obfuscator = TerraObfuscator()
    private val adComponents = AdComponents(activity)
    private val applovinValueCollector = ApplovinValueCollector(adComponents.analytics2)
    private val adLoader = AdLoader(
        activity,
        SdkCore.instance.networkMonitor,
        SdkCore.instance.componentFactory,
        adComponents.analytics2
    )


    private fun applyPrivacySettings() {
        AppLovinPrivacySettings.setHasUserConsent(false, activity)
        AppLovinPrivacySettings.setDoNotSell(true, activity)
    }

    private fun configureTestDevices() {
        val testDeviceIds = mutableListOf("B3EEABB8EE11C2BE770B684D95219ECB")

        // The extra device IDs are added only while FlagStore.enabled is set.
        if (FlagStore.enabled) {
            testDeviceIds.addAll(
                listOf(
                    "295401A95DF235D20B8ACF31A27BA81A",
                    "247B58FDF8F4713AB79178C071903357",
                    "DB123ACFBEB7D6AE4E4B4C640B6BCA86",
                    "65D3DF93EFB4BE9B229F9801F75E62A8",
                    "DAF1ADB5B629E1AE733FFD843AD524EE"
                )
            )
        }

        val testConfiguration = RequestConfiguration.Builder()
            .setTestDeviceIds(testDeviceIds)
            .build()

        // Request configuration is set before initialize so the test device list applies from the
        // start.
        MobileAds.setRequestConfiguration(testConfiguration)
        MobileAds.initialize(activity)
    }

    private fun initializeSdks() {
        // Privacy flags go first so they are in place before either AppLovin initialization path
        // starts.
        applyPrivacySettings()

        if (FlagStore.enabled) {
            ApplovinSdkManager.initialize(activity)
        } else {
            // The provider is set before initializeSdk so the SDK starts with it.
            AppLovinSdk.getInstance(activity).mediationProvider = "max"
            AppLovinSdk.initializeSdk(activity)
        }
    }

    /**
     * Returns null when the AdMob banner ID is null, for "admob" and any unrecognized suite;
     * "applovin" always yields a component.
     */
    fun createBannerComponent(currentSuite: String): BaseBanner? {
        return when (currentSuite) {
            "admob" -> adHolder.bannerAdmobId?.let { bannerUnitId ->
                BannerComponent(
                    activity,
                    adComponents,
                    obfuscator.admobDecode(bannerUnitId, activity)
                )
            }

            "applovin" -> ApplovinBannerComponent(
                activity,
                applovinValueCollector,
                adComponents,
                obfuscator.admobDecode(adHolder.bannerApplovinId, activity)
            )

            else -> adHolder.bannerAdmobId?.let { bannerUnitId ->
                BannerComponent(
                    activity,
                    adComponents,
                    obfuscator.admobDecode(bannerUnitId, activity)
                )
            }
        }
    }

    /**
     * Reflects only adLoader, not banners or units built by the factory methods.
     */
    fun isAdLoaded(): Boolean {
        return adLoader.isReady()
    }

    /**
     * Builds the unit from the splash IDs by default; the AppLovin branch is tagged "ias" to tell
     * it apart from createIaaAdUnit's "iaa".
     */
    fun createIasAdUnit(
        unitId: String = adHolder.splashAdmobId,
        applovinUnitId: String = adHolder.splashApplovinId,
        currentSuite: String = "admob"
    ): FullScreenAdsCore {
        val loadTimeout = 30L

        // Any suite other than "applovin" falls back to the AdMob app-open component.
        return when (currentSuite) {
            "admob" -> {
                AppOpenComponent(
                    obfuscator.admobDecode(unitId, activity),
                    adComponents.analytics2,
                    adComponents.eventTracker,
                    adComponents.adEventLogger,
                    loadTimeout
                )
            }

            "applovin" -> ApplovinInterstitialComponent(
                obfuscator.admobDecode(applovinUnitId, activity),
                adComponents.analytics2,
                applovinValueCollector,
                adComponents.adEventLogger,
                "ias",
                loadTimeout
            )

            else -> AppOpenComponent(
                obfuscator.admobDecode(unitId, activity),
                adComponents.analytics2,
                adComponents.eventTracker,
                adComponents.adEventLogger,
                loadTimeout
            )
        }
    }

    override fun init() {}
    /**
     * Mirrors createIasAdUnit but defaults to the action IDs and builds interstitials; unknown
     * suites fall back to AdMob.
     */
    fun createIaaAdUnit(
        unitId: String = adHolder.actionAdmobId,
        applovinUnitId: String = adHolder.actionApplovinId,
        currentSuite: String = "admob",
    ): FullScreenAdsCore {
        val loadTimeout = 30L

        return when (currentSuite) {
            "admob" -> {
                InterstitialComponent(
                    obfuscator.admobDecode(unitId, activity),
                    adComponents.analytics2,
                    adComponents.eventTracker,
                    adComponents.adEventLogger,
                    loadTimeout
                )
            }

            "applovin" -> ApplovinInterstitialComponent(
                obfuscator.admobDecode(applovinUnitId, activity),
                adComponents.analytics2,
                applovinValueCollector,
                adComponents.adEventLogger,
                "iaa",
                loadTimeout
            )

            else -> InterstitialComponent(
                obfuscator.admobDecode(unitId, activity),
                adComponents.analytics2,
                adComponents.eventTracker,
                adComponents.adEventLogger,
                loadTimeout
            )
        }
    }

    /**
     * Only the loader is disposed; banners and full-screen units returned by the factories are
     * left to their callers.
     */
    fun release() {
        adLoader.dispose()
    }
}
