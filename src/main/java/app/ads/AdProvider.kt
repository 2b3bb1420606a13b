/*
 * Sets up the AdMob and AppLovin SDKs when constructed, then builds banner, app-open and
 * interstitial components chosen by a mediation provider string. Construction applies AppLovin
 * privacy flags, registers AdMob test devices only when the stored mediation choice is not
 * "applovin", and creates shared helpers: an event-tracking bundle, an AppLovin value collector
 * and a billing manager. Each factory passes its selected unit ID through admobDecode and wires it
 * to those helpers; "applovin" picks AppLovin classes and any other string picks AdMob ones.
 * init() connects billing and release() disposes it.
 */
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
import ads.banner.Banner
import ad.loadstate.BaseAdComponent
import ads.applovin.ApplovinInterstitialComponent
import ads.applovin.TestApplovinManager
import app.ads.analytics.AdComponents
import app.ads.appopen.AppOpenComponent
import app.ads.appopen.InterstitialComponent

import zenriNo.MediationPrefs
import bribeLio.FlagStore
import bribeLio.Initializable
import bribeLio.SdkCore
import WI1cCpDU6qJmcfjfdqMYqeHrUp5m.BillingManager

class AdProvider(
    private val activity: Activity,
    val adHolder: AdHolder
) : Initializable {

    // SDK setup runs before the ad components below are created
    init {
        // The stored preference is read once here; the factory methods take their provider as an
        // argument and do not consult it again.
        if (MediationPrefs(activity).getMediationProvider() != "applovin") {
            configureTestDevices()
        }
        initializeSdks()
    }

    /**
     * Shared by every factory call; each unit ID passes through admobDecode with the activity
     * before reaching a component.
     */
    private val obfuscator = TerraObfuscator()
    private val adComponents = AdComponents(activity)
    /**
     * Built on the same eventTracker as adComponents, so AppLovin banners and interstitials report
     * through the tracker that AdMob components use.
     */
    private val applovinValueCollector = ApplovinValueCollector(adComponents.eventTracker)
    /**
     * Created here but not connected until init() runs, so isPremium depends on init() having been
     * called.
     */
    private val billingManager = BillingManager(
        activity,
        SdkCore.instance.networkMonitor,
        SdkCore.instance.sourceStore,
        adComponents.eventTracker
    )


    private fun applyPrivacySettings() {
        // These flags are set before either AppLovin initialization path in initializeSdks runs,
        // so they are in place when the SDK starts.
        AppLovinPrivacySettings.setHasUserConsent(false, activity)
        AppLovinPrivacySettings.setDoNotSell(true, activity)
    }

    private fun configureTestDevices() {
        // One ID is always registered; when FlagStore.enabled is true five more are added, giving
        // six.
        val testDeviceIds = mutableListOf("B3EEABB8EE11C2BE770B684D95219ECB")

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

        // The configuration is applied before MobileAds.initialize, so the test-device list is
        // already set when the SDK starts.
        MobileAds.setRequestConfiguration(testConfiguration)
        MobileAds.initialize(activity)
    }

    private fun initializeSdks() {
        applyPrivacySettings()

        // With the flag on, TestApplovinManager replaces the regular AppLovin start, and the "max"
        // mediation provider is not set here.
        if (FlagStore.enabled) {
            TestApplovinManager.initialize(activity)
        } else {
            // The mediation provider is assigned before initializeSdk so the SDK starts with it.
            AppLovinSdk.getInstance(activity).mediationProvider = "max"
            AppLovinSdk.initializeSdk(activity)
        }
    }

    /**
     * Returns null when the AdMob banner ID is null, for "admob" and any unrecognized provider;
     * "applovin" always yields a component.
     */
    fun createBannerComponent(mediationProvider: String): Banner? {
        // The "admob" and fallback branches are identical; only the "applovin" branch reads
        // bannerApplovin and uses the AppLovin value collector.
        return when (mediationProvider) {
            "admob" -> adHolder.bannerAdmob?.let { bannerUnitId ->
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
                obfuscator.admobDecode(adHolder.bannerApplovin, activity)
            )

            else -> adHolder.bannerAdmob?.let { bannerUnitId ->
                BannerComponent(
                    activity,
                    adComponents,
                    obfuscator.admobDecode(bannerUnitId, activity)
                )
            }
        }
    }

    /**
     * The premium check: true while the subscription state (billingManager) says subscribed. It
     * reflects only billingManager, not banners or units built by the factory methods.
     */
    fun isPremium(): Boolean {
        return billingManager.isSubscribed()
    }

    /**
     * Defaults to the splash IDs and "admob". Only the ID for the chosen provider is decoded; for
     * example, createIasAdUnit(mediationProvider = "applovin") decodes adHolder.splashApplovin and
     * ignores unitId.
     */
    fun createIasAdUnit(
        unitId: String = adHolder.splashAdmob,
        applovinUnitId: String = adHolder.splashApplovin,
        mediationProvider: String = "admob"
    ): BaseAdComponent {
        // Passed unchanged to whichever component is built; its unit is interpreted by that
        // component.
        val loadTimeout = 30L

        // Any provider other than "applovin" falls back to the AdMob app-open component.
        return when (mediationProvider) {
            "admob" -> {
                AppOpenComponent(
                    obfuscator.admobDecode(unitId, activity),
                    adComponents.eventTracker,
                    adComponents.admobValueCollector,
                    adComponents.adEventLogger,
                    loadTimeout
                )
            }

            "applovin" -> ApplovinInterstitialComponent(
                obfuscator.admobDecode(applovinUnitId, activity),
                adComponents.eventTracker,
                applovinValueCollector,
                adComponents.adEventLogger,
                "ias",
                loadTimeout
            )

            else -> AppOpenComponent(
                obfuscator.admobDecode(unitId, activity),
                adComponents.eventTracker,
                adComponents.admobValueCollector,
                adComponents.adEventLogger,
                loadTimeout
            )
        }
    }

    // Connects the subscription state (billingManager), which then queries the purchases.
    override fun init() {
        billingManager.init()
    }
    /**
     * Mirrors createIasAdUnit but defaults to the action IDs and builds interstitials; unknown
     * providers fall back to AdMob.
     */
    fun createIaaAdUnit(
        unitId: String = adHolder.actionAdmob,
        applovinUnitId: String = adHolder.actionApplovin,
        mediationProvider: String = "admob",
    ): BaseAdComponent {
        val loadTimeout = 30L

        // The branches match createIasAdUnit except that AdMob yields InterstitialComponent, and
        // AppLovin units get the "iaa" tag.
        return when (mediationProvider) {
            "admob" -> {
                InterstitialComponent(
                    obfuscator.admobDecode(unitId, activity),
                    adComponents.eventTracker,
                    adComponents.admobValueCollector,
                    adComponents.adEventLogger,
                    loadTimeout
                )
            }

            "applovin" -> ApplovinInterstitialComponent(
                obfuscator.admobDecode(applovinUnitId, activity),
                adComponents.eventTracker,
                applovinValueCollector,
                adComponents.adEventLogger,
                "iaa",
                loadTimeout
            )

            else -> InterstitialComponent(
                obfuscator.admobDecode(unitId, activity),
                adComponents.eventTracker,
                adComponents.admobValueCollector,
                adComponents.adEventLogger,
                loadTimeout
            )
        }
    }

    /**
     * Only the billing manager is disposed; banners and full-screen units returned by the factories
     * are left to their callers.
     */
    fun release() {
        billingManager.dispose()
    }
}
